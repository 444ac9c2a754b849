package com.cyritro.mouserinventory;

import com.cyritro.mouserinventory.ui.addconsumer.AddConsumerComponent;
import com.cyritro.mouserinventory.ui.consumerlist.ConsumerListFragmentInjector;
import com.cyritro.mouserinventory.ui.cyclecount.CycleCountFragmentInjector;
import com.cyritro.mouserinventory.ui.lend.ProductLendInjector;
import com.cyritro.mouserinventory.ui.main.UserDialogInjector;
import com.cyritro.mouserinventory.ui.order.OrderFragmentInjector;
import com.cyritro.mouserinventory.ui.orderdetail.FragmentInjector;
import com.cyritro.mouserinventory.ui.productdetails.ProductDetailsComponent;
import com.cyritro.mouserinventory.ui.productentry.ProductEntryInjector;
import com.cyritro.mouserinventory.ui.pull.PullFragmentComponent;
import com.cyritro.mouserinventory.ui.receive.ReceiveFragmentComponent;
import com.cyritro.mouserinventory.ui.receiveintro.ReceiveIntroInjector;
import com.cyritro.mouserinventory.ui.scan.ScannerInjector;
import com.cyritro.mouserinventory.ui.scaninfo.ScannerInfoFragmentInjector;
import com.cyritro.mouserinventory.ui.userlocations.UserLocationsDialogFragmentInjector;

import components.CyclecountFragmentInjector;
import dashboard.DashboardFragmentInjector;
import entrypoints.DialogEntryPoints;
import loan.LoanInjector;
import navigation.NavigationFragmentGeneratedInjector;
import privacyprompt.PrivacyPromptFragmentInjector;
import privacysettings.PrivacySettingsFragmentInjector;
import productdetail.ProductDetailsFragmentInjector;
import productsearch.ProductSearchFragmentInjector;

/**
 * Single abstract type implementing every screen-level injector interface, so one concrete
 * subclass must supply all of their methods. CycleCountFragmentInjector and
 * CyclecountFragmentInjector come from different packages and are separate types. Where two
 * interfaces declare the same method signature, one implementation serves both. If their return
 * types conflict, it fails to compile.
 */
public abstract class UiCallbackHub implements
        AddConsumerComponent,
        ConsumerListFragmentInjector,
        CycleCountFragmentInjector,
        ProductLendInjector,
        UserDialogInjector,
        DashboardFragmentInjector,
        OrderFragmentInjector,
        FragmentInjector,
        ProductDetailsFragmentInjector,
        ProductSearchFragmentInjector,
        ProductDetailsComponent,
        ProductEntryInjector,
        PullFragmentComponent,
        ReceiveFragmentComponent,
        ReceiveIntroInjector,
        ScannerInjector,
        ScannerInfoFragmentInjector,
        UserLocationsDialogFragmentInjector,
        CyclecountFragmentInjector,
        DialogEntryPoints.CyclecountItemDialogInjector,
        NavigationFragmentGeneratedInjector,
        PrivacySettingsFragmentInjector,
        PrivacyPromptFragmentInjector,
        LoanInjector {
}

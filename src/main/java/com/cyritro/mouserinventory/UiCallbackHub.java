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

import dashboard.DashboardFragmentInjector;
import navigation.NavigationFragmentGeneratedInjector;
import privacyprompt.PrivacyPromptFragmentInjector;
import privacysettings.PrivacySettingsFragmentInjector;
import productdetail.ProductDetailsFragmentInjector;
import productsearch.ProductSearchFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Single abstract type implementing every screen-level injector interface, so one concrete
 * subclass must supply all of their methods. Where two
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
        FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        NavigationFragmentGeneratedInjector,
        PrivacySettingsFragmentInjector,
        PrivacyPromptFragmentInjector,
        GeneratedComponent {
}

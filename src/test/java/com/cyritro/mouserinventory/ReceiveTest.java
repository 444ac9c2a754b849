package com.cyritro.mouserinventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyritro.mouserinventory.ui.common.SuccessDialog;
import com.cyritro.mouserinventory.ui.main.MainActivity;
import com.cyritro.mouserinventory.ui.navigation.NavigationFragment;
import com.cyritro.mouserinventory.ui.receive.RecieveFragment;
import com.cyritro.mouserinventory.ui.receiveintro.ReceiveIntroFragment;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import stubserver.StubServer;

public class ReceiveTest extends AppTestBase {

    /** Robolectric does not install the manifest's providers; Picasso needs its own for a context. */
    @Before
    public void installPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.cyritro.mouserinventory.com.squareup.picasso");
    }

    private MainActivity main;

    private MainActivity toReceiveIntro() {
        main = loginToHome(false);
        click(main, R.id.receive_button);
        assertTrue(current(main) instanceof ReceiveIntroFragment);
        return main;
    }

    private RecyclerView receiveList() {
        waitUntil(() -> current(main) instanceof RecieveFragment);
        return main.findViewById(R.id.recycler_recieve);
    }

    /** A row of the receive list, laid out tall enough that every row is bound. */
    private static View row(RecyclerView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 10000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(RecyclerView list, int pos, int id) {
        return ((TextView) row(list, pos).findViewById(id)).getText().toString();
    }

    private static void typeIn(RecyclerView list, int pos, int id, String text) {
        ((EditText) row(list, pos).findViewById(id)).setText(text);
    }

    private static void add(RecyclerView list) {
        row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.button_pullproduct).performClick();
    }

    private RecyclerView receive(String ibn) {
        toReceiveIntro();
        type(main, R.id.edittext_receiveinfo_ibm, ibn);
        click(main, R.id.button_receiveinfo_find);
        return receiveList();
    }

    private static String latestAlertMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void typedShipmentNumberOpensReceiveWithItsStockLocations() {
        RecyclerView list = receive(StubServer.IBN_STOCKED);
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("SO-1001", text(list, 0, R.id.text_receiveproduct_order));
        assertEquals(StubServer.LOC1_NAME, text(list, 2, R.id.text_stockitem_room));
        assertEquals(StubServer.LOC2_NAME, text(list, 3, R.id.text_stockitem_room));
        assertEquals(StubServer.P1_MFR_PART, main.getSupportActionBar().getTitle());
    }

    @Test
    public void receivedQuantitiesAreSavedAtEveryLocationAndInANewBin() {
        RecyclerView list = receive(StubServer.IBN_STOCKED);
        typeIn(list, 2, R.id.edit_stockitem_quantity, "3");
        typeIn(list, 3, R.id.edit_stockitem_quantity, "4");
        typeIn(list, 5, R.id.edit_newbin_name, "R9");
        typeIn(list, 5, R.id.edit_newbin_quantity, "2");
        add(list);
        waitUntil(() -> current(main) instanceof NavigationFragment && main.getSupportFragmentManager().findFragmentByTag("") != null);
        assertEquals(43, server.onHand(StubServer.P1_MAP_L1));
        assertEquals(16, server.onHand(StubServer.P1_MAP_L2));
        StubServer.MappingRec bin = server.mappingsAt(StubServer.LOC1_GUID).stream().filter(m -> "R9".equals(m.bin)).findFirst().get();
        assertEquals(StubServer.P1_ID, bin.productId);
        assertEquals(2, bin.onHand);
        SuccessDialog added = (SuccessDialog) main.getSupportFragmentManager().findFragmentByTag("");
        assertEquals(main.getString(R.string.success_productadded),
                ((TextView) added.requireView().findViewById(R.id.text_success_message)).getText().toString());
    }

    @Test
    public void overTheShipmentOrNothingEnteredIsRefusedAndAFailedSaveIsReported() {
        RecyclerView list = receive(StubServer.IBN_STOCKED);
        add(list);
        assertEquals(main.getString(R.string.receiveproduct_nobin_text), latestAlertMessage());
        typeIn(list, 2, R.id.edit_stockitem_quantity, "6");
        typeIn(list, 5, R.id.edit_newbin_quantity, "5");
        add(list);
        assertEquals(main.getString(R.string.receiveproduct_quantitymax_text), latestAlertMessage());
        typeIn(list, 2, R.id.edit_stockitem_quantity, "");
        typeIn(list, 5, R.id.edit_newbin_quantity, "");
        typeIn(list, 3, R.id.edit_stockitem_quantity, "11");
        add(list);
        assertEquals(main.getString(R.string.receiveproduct_quantitymax_text), latestAlertMessage());
        assertEquals(40, server.onHand(StubServer.P1_MAP_L1));
        assertEquals(12, server.onHand(StubServer.P1_MAP_L2));
        server.stop();
        typeIn(list, 3, R.id.edit_stockitem_quantity, "1");
        add(list);
        waitUntil(() -> main.getString(R.string.receiveproduct_error_text).equals(latestAlertMessage()));
        assertTrue(current(main) instanceof RecieveFragment);
        assertTrue(row(list, 6).findViewById(R.id.button_pullproduct).isShown());
    }
}

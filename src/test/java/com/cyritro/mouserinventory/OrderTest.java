/*
 * Drives the Order screen (the cart of location LOC1_GUID) against the StubServer. Tests change
 * the cart straight on the server by POSTing to its service operations, as another device would,
 * then check title counts, placeholders, saving, swipe deletes and the unsaved-edit prompt.
 * Refresh and swipe are fired by reading the private listener or callback by reflection and
 * calling it. Row views are read after forcing a 1080x1920 layout. Position 0 of the list is not a
 * cart item: with one item the adapter has 3 rows, with two it has 4, and items start at 1.
 */
package com.cyritro.mouserinventory;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyritro.mouserinventory.ui.cyclecount.CycleCountFragment;
import com.cyritro.mouserinventory.ui.main.MainActivity;
import com.cyritro.mouserinventory.ui.navigation.NavigationFragment;
import com.cyritro.mouserinventory.ui.order.OrderFragment;
import com.cyritro.mouserinventory.ui.orderdetail.OrderDetailFragment;
import com.cyritro.mouserinventory.ui.scan.ScannerFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import stubserver.StubServer.CartItemRec;

public class OrderTest extends AppTestBase {
    @Test
    public void cartListsItemsRefreshesAndShowsPlaceholders() {
        // The seeded cart item plus P1 x2 gives "Order (2 items)".
        addP1();
        MainActivity main = loginToHome(true);
        RecyclerView list = openOrder(main);
        assertEquals("Order (2 items)", main.getSupportActionBar().getTitle());
        assertEquals("556-ATMEGA328P-PU", text(row(list, 1), R.id.text_order_productnumber));
        assertEquals(StubServer.P1_DIST_PART, text(row(list, 2), R.id.text_order_productnumber));
        assertEquals("2", text(row(list, 2), R.id.edit_order_quantity));

        // Deleting behind the app's back and refreshing gives the singular "1 item".
        deleteOnServer(StubServer.CART_ITEM_ID);
        pullToRefresh(main);
        assertEquals("Order (1 item)", main.getSupportActionBar().getTitle());

        // The remaining item's id is read from the server, not from a constant.
        deleteOnServer(server.cart(StubServer.LOC1_GUID).get(0).id);
        pullToRefresh(main);
        // An empty cart drops the count from the title and shows the empty-cart placeholder.
        assertEquals("Order", main.getSupportActionBar().getTitle());
        assertPlaceholder(main, R.string.error_emptycart_title);

        // With the server down, a refresh shows the generic error placeholder instead.
        server.stop();
        pullToRefresh(main);
        assertPlaceholder(main, R.string.placeholder_error_title);
    }

    @Test
    public void editedQuantitiesAreSavedAndUnsavedEditsAskBeforeLeaving() {
        addP1();
        MainActivity main = loginToHome(true);
        RecyclerView list = openOrder(main);
        View save = main.findViewById(R.id.button_saveorder);
        // Save stays disabled until a quantity is edited.
        assertFalse(save.isEnabled());
        quantity(list, 1, "7");
        // A quantity of 0 removes the item on save: only P2 remains, with 7.
        quantity(list, 2, "0");
        assertTrue(save.isEnabled());
        click(main, R.id.button_saveorder);
        // Save turning disabled again marks the save as finished.
        waitUntil(() -> !save.isEnabled());
        List<CartItemRec> cart = server.cart(StubServer.LOC1_GUID);
        assertEquals(1, cart.size());
        assertEquals(StubServer.P2_ID, cart.get(0).productId);
        assertEquals(7, cart.get(0).quantity);
        assertSuccess(main, R.string.success_cart_updated);
        assertEquals("Order (1 item)", main.getSupportActionBar().getTitle());

        quantity(list, 1, "4");
        // The unsaved 4 survives a pause, stop and restart; Back then asks and stays on Order
        // until confirmed.
        leaveAndReturn(main);
        main.onBackPressed();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.dialog_unsaved_text), shadowOf(confirm).getMessage());
        assertTrue(current(main) instanceof OrderFragment);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(current(main) instanceof NavigationFragment);
        // Confirming discards the 4: the server still holds 7.
        assertEquals(7, server.cart(StubServer.LOC1_GUID).get(0).quantity);
    }

    @Test
    public void failedSaveShowsItsErrorAndKeepsTheEdits() {
        MainActivity main = loginToHome(true);
        RecyclerView list = openOrder(main);
        // Removing the item on the server makes the next save of its quantity fail with the
        // update-cart error.
        deleteOnServer(StubServer.CART_ITEM_ID);
        quantity(list, 1, "9");
        click(main, R.id.button_saveorder);
        assertError(main, R.string.order_save_error_title, R.string.error_updatecart_text);
        // Save stays enabled after the failure, so the edits are kept for another try.
        assertTrue(main.findViewById(R.id.button_saveorder).isEnabled());

        server.stop();
        click(main, R.id.button_saveorder);
        // An unreachable server keeps the same title but shows a different message.
        assertError(main, R.string.order_save_error_title, R.string.order_save_error_text);
        assertTrue(main.findViewById(R.id.button_saveorder).isEnabled());
    }

    @Test
    public void swipingLeftDeletesTheItemAndAFailedDeleteShowsItsError() {
        addP1();
        MainActivity main = loginToHome(true);
        RecyclerView list = openOrder(main);
        ItemTouchHelper.Callback swipe = swipeCallback(list);
        // The non-item row at position 0 gets no movement flags, so it cannot be swiped.
        assertEquals(0, swipe.getMovementFlags(list, list.findViewHolderForAdapterPosition(0)));
        // Swiping the P2 row at position 1 deletes it; P1 moves up to position 1 and the adapter
        // drops to 3 rows.
        swipe.onSwiped(rowHolder(list, 1, swipe), ItemTouchHelper.LEFT);
        waitUntil(() -> server.cart(StubServer.LOC1_GUID).size() == 1 && list.getAdapter().getItemCount() == 3);
        assertEquals(StubServer.P1_ID, server.cart(StubServer.LOC1_GUID).get(0).productId);
        assertEquals(StubServer.P1_DIST_PART, text(row(list, 1), R.id.text_order_productnumber));
        assertEquals("Order (1 item)", main.getSupportActionBar().getTitle());
        // The list is back at full opacity once the delete finishes.
        assertEquals(1f, list.getAlpha(), 0f);

        server.stop();
        // With the server stopped the delete fails; its error shows and the opacity is again
        // restored.
        swipe.onSwiped(rowHolder(list, 1, swipe), ItemTouchHelper.LEFT);
        assertError(main, R.string.order_delete_error_title, R.string.order_delete_error_text);
        assertEquals(1f, list.getAlpha(), 0f);
    }

    @Test
    public void productPickedFromTheOrderListIsAddedToTheCart() {
        MainActivity main = loginToHome(true);
        openOrder(main);
        click(main, R.id.button_addorder);
        assertTrue(current(main) instanceof CycleCountFragment);
        // The product list screen is reused with the title "Order".
        assertEquals("Order", main.getSupportActionBar().getTitle());
        RecyclerView products = main.findViewById(R.id.recycler_products);
        waitUntil(() -> products.getAdapter().getItemCount() > 3);
        View p3 = productRow(products, StubServer.P3_MFR_PART);
        // P3's row is dimmed to half opacity and has no click listener, so performClick returns
        // false.
        assertEquals(0.5f, p3.getAlpha(), 0f);
        assertFalse(p3.performClick());
        productRow(products, StubServer.P1_MFR_PART).performClick();
        assertTrue(current(main) instanceof OrderDetailFragment);
        assertEquals(StubServer.P1_MFR_PART, main.getSupportActionBar().getTitle());
        assertEquals(StubServer.P1_DIST_PART, ((TextView) main.findViewById(R.id.text_orderdetail_vendornumber)).getText().toString());

        // Both "0" and an empty field are refused with the quantity error, and nothing reaches the
        // cart.
        for (String bad : new String[] {"0", ""}) {
            type(main, R.id.edittext_orderdetail_quantity, bad);
            click(main, R.id.button_orderdetail_addorder);
            assertEquals(main.getString(R.string.edit_product_quantity_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
        assertEquals(1, server.cart(StubServer.LOC1_GUID).size());

        type(main, R.id.edittext_orderdetail_quantity, "4");
        click(main, R.id.button_orderdetail_addorder);
        waitUntil(() -> current(main) instanceof OrderFragment);
        RecyclerView list = main.findViewById(R.id.recycler_order);
        // Two items plus the non-item row make 4 adapter rows; the new item is second in the
        // server's cart.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertSuccess(main, R.string.success_cart);
        assertEquals("Order (2 items)", main.getSupportActionBar().getTitle());
        List<CartItemRec> cart = server.cart(StubServer.LOC1_GUID);
        assertEquals(StubServer.P1_ID, cart.get(1).productId);
        assertEquals(4, cart.get(1).quantity);

        // the Order screen, not the closed product screen, again answers Back
        quantity(list, 2, "6");
        main.onBackPressed();
        AlertDialog back = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.dialog_unsaved_text), shadowOf(back).getMessage());
        back.dismiss();
        // adding again with unsaved edits asks first too
        click(main, R.id.button_addorder);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(back, confirm);
        assertEquals(main.getString(R.string.dialog_unsaved_text), shadowOf(confirm).getMessage());
        assertTrue(current(main) instanceof OrderFragment);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(current(main) instanceof CycleCountFragment);
    }

    @Test
    public void scannedProductFailsToAddOfflineAndAsksBeforeDiscardingTheQuantity() {
        MainActivity main = loginToHome(true);
        openOrder(main);
        click(main, R.id.button_addorder);
        // Opens the scanner from the product list's menu; feeding the result straight in stands
        // for a camera scan.
        current(main).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_scan));
        ScannerFragment scanner = (ScannerFragment) current(main);
        scanner.handleResult(new Result(StubServer.QR_P1_L1, null, null, BarcodeFormat.QR_CODE));
        waitUntil(() -> current(main) instanceof OrderDetailFragment);
        assertEquals(StubServer.P1_MFR_PART, main.getSupportActionBar().getTitle());

        server.stop();
        type(main, R.id.edittext_orderdetail_quantity, "3");
        click(main, R.id.button_orderdetail_addorder);
        // The add button comes back visible once the failed request ends.
        waitUntil(() -> main.findViewById(R.id.button_orderdetail_addorder).getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.error_internet_text), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(current(main) instanceof OrderDetailFragment);

        // The typed 3 counts as unsaved after leaving and returning; confirming Back goes back to
        // the scanner.
        leaveAndReturn(main);
        main.onBackPressed();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.dialog_unsaved_text), shadowOf(confirm).getMessage());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(current(main) instanceof ScannerFragment);
    }

    // ---- helpers ----
    private static View productRow(RecyclerView products, String mfrPart) {
        // Searches rows by their shown part number and fails the test if none matches.
        for (int i = 0; i < products.getAdapter().getItemCount(); i++) {
            View row = row(products, i);
            if (mfrPart.equals(text(row, R.id.text_product_name))) return row;
        }
        throw new AssertionError("no row " + mfrPart);
    }

    /**
     * Lays the list out first; an attached ItemTouchHelper is one of the list's item decorations,
     * and its private callback is read from it.
     */
    private static ItemTouchHelper.Callback swipeCallback(RecyclerView list) {
        row(list, 0);
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                return (ItemTouchHelper.Callback) field(list.getItemDecorationAt(i), ItemTouchHelper.class, "mCallback");
            }
        }
        throw new AssertionError("no ItemTouchHelper attached");
    }

    /** A cart row as the swipe sees it: its swipe flags must allow LEFT. */
    private static RecyclerView.ViewHolder rowHolder(RecyclerView list, int position, ItemTouchHelper.Callback swipe) {
        // Requires LEFT swipes only, no drag, for a cart item row.
        row(list, position);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT), swipe.getMovementFlags(list, holder));
        return holder;
    }

    /** A second cart item (P1 x2), put on the server directly as another device would. */
    private void addP1() {
        // Posts to the service directly, bypassing the app, so the app sees the change only on its
        // next load.
        post("InsertCartItem", "{\"locGuid\":\"" + StubServer.LOC1_GUID + "\",\"productId\":" + StubServer.P1_ID + ",\"quantity\":2}");
    }

    private void deleteOnServer(int cartItemId) {
        post("DeleteCartItems", "{\"cartItemIds\":[" + cartItemId + "]}");
    }

    /**
     * Sets the quantity field of the row at that position.
     */
    private static void quantity(RecyclerView list, int position, String text) {
        ((EditText) row(list, position).findViewById(R.id.edit_order_quantity)).setText(text);
    }

    private static void assertSuccess(MainActivity main, int messageRes) {
        // The success message is a plain Dialog with its own layout, not an AlertDialog, so it is
        // read through ShadowDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(messageRes), ((TextView) dialog.findViewById(R.id.text_success_message)).getText().toString());
    }

    private static void assertError(MainActivity main, int titleRes, int messageRes) {
        // Waits for a showing alert with the expected title; a dismissed earlier alert can still
        // be the latest one, so isShowing and the title keep the wait from ending on it.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && main.getString(titleRes).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(messageRes), shadowOf(dialog).getMessage().toString());
        // Dismissing it lets a following assertError wait for the next alert.
        dialog.dismiss();
    }

    private RecyclerView openOrder(MainActivity main) {
        click(main, R.id.order_button);
        assertTrue(current(main) instanceof OrderFragment);
        RecyclerView list = main.findViewById(R.id.recycler_order);
        // The load is done when the progress view is no longer visible.
        waitUntil(() -> main.findViewById(R.id.progress_order).getVisibility() != View.VISIBLE);
        return list;
    }

    private void pullToRefresh(MainActivity main) {
        SwipeRefreshLayout swipe = main.findViewById(R.id.swiperefresh_order);
        // setRefreshing alone does not call the listener, so the private listener is called as a
        // pull gesture would, and the wait lasts until refreshing turns off.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(swipe, SwipeRefreshLayout.class, "mListener")).onRefresh();
        waitUntil(() -> !swipe.isRefreshing());
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void assertPlaceholder(MainActivity main, int titleRes) {
        View placeholder = main.findViewById(R.id.layout_error_order);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        assertEquals(main.getString(titleRes), text(placeholder, R.id.text_placeholder_title));
    }

    private static Object field(Object o, Class<?> type, String name) {
        try {
            // getDeclaredField is looked up on the named class, which declares the private field;
            // any reflection failure fails the test.
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void post(String op, String json) {
        try {
            // The request goes to the StubServer at the InventoryService.svc path with a JSON
            // body; any reply but 200, or an IOException, fails the test.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/InventoryService.svc/" + op).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, c.getResponseCode());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}

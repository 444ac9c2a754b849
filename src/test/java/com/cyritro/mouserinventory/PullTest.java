/*
 * Robolectric tests drive the Pull screen through the real activity against the stub server. Each
 * test logs in, picks a consumer, adds loan lines through the lend screen, and then saves, edits,
 * swipes away or fails to save them. The static helpers lay out lists, tap views and read dialogs.
 * Every step that returns to Pull goes through pull(), which waits until the screen's cache worker
 * has drained and the list shows the expected row count. twoLines() builds the shared starting
 * state, a consumer plus two lines, and stores the consumer's shown name in the consumer field for
 * the save test to check.
 */
package com.cyritro.mouserinventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cyritro.mouserinventory.ui.common.SuccessDialog;
import com.cyritro.mouserinventory.ui.cyclecount.CycleCountFragment;
import com.cyritro.mouserinventory.ui.lend.ProductLendFragment;
import com.cyritro.mouserinventory.ui.main.MainActivity;
import com.cyritro.mouserinventory.ui.pull.PullPresenter;
import com.cyritro.mouserinventory.ui.pull.PullProductFragment;
import com.cyritro.mouserinventory.ui.scan.ScannerFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.squareup.picasso.PicassoProvider;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;
import util.DateUtils;

public class PullTest extends AppTestBase {

    /**
     * Creates Picasso's content provider before every test under the authority string given, so
     * the provider's setup has run before any screen loads an image through Picasso.
     */
    @Before
    public void installPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.cyritro.mouserinventory.com.squareup.picasso");
    }

    /** Lays the list out and returns row i's view. */
    static View row(RecyclerView list, int i) {
        // Idling first runs queued main-thread work such as adapter updates, so the layout below
        // sees the current item count.
        shadowOf(Looper.getMainLooper()).idle();
        // The exact 480 by 8000 pixel measure makes the list tall enough for every row these tests
        // use to be laid out and bound; a row outside the laid-out area has no view holder, and
        // the call below would then throw NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Running the main looper after the click lets the click's posted work, such as fragment
     * transactions or dialogs, finish before the next assertion.
     */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asserts that the Pull screen is on top and waits until it has settled with the given number
     * of rows. rows counts every adapter item: 2 before a consumer is chosen, 4 with one, and one
     * more per loan line.
     */
    static RecyclerView pull(MainActivity main, int rows) {
        assertTrue(current(main) instanceof PullProductFragment);
        RecyclerView pull = main.findViewById(R.id.recycler_pull);
        // The screen's cache reads and writes (one thread) come back first: a late read would undo a later swipe.
        boolean[] done = {false};
        // Queues a marker task on the presenter's CACHE scheduler, read by reflection. Because
        // that scheduler runs tasks one at a time, the marker runs only after cache work already
        // queued. It then posts to the main thread, so done flips only after results already
        // posted there have been delivered.
        ReflectionHelpers.<rx.Scheduler>getStaticField(PullPresenter.class, "CACHE").createWorker()
                .schedule(() -> rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(() -> done[0] = true));
        // Both conditions are needed, because the count alone may already match while an older
        // cache read is still pending.
        waitUntil(() -> done[0] && pull.getAdapter().getItemCount() == rows);
        return pull;
    }

    /** Home -> Pull -> select consumer -> the list's row i; returns the consumer's shown name. */
    static String selectConsumer(MainActivity main, int i) {
        click(main, R.id.pull_inventory_button);
        // Row 1 of the fresh two-row Pull list holds the select-consumer button.
        tap(row(pull(main, 2), 1).findViewById(R.id.button_pullproduct));
        RecyclerView list = main.findViewById(R.id.recycler_consumers);
        // Waiting for at least 25 consumers ensures the list has loaded from the server before row
        // i is read.
        waitUntil(() -> list.getAdapter().getItemCount() >= 25);
        // The name is read before tapping, because tapping leaves the consumer list.
        String name = text(row(list, i), R.id.text_consumer_name);
        tap(row(list, i));
        return name;
    }

    /** Pull -> add product -> the product list's row showing mfrPart -> lend screen. */
    static void openLend(MainActivity main, RecyclerView pull, String mfrPart) {
        // With a consumer chosen, row 3 is the add-product button; it opens the product list as a
        // CycleCountFragment.
        tap(row(pull, 3).findViewById(R.id.button_pullproduct));
        assertTrue(current(main) instanceof CycleCountFragment);
        RecyclerView products = main.findViewById(R.id.recycler_products);
        waitUntil(() -> products.getAdapter().getItemCount() > 3);
        // Scans rows from the top for the one whose name matches mfrPart; if none matches, row()
        // throws once i passes the bound rows, so the loop does not run forever.
        int i = 0;
        while (!text(row(products, i), R.id.text_product_name).equals(mfrPart)) {
            i++;
        }
        tap(row(products, i));
        assertTrue(current(main) instanceof ProductLendFragment);
    }

    /** Picks a date in the shown DatePickerDialog. */
    static void pickDate(MainActivity main, int year, int month, int day) {
        click(main, R.id.edittext_lendproduct_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based as in DatePickerDialog.updateDate, so (2099, 0, 15) is 15
        // January and shows as 01/15/2099.
        picker.updateDate(year, month, day);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Reads the message of whichever AlertDialog was shown last, so a test must call it right
     * after the step that shows the alert.
     */
    static String latestMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Looks for a SuccessDialog among the activity's fragments and reads its message from the
     * dialog window; it returns null when none is showing, which makes an assertEquals against a
     * string fail.
     */
    static String successMessage(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SuccessDialog) {
                return text(((SuccessDialog) f).requireDialog().getWindow().getDecorView(), R.id.text_success_message);
            }
        }
        return null;
    }

    /**
     * Consumer name as shown in the consumer list ("Last, First"), set by twoLines() and compared
     * with the stored loan's client in lendAndSaveLoan.
     */
    private String consumer;

    /** Home -> Pull with a consumer and two lines: P1 x3 returnable on 15 Jan 2099, P2 x2 not returnable. */
    MainActivity twoLines() {
        MainActivity main = loginToHome(false);
        consumer = selectConsumer(main, 0);
        // Pull has 4 rows once the consumer is chosen, and each added line adds one, hence 5 and
        // then 6 below.
        openLend(main, pull(main, 4), StubServer.P1_MFR_PART);
        type(main, R.id.edittext_lendproduct_quantity, "3");
        // P1 is made returnable with a due date; P2 keeps the switch untouched and gets no date.
        click(main, R.id.switch_lendproduct_returnable);
        pickDate(main, 2099, 0, 15);
        assertEquals("01/15/2099", ((TextView) main.findViewById(R.id.edittext_lendproduct_date)).getText().toString());
        click(main, R.id.button_addloan);
        openLend(main, pull(main, 5), StubServer.P2_MFR_PART);
        type(main, R.id.edittext_lendproduct_quantity, "2");
        click(main, R.id.button_addloan);
        pull(main, 6);
        return main;
    }

    @Test
    public void pullShowsPendingConsumer() {
        MainActivity main = loginToHome(false);
        click(main, R.id.pull_inventory_button);
        assertEquals(main.getString(R.string.page_pull_inventory), main.getSupportActionBar().getTitle());
        // Before a consumer is chosen, row 1 is the select-consumer button and the save bar is
        // hidden.
        assertEquals(main.getString(R.string.pull_selectconsumer_text), text(row(pull(main, 2), 1), R.id.button_pullproduct));
        assertFalse(main.findViewById(R.id.layout_saveloan).isShown());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        String[] name = selectConsumer(main, 1).split(", ");     // "Last, First" in the list
        pull(main, 4);
        main.onBackPressed();                                    // home; the choice stays pending
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.pull_inventory_button);
        View card = row(pull(main, 4), 1);
        // The card shows "First Last", the reverse of the list's "Last, First" split above; the
        // expected email is looked up in the stub server by last name.
        assertEquals(name[1] + " " + name[0], text(card, R.id.text_consumer_name));
        assertEquals(server.clients().stream().filter(c -> c.lastName.equals(name[0])).findFirst().get().email,
                text(card, R.id.text_consumer_email));
        // Row 3 is now the add-product button, and with no lines yet the save bar stays hidden.
        assertEquals(main.getString(R.string.product_lend_add_text), text(row(pull(main, 4), 3), R.id.button_pullproduct));
        assertFalse(row(pull(main, 4), 3).findViewById(R.id.text_subtext).isShown());   // the select hint stays with its button
        assertFalse(main.findViewById(R.id.layout_saveloan).isShown());
    }

    @Test
    public void lendAndSaveLoan() {
        MainActivity main = twoLines();
        RecyclerView pull = pull(main, 6);
        // Lines follow the four fixed rows in the order they were added: P1 at row 4, P2 at row 5.
        // Only the returnable line shows its due date as the description.
        View p1 = row(pull, 4);
        assertEquals(StubServer.P1_MFR_PART, text(p1, R.id.text_product_name));
        assertEquals("3", text(p1, R.id.text_product_quantity));
        assertEquals("01/15/2099", text(p1, R.id.text_product_description));
        View p2 = row(pull, 5);
        assertEquals(StubServer.P2_MFR_PART, text(p2, R.id.text_product_name));
        assertEquals("2", text(p2, R.id.text_product_quantity));
        assertFalse(p2.findViewById(R.id.text_product_description).isShown());

        click(main, R.id.button_saveloan);
        assertEquals(main.getString(R.string.dialog_save_text), latestMessage());
        // Confirming the save dialog sends the loans, and the list drops back to its two rows once
        // the lines are cleared.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> pull.getAdapter().getItemCount() == 2);
        assertEquals(main.getString(R.string.success_transaction), successMessage(main));
        assertFalse(main.findViewById(R.id.layout_saveloan).isShown());

        // The stub server holds both loans in the order the lines were added, both for the
        // selected consumer.
        List<StubServer.LoanRec> loans = server.loans();
        assertEquals(2, loans.size());
        assertEquals(consumer, server.clients().stream().filter(c -> c.id == loans.get(0).clientId)
                .map(c -> c.lastName + ", " + c.firstName).findFirst().get());
        assertEquals(loans.get(0).clientId, loans.get(1).clientId);
        assertEquals(StubServer.P1_MAP_L1, loans.get(0).mapId);
        assertEquals(3, loans.get(0).quantity);
        assertEquals("01/15/2099", DateUtils.formatDate(loans.get(0).dueDate));
        assertEquals(StubServer.P2_MAP_L1, loans.get(1).mapId);
        assertEquals(2, loans.get(1).quantity);
        assertFalse(loans.get(1).returnable);
        // On-hand counts fall by the lent quantities: P1 from 40 to 37 after lending 3, and P2 by
        // 2 to 3.
        assertEquals(37, server.onHand(StubServer.P1_MAP_L1));
        assertEquals(3, server.onHand(StubServer.P2_MAP_L1));
    }

    @Test
    public void editAndSwipeLinesSurviveReopening() {
        MainActivity main = twoLines();
        // Tapping an existing line reopens the lend screen filled with that line's quantity, date
        // and returnable switch.
        tap(row(pull(main, 6), 4));
        assertTrue(current(main) instanceof ProductLendFragment);
        assertEquals("3", ((TextView) main.findViewById(R.id.edittext_lendproduct_quantity)).getText().toString());
        assertEquals("01/15/2099", ((TextView) main.findViewById(R.id.edittext_lendproduct_date)).getText().toString());
        assertTrue(((android.widget.CompoundButton) main.findViewById(R.id.switch_lendproduct_returnable)).isChecked());
        // Month 1 is February, so after the rotation the field must read 02/20/2099.
        pickDate(main, 2099, 1, 20);
        main = rotate(main);   // the picked date outlives the turn
        assertEquals("02/20/2099", ((TextView) main.findViewById(R.id.edittext_lendproduct_date)).getText().toString());
        type(main, R.id.edittext_lendproduct_quantity, "5");
        click(main, R.id.button_addloan);
        RecyclerView pull = pull(main, 6);
        assertEquals("5", text(row(pull, 4), R.id.text_product_quantity));
        assertEquals("02/20/2099", text(row(pull, 4), R.id.text_product_description));
        assertEquals(StubServer.P2_MFR_PART, text(row(pull, 5), R.id.text_product_name));

        // The swipe handler the screen attached: rows other than loan lines don't swipe; lines swipe left.
        ItemTouchHelper helper = null;
        // ItemTouchHelper adds itself as an item decoration when attached to a list, which is how
        // the screen's helper is found here.
        for (int i = 0; i < pull.getItemDecorationCount(); i++) {
            if (pull.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                helper = (ItemTouchHelper) pull.getItemDecorationAt(i);
            }
        }
        // mCallback is ItemTouchHelper's private field holding the callback the screen supplied;
        // calling the callback directly avoids simulating a touch drag.
        ItemTouchHelper.Callback swipe = ReflectionHelpers.getField(helper, "mCallback");
        // Row 1, the consumer card, gets no movement flags, while a line row gets only a left
        // swipe.
        assertEquals(0, swipe.getMovementFlags(pull, pull.findViewHolderForAdapterPosition(1)));
        RecyclerView.ViewHolder line = pull.findViewHolderForAdapterPosition(5);
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT), swipe.getMovementFlags(pull, line));
        // Swiping P2 away at row 5 leaves 5 rows, with P1 still at row 4.
        swipe.onSwiped(line, ItemTouchHelper.LEFT);
        pull(main, 5);
        assertEquals(StubServer.P1_MFR_PART, text(row(pull, 4), R.id.text_product_name));

        // After going home and reopening Pull, the edited quantity 5 and the save bar are still
        // there.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.pull_inventory_button);
        pull = pull(main, 5);
        assertEquals("5", text(row(pull, 4), R.id.text_product_quantity));
        assertTrue(main.findViewById(R.id.layout_saveloan).isShown());
    }

    @Test
    public void scannedProductLendRefusesBadInput() {
        MainActivity main = loginToHome(false);
        selectConsumer(main, 0);
        tap(row(pull(main, 4), 3).findViewById(R.id.button_pullproduct));
        // Opens the scanner from the product list's menu and hands it a decoded QR result
        // directly, without a camera.
        current(main).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_scan));
        ScannerFragment scanner = (ScannerFragment) current(main);
        scanner.handleResult(new Result(StubServer.QR_P1_L1, null, null, BarcodeFormat.QR_CODE));
        waitUntil(() -> current(main) instanceof ProductLendFragment);
        assertEquals(StubServer.P1_MFR_PART, main.getSupportActionBar().getTitle());

        // Quantity 0 disables the add button outright; 41 is one above the 40 on hand, so adding
        // shows the quantity error instead.
        type(main, R.id.edittext_lendproduct_quantity, "0");
        assertFalse(main.findViewById(R.id.button_addloan).isEnabled());
        type(main, R.id.edittext_lendproduct_quantity, "41");     // 40 on hand
        click(main, R.id.button_addloan);
        assertEquals(main.getString(R.string.product_lend_quantity_error), latestMessage());
        type(main, R.id.edittext_lendproduct_quantity, "40");
        // 40 is accepted as a quantity, but turning the returnable switch on without picking a
        // date gives the return error, and the lend screen stays open.
        click(main, R.id.switch_lendproduct_returnable);
        click(main, R.id.button_addloan);
        assertEquals(main.getString(R.string.product_lend_return_error), latestMessage());
        assertTrue(current(main) instanceof ProductLendFragment);

        // After leaving and returning, back still asks about unsaved changes, and confirming goes
        // back to the scanner screen.
        leaveAndReturn(main);
        main.onBackPressed();
        assertEquals(main.getString(R.string.dialog_unsaved_text), latestMessage());
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(current(main) instanceof ScannerFragment);
    }

    @Test
    public void failedSaveShowsPullError() {
        MainActivity main = twoLines();
        // With the stub server stopped the save request fails: the error alert appears, all six
        // rows and the save button stay, and the server holds no loans.
        server.stop();
        click(main, R.id.button_saveloan);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> main.getString(R.string.pull_error_text).equals(latestMessage()));
        pull(main, 6);
        assertTrue(main.findViewById(R.id.button_saveloan).isShown());
        assertTrue(server.loans().isEmpty());
    }
}

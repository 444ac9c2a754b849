/*
 * Tests the product list in find and cycle-count modes, QR scanning and the details screen against
 * StubServer, and supplies static UI helpers that ProductEditTest reuses. The list helpers lay out
 * the RecyclerView at a fixed size so that rows get bound, and row or rowView scroll to a position
 * before reading it. Scrolling to the last row also asks for the next page. Error paths are
 * covered by stopping the server and then restarting it on the same port. installCamera,
 * openScanner and showQr give the scanner a camera, start its preview and feed it a synthetic
 * frame holding a QR code.
 */
package com.cyritro.mouserinventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.hardware.Camera;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import com.cyritro.mouserinventory.ui.common.SuccessDialog;
import com.cyritro.mouserinventory.ui.cyclecount.CycleCountFragment;
import com.cyritro.mouserinventory.ui.main.MainActivity;
import com.cyritro.mouserinventory.ui.productdetails.ProductDetailsFragment;
import com.cyritro.mouserinventory.ui.scan.ScannerFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.IOException;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import me.dm7.barcodescanner.core.CameraPreview;
import me.dm7.barcodescanner.core.CameraWrapper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;
import stubserver.StubServer;

/** Find (J11), scan (J12), details (J13), cycle count (J15, J16); the entry form is in ProductEditTest. */
public class ProductTest extends AppTestBase {

    /** Home, with the sign-in screen's first-run dialog forgotten. */
    static MainActivity home() {
        MainActivity main = loginToHome(true);
        // alert() returns the latest alert dialog, so a leftover one from sign-in would otherwise
        // be returned instead of a new one.
        ShadowAlertDialog.reset();
        return main;
    }

    static RecyclerView list(MainActivity main) {
        RecyclerView rv = main.findViewById(R.id.recycler_products);
        // A measure and layout pass at exactly 480x800 on each call is needed because RecyclerView
        // binds no view holders without one, and findViewHolderForAdapterPosition would then
        // return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    static int count(MainActivity main) {
        return list(main).getAdapter().getItemCount();
    }

    static View rowView(MainActivity main, int i) {
        list(main).scrollToPosition(i);
        // The second list() call lays the list out again after the scroll, so the holder at
        // position i is bound. Reaching the last row also makes the list ask for its next page.
        return list(main).findViewHolderForAdapterPosition(i).itemView;
    }

    static String row(MainActivity main, int i) {
        return ((TextView) rowView(main, i).findViewById(R.id.text_product_name)).getText().toString();
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    static Menu menu(MainActivity main) {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
    }

    static void menuItem(MainActivity main, int id) {
        // The fragment's menu items may not exist yet, so the helper waits for them. Idling the
        // looper afterwards lets any fragment change the action starts finish before the caller
        // checks the screen.
        waitUntil(() -> menu(main).findItem(id) != null);
        menu(main).performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pullToRefresh(MainActivity main) {
        SwipeRefreshLayout swipe = main.findViewById(R.id.swiperefresh_products);
        // The refresh listener is read from the private field mListener and called directly, in
        // place of a swipe gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    void restartServer() throws IOException {
        // The new server binds the old port, so the app can still reach it after server.stop().
        server = StubServer.start(server.port());
    }

    @Test
    public void findProductListsPagesSearchesAndRefreshes() throws IOException {
        MainActivity main = home();
        click(main, R.id.find_product_button);
        waitUntil(() -> count(main) == 25);
        assertEquals("Find Product", main.getSupportActionBar().getTitle());
        assertEquals(StubServer.P1_MFR_PART, row(main, 0));

        // The next page fails: the retry row shows; a tap on it loads the page.
        server.stop();
        // Showing row 24, the last of the first page, asks for the next page. That request fails,
        // which appends a retry row: 25 rows plus 1 gives the count of 26.
        rowView(main, 24);
        waitUntil(() -> count(main) == 26 && rowView(main, 25).findViewById(R.id.text_loadmore_error).isShown());
        restartServer();
        // Tapping the retry row loads the page again now that the server is back.
        rowView(main, 25).performClick();
        waitUntil(() -> count(main) == StubServer.L1_ROW_COUNT);
        assertEquals("FILL-030", row(main, StubServer.L1_ROW_COUNT - 1));
        waitUntil(() -> count(main) == StubServer.L1_ROW_COUNT);   // the (empty) next page asked for at the end is back

        SearchView search = (SearchView) menu(main).findItem(R.id.action_search).getActionView();
        // The search view is expanded before a query is submitted. The second argument of setQuery
        // submits it.
        search.setIconified(false);
        search.setQuery("atmega", true);
        waitUntil(() -> count(main) == 1);
        assertEquals(StubServer.P2_MFR_PART, row(main, 0));
        search.setQuery("no-such-part", true);
        // A search with no results replaces the list with the placeholder layout and the
        // empty-search texts.
        waitUntil(() -> main.findViewById(R.id.layout_cyclecount_placeholder).isShown());
        assertEquals(main.getString(R.string.placeholder_empty_search_title), text(main, R.id.text_placeholder_title));
        assertEquals(main.getString(R.string.placeholder_empty_search_text), text(main, R.id.text_placeholder_description));
        search.setIconified(true);   // clears the text
        search.setIconified(true);   // closes the search: the whole listing is back
        assertTrue(list(main).isShown());
        assertEquals(StubServer.L1_ROW_COUNT, count(main));

        server.stop();
        pullToRefresh(main);
        // A refresh while the server is down shows the placeholder with the products error and the
        // internet error text.
        waitUntil(() -> main.findViewById(R.id.layout_cyclecount_placeholder).isShown());
        assertEquals(main.getString(R.string.error_products_title), text(main, R.id.text_placeholder_title));
        assertEquals(main.getString(R.string.error_internet_text), text(main, R.id.text_placeholder_description));
        restartServer();
        pullToRefresh(main);
        // After the restart, a refresh shows the list again, starting over from its first page of
        // 25.
        waitUntil(() -> list(main).isShown() && count(main) == 25);
    }

    /** Scrolls the product list to its end until it holds n rows; none shows twice. */
    static void scrollAll(MainActivity main, int n) {
        waitUntil(() -> {
            // Each poll shows the current last row, which asks for one more page until the count
            // reaches n.
            rowView(main, count(main) - 1);
            return count(main) == n;
        });
        Set<String> rows = new HashSet<>();
        for (int i = 0; i < n; i++) {
            rows.add(row(main, i));
        }
        // Rows are compared by their names, so a page loaded twice would leave the set smaller
        // than n.
        assertEquals(n, rows.size());
    }

    /** Each new list (closed search, re-sort, reload after a count) pages from its first page again. */
    @Test
    public void cycleCountListPagesAfterSearchSortAndCount() {
        MainActivity main = home();
        click(main, R.id.cycle_count_button);
        waitUntil(() -> count(main) == 25);
        SearchView search = (SearchView) menu(main).findItem(R.id.action_search).getActionView();
        search.setIconified(false);
        search.setQuery("FILL", true);
        // The filtered listing also pages: first 25 rows, then all FILLER_COUNT matches after
        // scrolling.
        waitUntil(() -> count(main) == 25 && row(main, 0).startsWith("FILL"));
        scrollAll(main, StubServer.FILLER_COUNT);
        search.setIconified(true);   // clears the text
        search.setIconified(true);   // closes the search: the first page of the listing is back
        // Closing the search must bring back exactly the first page, not the pages loaded before
        // the search.
        assertEquals(25, count(main));
        scrollAll(main, StubServer.L1_ROW_COUNT);

        menuItem(main, R.id.menu_item_filter);   // newest count first
        // Once the sort is toggled, P1, which is first in the oldest-first order, is no longer the
        // first row.
        waitUntil(() -> !row(main, 0).equals(StubServer.P1_MFR_PART));
        scrollAll(main, StubServer.L1_ROW_COUNT);

        // Row 25 is the first row of the second page, which proves that counting works on a row
        // that was paged in.
        String counted = row(main, 25);
        rowView(main, 25).performClick();
        waitUntil(() -> current(main) instanceof ProductDetailsFragment);
        type(main, R.id.edit_productdetails_quantity, "44");
        click(main, R.id.imagebutton_productdetails_update);
        // Under newest-first sort, the item just counted moves to the top of the reloaded list.
        waitUntil(() -> current(main) instanceof CycleCountFragment && count(main) > 0 && row(main, 0).equals(counted));
        scrollAll(main, StubServer.L1_ROW_COUNT);
    }

    static String alert() {
        // The helper waits for an alert dialog to be showing, not just created.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.dismiss();
        // Resetting the dialog list makes the next alert() call wait for a new dialog instead of
        // this one. The message is read from the shadow after the dismiss.
        ShadowAlertDialog.reset();
        return shadowOf(dialog).getMessage().toString();
    }

    static String success(MainActivity main) {
        // Returns the message of the first SuccessDialog among the fragments, or null when none is
        // shown. Callers poll until the result is non-null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SuccessDialog) return ((TextView) f.requireView().findViewById(R.id.text_success_message)).getText().toString();
        }
        return null;
    }

    static CameraPreview preview(View v) {
        // A depth-first search of the view tree returns the first CameraPreview found, or null
        // when there is none.
        if (v instanceof CameraPreview) return (CameraPreview) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            CameraPreview p = preview(((ViewGroup) v).getChildAt(i));
            if (p != null) return p;
        }
        return null;
    }

    /** A back camera for the scanner to open. */
    static void installCamera() {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Camera id 0 is registered with a default CameraInfo, whose facing is the back camera,
        // and an orientation of 90 degrees.
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
    }

    /**
     * Opens the scanner from the list's menu and waits for its camera preview. Robolectric's surface
     * holder has no Surface, so the preview is started as surfaceChanged would start it.
     */
    static ScannerFragment openScanner(MainActivity main) {
        menuItem(main, R.id.menu_item_scan);
        ScannerFragment scanner = (ScannerFragment) current(main);
        waitUntil(() -> preview(scanner.scannerView) != null);
        preview(scanner.scannerView).showCameraPreview();
        return scanner;
    }

    /** The camera delivers one NV21 preview frame showing a QR code of the text, decoded by ZXingScannerView. */
    static void showQr(ScannerFragment scanner, String text) throws WriterException {
        // The camera is reached through the scanner view's private wrapper field mCameraWrapper.
        Camera camera = ReflectionHelpers.<CameraWrapper>getField(scanner.scannerView, "mCameraWrapper").mCamera;
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The QR matrix is square, with a side of half the preview height, so it fits inside the
        // frame.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height / 2, size.height / 2);
        // An NV21 frame holds width*height luma bytes followed by half as many interleaved chroma
        // bytes. A 640x480 preview would need 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Filling every byte with 255 makes the luma plane all white, which is the plane ZXing
        // reads.
        Arrays.fill(frame, (byte) 255);
        // The code is centred: left = (width - side) / 2 and top = (height - side) / 2.
        int left = (size.width - qr.getWidth()) / 2, top = (size.height - qr.getHeight()) / 2;
        for (int y = 0; y < qr.getHeight(); y++) {
            // Each dark module sets one luma byte to 0 at row-major index (top + y) * width + left
            // + x.
            for (int x = 0; x < qr.getWidth(); x++) if (qr.get(x, y)) frame[(top + y) * size.width + left + x] = 0;
        }
        // The frame is delivered through the camera's preview callback, as if the camera had
        // captured it.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    @Test
    public void scannedQrCodeOpensDetailsOrShowsWhyNot() throws Exception {
        installCamera();
        MainActivity main = home();
        click(main, R.id.find_product_button);
        ScannerFragment scanner = openScanner(main);
        // The code uses the same location|mapping form that the cycle-count test builds from
        // P2_MAP_L1, but with 9999 as the mapping, and the scan gives the find-product error.
        showQr(scanner, StubServer.LOC1_GUID + "|9999");
        assertEquals(main.getString(R.string.scanner_find_product_error), alert());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the preview resumes
        showQr(scanner, StubServer.QR_P1_L2);
        // A code for P1 at the second location gives the wrong-room error.
        assertEquals(main.getString(R.string.scanner_wrong_room_error), alert());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        showQr(scanner, StubServer.QR_P1_L1);
        waitUntil(() -> current(main) instanceof ProductDetailsFragment);

        // Every field of the product shows; the cycle date only belongs to Cycle mode.
        assertEquals(StubServer.P1_MFR_PART, main.getSupportActionBar().getTitle());
        // ids and shown are parallel arrays: field ids[i] must show shown[i] and be visible.
        int[] ids = {R.id.text_productdetails_manufacturernumber, R.id.text_productdetails_manufacturername, R.id.text_productdetails_vendornumber,
                R.id.text_productdetails_description, R.id.text_productdetails_bin, R.id.text_productdetails_quantity};
        // The expected description is read from the server's own record, not written out here.
        String[] shown = {StubServer.P1_MFR_PART, StubServer.P1_MFR_NAME, StubServer.P1_DIST_PART, server.product(StubServer.P1_ID).description, "A1", "40"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(main, ids[i]));
            assertTrue(main.findViewById(ids[i]).isShown());
        }
        // The cycle-date field stays hidden when details are opened from find mode.
        assertFalse(main.findViewById(R.id.text_productdetails_cycledate).isShown());
    }

    static String day(long millis) {
        // Formats epoch milliseconds as a US-style MM/dd/yyyy date in the default time zone, the
        // form the screens show.
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date(millis));
    }

    @Test
    public void cycleCountSortsByDateAndUpdatesQuantity() throws Exception {
        installCamera();
        MainActivity main = home();
        click(main, R.id.cycle_count_button);
        waitUntil(() -> count(main) == 25);
        assertEquals("Cycle Count", main.getSupportActionBar().getTitle());
        assertEquals(StubServer.P1_MFR_PART, row(main, 0));   // oldest first, never counted before all
        menuItem(main, R.id.menu_item_filter);
        // The expected first row under newest-first sort is the LOC1 mapping with the latest
        // non-null count date, taken from the server's own data.
        StubServer.MappingRec latest = server.mappingsAt(StubServer.LOC1_GUID).stream().filter(m -> m.lastCycleCountDate != null)
                .max(Comparator.comparing(m -> m.lastCycleCountDate)).get();
        String latestPart = server.product(latest.productId).mfrPartNumber;
        waitUntil(() -> row(main, 0).equals(latestPart));
        assertEquals(day(latest.lastCycleCountDate), ((TextView) rowView(main, 0).findViewById(R.id.text_product_cycledate)).getText().toString());
        // Toggling the filter again brings back the oldest-first order.
        menuItem(main, R.id.menu_item_filter);
        waitUntil(() -> row(main, 0).equals(StubServer.P1_MFR_PART));

        rowView(main, 0).performClick();
        waitUntil(() -> current(main) instanceof ProductDetailsFragment);
        assertEquals("40", text(main, R.id.edit_productdetails_quantity));
        // The quantity field starts at 40, and the update button stays hidden until the quantity
        // is edited.
        assertFalse(main.findViewById(R.id.imagebutton_productdetails_update).isShown());
        type(main, R.id.edit_productdetails_quantity, "-3");
        click(main, R.id.imagebutton_productdetails_update);
        // A negative quantity is rejected with an alert before any save.
        assertEquals(main.getString(R.string.edit_product_quantity_error), alert());
        type(main, R.id.edit_productdetails_quantity, "38");
        server.stop();
        click(main, R.id.imagebutton_productdetails_update);
        // With the server stopped, the update fails with the details error alert.
        assertEquals(main.getString(R.string.product_details_error_text), alert());
        restartServer();
        leaveAndReturn(main);
        main.onBackPressed();   // the changed quantity is not lost silently
        assertEquals(main.getString(R.string.dialog_unsaved_text), alert());
        // The update is tapped again with the server back and the changed quantity still in the
        // field.
        click(main, R.id.imagebutton_productdetails_update);
        waitUntil(() -> current(main) instanceof CycleCountFragment && success(main) != null);
        assertEquals(main.getString(R.string.success_productsaved), success(main));
        // The server now holds 38 on hand for P1's mapping at LOC1.
        assertEquals(38, server.onHand(StubServer.P1_MAP_L1));
        waitUntil(() -> count(main) > 0 && row(main, 0).equals("FILL-007"));   // reloaded: P1 is counted now

        // A scan in Cycle mode opens the editable quantity with the product's last count date.
        showQr(openScanner(main), StubServer.LOC1_GUID + "|" + StubServer.P2_MAP_L1);
        waitUntil(() -> current(main) instanceof ProductDetailsFragment);
        // The details screen searches for P2 by its manufacturer part number, and that search is
        // how it learns the cycle date.
        waitUntil(() -> server.calls().stream().anyMatch(c -> c.path().endsWith("SearchProducts") && c.query().contains(StubServer.P2_MFR_PART)));
        String counted = day(server.mapping(StubServer.P2_MAP_L1).lastCycleCountDate);
        waitUntil(() -> counted.equals(text(main, R.id.text_productdetails_cycledate)));   // set when the search comes back
        assertTrue(main.findViewById(R.id.text_productdetails_cycledate).isShown());
        assertTrue(main.findViewById(R.id.edit_productdetails_quantity).isShown());
    }
}

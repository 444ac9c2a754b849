/*
 * Robolectric tests of receiving a shipment: the shipment number is typed or scanned and looked up
 * on the stub server, and the quantities entered in the receive list are saved per stock location
 * and into a new bin. toReceiveIntro() and receive() lead from login to the intro screen and then
 * to the receive list, storing the activity in main for the helpers. Scanning runs the real
 * barcode view: openReceiveScanner() installs a fake back camera through ProductTest and starts
 * its preview, and showToCamera() renders a Code-128 into a raw NV21 frame and feeds it to the
 * camera's preview callback. The tests also check refused input, failed saves and the help
 * screen's picture.
 */
package com.cyritro.mouserinventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyritro.mouserinventory.ui.common.SuccessDialog;
import com.cyritro.mouserinventory.ui.main.MainActivity;
import com.cyritro.mouserinventory.ui.navigation.NavigationFragment;
import com.cyritro.mouserinventory.ui.receive.RecieveFragment;
import com.cyritro.mouserinventory.ui.receiveintro.ReceiveIntroFragment;
import com.cyritro.mouserinventory.ui.scan.ScannerFragment;
import com.cyritro.mouserinventory.ui.scaninfo.ScannerInfoFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.time.Duration;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.CameraWrapper;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import stubserver.StubServer;

public class ReceiveTest extends AppTestBase {
    /**
     * Activity of the current test, set by toReceiveIntro(); every helper that reads the screen
     * goes through it.
     */
    private MainActivity main;

    private void toReceiveIntro() {
        main = loginToHome(false);
        click(main, R.id.receive_button);
        assertTrue(current(main) instanceof ReceiveIntroFragment);
    }

    /**
     * Types the shipment number into the intro field and waits for the lookup to open the receive
     * list.
     */
    private RecyclerView receive(String ibn) {
        toReceiveIntro();
        type(main, R.id.edittext_receiveinfo_ibm, ibn);
        click(main, R.id.button_receiveinfo_find);
        waitUntil(() -> current(main) instanceof RecieveFragment);
        return main.findViewById(R.id.recycler_recieve);
    }

    /** A row of the receive list, laid out tall enough that every row is bound. */
    private static View row(RecyclerView list, int pos) {
        // The width is exact and the height is at most 10000 pixels, so the list wraps its rows
        // and every row is laid out with a view holder; an unbound row would give null here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 10000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(RecyclerView list, int pos, int id) {
        return ((TextView) row(list, pos).findViewById(id)).getText().toString();
    }

    /**
     * setText fires any TextWatcher on the field, the same as typing would.
     */
    private static void typeIn(RecyclerView list, int pos, int id, String text) {
        ((EditText) row(list, pos).findViewById(id)).setText(text);
    }

    /** The list scrolled to its end and back on a screen one row high: rows that left it are bound again from reused holders. */
    private static void scrollToEndAndBackOnShortScreen(RecyclerView list) {
        // Measuring the list one row high while it shows the last row leaves only that row bound,
        // and the earlier rows' holders go to the recycler. The next row() call measures tall
        // again and binds those rows anew, possibly into holders that showed other rows.
        int last = list.getAdapter().getItemCount() - 1;
        int height = row(list, last).getHeight();
        list.scrollToPosition(last);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        list.scrollToPosition(0);
    }

    /**
     * The last row holds the add button, and clicking it submits every entered quantity.
     */
    private static void add(RecyclerView list) {
        row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.button_pullproduct).performClick();
    }

    private static String latestAlertMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Opens the scanner from the Receive screen with a back camera (mounted at 90 degrees) allowed. */
    private ScannerFragment openReceiveScanner() throws Exception {
        ProductTest.installCamera();
        toReceiveIntro();
        click(main, R.id.button_receiveinfo_scan);
        ScannerFragment scanner = (ScannerFragment) current(main);
        // Waits until the scanner view has opened its camera preview; showCameraPreview is then
        // called by hand because no real surface reports itself ready.
        waitUntil(() -> ProductTest.preview(scanner.scannerView) != null);
        ProductTest.preview(scanner.scannerView).showCameraPreview(); // what a ready preview surface triggers
        return scanner;
    }

    /** One preview frame (NV21, portrait phone) showing a Code-128 of the text, decoded by dm7's view. */
    private static void showToCamera(ScannerFragment scanner, String text) throws Exception {
        // mCameraWrapper is a private field of dm7's view, read by reflection to reach the fake
        // camera whose preview callback receives the frame.
        java.lang.reflect.Field wrapper = BarcodeScannerView.class.getDeclaredField("mCameraWrapper");
        wrapper.setAccessible(true);
        Camera camera = ((CameraWrapper) wrapper.get(scanner.scannerView)).mCamera;
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Width and height 0 ask the writer for the code's minimum size, a matrix whose row 0
        // holds the bars and is the only row read below.
        BitMatrix code = new Code128Writer().encode(text, BarcodeFormat.CODE_128, 0, 0);
        // left centres the code across the frame's height, which becomes the upright image's width
        // after the 90 degree turn. For example, with h 480 and a 200-module code, left is 140, so
        // the bars fill raw rows 140 to 339.
        int w = size.width, h = size.height, scale = 1, left = (h - code.getWidth() * scale) / 2;
        // NV21 is a full-size luminance plane followed by a half-size interleaved chroma plane,
        // hence 3/2 bytes per pixel; only the luminance plane is filled, and the chroma bytes stay
        // 0.
        byte[] frame = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int column = (h - 1 - y - left) / scale; // the sensor turned 90 degrees: raw rows are upright columns
                // The first test stops && before code.get whenever column would be negative. Every
                // x in a raw row gets the same value, so each raw row is a solid bar or a gap.
                boolean bar = h - 1 - y >= left && column < code.getWidth() && code.get(column, 0);
                // Luminance 0 is black for a bar, and 255 is white for a gap.
                frame[x + y * w] = (byte) (bar ? 0 : 255);
            }
        }
        // Delivers the frame as if it came from the camera, then runs the main looper so that work
        // the decode posted there is done before returning.
        shadowOf(camera).invokePreviewCallback(frame);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the info screen from the current screen's menu and returns its picture view.
     */
    private ImageView infoPicture() {
        shadowOf(main).clickMenuItem(R.id.menu_item_info);
        assertTrue(current(main) instanceof ScannerInfoFragment);
        return main.findViewById(R.id.image_scannerinfo);
    }

    @Test
    public void typedShipmentNumberOpensReceiveWithItsStockLocations() {
        RecyclerView list = receive(StubServer.IBN_STOCKED);
        // The stocked shipment gives seven rows: the order at row 0, the two existing locations at
        // rows 2 and 3, the new-bin fields at row 5 and the add button last.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("SO-1001", text(list, 0, R.id.text_receiveproduct_order));
        assertEquals(StubServer.LOC1_NAME, text(list, 2, R.id.text_stockitem_room));
        assertEquals(StubServer.LOC2_NAME, text(list, 3, R.id.text_stockitem_room));
        assertEquals(StubServer.P1_MFR_PART, main.getSupportActionBar().getTitle());
    }

    @Test
    public void emptyOrUnknownShipmentNumberShowsItsError() {
        toReceiveIntro();
        // Finding with an empty field sets an error on the field. An unknown number goes to the
        // server, and once the find button shows again the no-product alert is checked.
        click(main, R.id.button_receiveinfo_find);
        EditText field = main.findViewById(R.id.edittext_receiveinfo_ibm);
        assertEquals(main.getString(R.string.receiveintro_ibmerror_text), field.getError().toString());
        type(main, R.id.edittext_receiveinfo_ibm, "999999");
        click(main, R.id.button_receiveinfo_find);
        waitUntil(() -> main.findViewById(R.id.button_receiveinfo_find).isShown());
        assertEquals(main.getString(R.string.receiveintro_noproduct_text), latestAlertMessage());
        assertTrue(current(main) instanceof ReceiveIntroFragment);
    }

    @Test
    public void scannedShipmentBarcodeOpensReceive() throws Exception {
        ScannerFragment scanner = openReceiveScanner();
        showToCamera(scanner, StubServer.IBN_STOCKED);
        waitUntil(() -> current(main) instanceof RecieveFragment);
        assertEquals("SO-1001", text(main.findViewById(R.id.recycler_recieve), 0, R.id.text_receiveproduct_order));
    }

    @Test
    public void scannedUnknownBarcodeShowsErrorAndLongOnesAreIgnored() throws Exception {
        ScannerFragment scanner = openReceiveScanner();
        showToCamera(scanner, "999999");
        waitUntil(() -> main.getString(R.string.scanner_find_product_error).equals(latestAlertMessage()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the preview resumes
        // A seven-character code is ignored: the progress view stays invisible, so no lookup
        // started, and the scanner stays open.
        showToCamera(scanner, "1234567");
        assertEquals(View.INVISIBLE, main.findViewById(R.id.progress_scanner).getVisibility()); // no lookup
        assertTrue(current(main) instanceof ScannerFragment);
    }

    @Test
    public void receivedQuantitiesAreSavedAtEveryLocationAndInANewBin() {
        RecyclerView list = receive(StubServer.IBN_STOCKED);
        // Row 2 gets 3 before the scroll. Afterwards row 2 must still read 3 and row 3 must be
        // empty, so entered text stays with its row position rather than with the reused holder.
        typeIn(list, 2, R.id.edit_stockitem_quantity, "3");
        scrollToEndAndBackOnShortScreen(list);   // each quantity stays with its location
        assertEquals("3", text(list, 2, R.id.edit_stockitem_quantity));
        assertEquals("", text(list, 3, R.id.edit_stockitem_quantity));
        typeIn(list, 3, R.id.edit_stockitem_quantity, "4");
        typeIn(list, 5, R.id.edit_newbin_name, "R9");
        typeIn(list, 5, R.id.edit_newbin_quantity, "2");
        // The entries total 3 + 4 + 2 = 9, within the 10 shipped, so the add goes through.
        add(list);
        // The success dialog is found under an empty tag and is shown over the navigation screen.
        waitUntil(() -> current(main) instanceof NavigationFragment && main.getSupportFragmentManager().findFragmentByTag("") != null);
        // Existing stock rises by the received amounts: 40 + 3 = 43 at the first location and 12 +
        // 4 = 16 at the second, and the new bin R9 is created at the first location holding 2.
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
        // Adding with nothing entered gives the no-bin alert; 6 at a location plus 5 in a new bin
        // is 11, above the 10 shipped, which gives the quantity-max alert.
        add(list);
        assertEquals(main.getString(R.string.receiveproduct_nobin_text), latestAlertMessage());
        typeIn(list, 2, R.id.edit_stockitem_quantity, "6");
        typeIn(list, 5, R.id.edit_newbin_quantity, "5");
        add(list);
        assertEquals(main.getString(R.string.receiveproduct_quantitymax_text), latestAlertMessage());
        // cleared fields must add nothing to the total: 11 alone is above the 10 shipped
        typeIn(list, 2, R.id.edit_stockitem_quantity, "");
        typeIn(list, 5, R.id.edit_newbin_quantity, "");
        typeIn(list, 3, R.id.edit_stockitem_quantity, "11");
        add(list);
        assertEquals(main.getString(R.string.receiveproduct_quantitymax_text), latestAlertMessage());
        // None of the refused adds changed stock on the server.
        assertEquals(40, server.onHand(StubServer.P1_MAP_L1));
        assertEquals(12, server.onHand(StubServer.P1_MAP_L2));
        // With the server stopped, a valid add of 1 fails: the error alert shows, the receive
        // screen stays, and its add button is shown again.
        server.stop();
        typeIn(list, 3, R.id.edit_stockitem_quantity, "1");
        add(list);
        waitUntil(() -> main.getString(R.string.receiveproduct_error_text).equals(latestAlertMessage()));
        assertTrue(current(main) instanceof RecieveFragment);
        assertTrue(row(list, 6).findViewById(R.id.button_pullproduct).isShown());
    }

    @Test
    public void helpShowsTheBarcodePictureForReceivingAndTheQrPictureOtherwise() throws Exception {
        toReceiveIntro();
        // The help picture depends on where the help is opened from: the receive intro and the
        // receive scanner show the barcode picture, and the product-finding scanner shows the QR
        // picture.
        assertEquals(R.drawable.ic_barcode_info, shadowOf(infoPicture().getDrawable()).getCreatedFromResId());
        assertEquals(main.getString(R.string.scaninfo_barcode_title), ((TextView) main.findViewById(R.id.text_scannerinfo)).getText().toString());
        assertEquals(main.getString(R.string.scaninfo_title), main.getSupportActionBar().getTitle());
        main.getSupportFragmentManager().popBackStackImmediate();
        click(main, R.id.button_receiveinfo_scan);
        assertEquals(R.drawable.ic_barcode_info, shadowOf(infoPicture().getDrawable()).getCreatedFromResId());
        // Pops the back stack up to and including the entry named home, so the find-product button
        // is on screen.
        main.getSupportFragmentManager().popBackStackImmediate("home", androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        click(main, R.id.find_product_button);
        shadowOf(main).clickMenuItem(R.id.menu_item_scan);
        assertTrue(current(main) instanceof ScannerFragment);
        assertEquals(R.drawable.ic_sample_qr, shadowOf(infoPicture().getDrawable()).getCreatedFromResId());
        assertEquals(main.getString(R.string.scaninfo_QR_title), ((TextView) main.findViewById(R.id.text_scannerinfo)).getText().toString());
    }
}

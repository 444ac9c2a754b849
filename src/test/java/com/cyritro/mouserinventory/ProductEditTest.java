/*
 * Tests the product entry form against StubServer: editing an existing product, adding a new one,
 * and the prompt shown before unsaved changes are dropped. chooseAndCrop plays both sides of the
 * image pick. It writes a real JPEG, answers the chooser with its URI, launches CropActivity with
 * the crop request the main activity started, and hands the cropper's result back. Each test
 * checks the screen after saving and then reads the server's records to confirm what was stored.
 * UI helpers such as text, row and alert come from ProductTest.
 */
package com.cyritro.mouserinventory;

import static com.cyritro.mouserinventory.ProductTest.alert;
import static com.cyritro.mouserinventory.ProductTest.count;
import static com.cyritro.mouserinventory.ProductTest.home;
import static com.cyritro.mouserinventory.ProductTest.menu;
import static com.cyritro.mouserinventory.ProductTest.menuItem;
import static com.cyritro.mouserinventory.ProductTest.row;
import static com.cyritro.mouserinventory.ProductTest.rowView;
import static com.cyritro.mouserinventory.ProductTest.success;
import static com.cyritro.mouserinventory.ProductTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.test.core.app.ApplicationProvider;

import com.canhub.cropper.BitmapUtils;
import com.canhub.cropper.CropImageView;
import com.cyritro.mouserinventory.ui.crop.CropActivity;
import com.cyritro.mouserinventory.ui.main.MainActivity;
import com.cyritro.mouserinventory.ui.navigation.NavigationFragment;
import com.cyritro.mouserinventory.ui.productdetails.ProductDetailsFragment;
import com.cyritro.mouserinventory.ui.productentry.ProductEntryFragment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import stubserver.StubServer;

/** The product entry form: add (J9), edit (J14), choose and crop an image (J10), unsaved changes. */
public class ProductEditTest extends AppTestBase {

    void restartServer() throws IOException {
        // The new server binds the old port, so the app can still reach it after a server.stop()
        // in the same test.
        server = StubServer.start(server.port());
    }

    /** The user picks a small JPEG in the system chooser, then crops it in CropActivity. */
    static void chooseAndCrop(MainActivity main, boolean crop) throws IOException {
        File picked = new File(main.getCacheDir(), "picked.jpg");
        // A 64x48 RGB image with one red pixel is written as JPEG, which gives the cropper a file
        // it can decode.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        image.setRGB(10, 10, 0xff0000);
        ImageIO.write(image, "jpg", picked);
        // The permission is granted before the click because the next step expects the click to
        // start the chooser directly.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(main, R.id.button_productentry_choose);
        coverWithOtherActivity(main);
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // Answering the chooser with RESULT_OK and the file URI makes the main activity start its
        // crop request, which is read on the next line.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropRequest = shadowOf(main).getNextStartedActivityForResult().intent;
        // The cropper receives the picked file as a string extra named "URI".
        assertEquals(Uri.fromFile(picked).toString(), cropRequest.getStringExtra("URI"));
        // The host has no EGL to ask for the largest texture: the cropper gets its own fallback, 2048.
        ReflectionHelpers.setStaticField(BitmapUtils.class, "mMaxTextureSize", 2048);
        CropActivity cropper = launch(CropActivity.class, cropRequest);
        CropImageView view = cropper.findViewById(R.id.view_crop);
        // The crop view has loaded the image once its whole-image rectangle is set, and only then
        // can crop or cancel act on it.
        waitUntil(() -> view.getWholeImageRect() != null);
        // Passing true crops and saves the image. Passing false cancels, which leaves the form
        // without an image.
        click(cropper, crop ? R.id.imagebutton_crop : R.id.imagebutton_cancel);
        waitUntil(cropper::isFinishing);
        // The cropper's result code and intent are delivered to the main activity as the answer to
        // cropRequest, closing the round trip the framework would make on a device.
        shadowOf(main).receiveResult(cropRequest, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        returnTo(main);
    }

    @Test
    public void editedDetailsAndCroppedImageAreSaved() throws Exception {
        MainActivity main = home();
        click(main, R.id.find_product_button);
        // The first page of the listing holds 25 rows.
        waitUntil(() -> count(main) == 25);
        // Row 1 is the second product, P2, whose manufacturer part number the form must show.
        rowView(main, 1).performClick();
        waitUntil(() -> current(main) instanceof ProductDetailsFragment);
        menuItem(main, R.id.menu_item_edit);
        assertTrue(current(main) instanceof ProductEntryFragment);
        // ids and filled are parallel arrays: the field ids[i] must already hold filled[i] from
        // the product being edited.
        int[] ids = {R.id.edittext_productentry_manufacturernumber, R.id.edittext_productentry_manufacturername,
                R.id.edittext_productentry_vendornumber, R.id.edittext_productentry_bin, R.id.edittext_productentry_quantity};
        String[] filled = {StubServer.P2_MFR_PART, "Microchip Technology", "556-ATMEGA328P-PU", "B2", "5"};
        for (int i = 0; i < ids.length; i++) assertEquals(filled[i], text(main, ids[i]));
        type(main, R.id.edittext_productentry_bin, "B9");
        type(main, R.id.edittext_productentry_description, "MCU 28-DIP");
        type(main, R.id.edittext_productentry_quantity, "6");
        chooseAndCrop(main, true);
        // After a crop, the choose button is relabelled with the change-image text.
        assertEquals(main.getString(R.string.edit_product_change_text), text(main, R.id.button_productentry_choose));
        click(main, R.id.button_savechanges);
        // An edit returns to the details screen, which shows the success dialog.
        waitUntil(() -> current(main) instanceof ProductDetailsFragment && success(main) != null);
        assertEquals(main.getString(R.string.success_productsaved), success(main));
        assertEquals("B9", text(main, R.id.text_productdetails_bin));
        assertEquals("MCU 28-DIP", text(main, R.id.text_productdetails_description));
        assertEquals("6", text(main, R.id.text_productdetails_quantity));
        // The bin and on-hand quantity are stored on the mapping P2_MAP_L1, and the description is
        // stored on the product record.
        assertEquals("B9", server.mapping(StubServer.P2_MAP_L1).bin);
        assertEquals(6, server.onHand(StubServer.P2_MAP_L1));
        assertEquals("MCU 28-DIP", server.product(StubServer.P2_ID).description);
        // The saved image bytes must decode as an image, which proves the cropped picture was
        // uploaded.
        assertNotNull(ImageIO.read(new ByteArrayInputStream(server.image(StubServer.P2_GUID))));
    }

    @Test
    public void addedProductIsCreatedWithItsImageAndFound() throws Exception {
        MainActivity main = home();
        click(main, R.id.add_product_button);
        assertEquals(main.getString(R.string.page_add_product), main.getSupportActionBar().getTitle());
        View save = main.findViewById(R.id.button_savechanges);
        // Save starts disabled. A single space in the name keeps it disabled, and the part number
        // alone enables it while the name is still blank.
        assertFalse(save.isEnabled());
        type(main, R.id.edittext_productentry_manufacturername, " ");
        assertFalse(save.isEnabled());
        type(main, R.id.edittext_productentry_manufacturernumber, "GRM-1");
        assertTrue(save.isEnabled());
        click(main, R.id.button_savechanges);
        EditText quantity = main.findViewById(R.id.edittext_productentry_quantity);
        // An empty quantity and a negative quantity, -2, give the same field error.
        assertEquals(main.getString(R.string.edit_product_quantity_error), quantity.getError().toString());
        type(main, R.id.edittext_productentry_quantity, "-2");
        click(main, R.id.button_savechanges);
        assertEquals(main.getString(R.string.edit_product_quantity_error), quantity.getError().toString());
        // Neither rejected quantity produced a save request on the server, so quantity checks
        // happen in the form.
        assertTrue(server.calls().stream().noneMatch(c -> c.path().endsWith("SaveUpdateProductDetails")));
        type(main, R.id.edittext_productentry_quantity, "12");
        click(main, R.id.button_savechanges);   // a blank name passes the form, the server refuses it
        assertEquals(main.getString(R.string.edit_product_update_error), alert());
        type(main, R.id.edittext_productentry_manufacturername, "Murata");
        type(main, R.id.edittext_productentry_bin, "D4");
        type(main, R.id.edittext_productentry_description, "Capacitor 0.1uF");
        server.stop();
        click(main, R.id.button_savechanges);
        // With the server stopped, the save fails with the same update error alert that the
        // server's refusal gave.
        assertEquals(main.getString(R.string.edit_product_update_error), alert());
        // The server is restarted before the image is chosen, so the crop and the final save both
        // reach it.
        restartServer();
        chooseAndCrop(main, true);
        click(main, R.id.button_savechanges);
        // Adding a product returns to the navigation screen, whereas an edit returns to the
        // details screen.
        waitUntil(() -> current(main) instanceof NavigationFragment && success(main) != null);
        assertEquals(main.getString(R.string.success_productadded), success(main));
        StubServer.ProductRec added = server.productByMfrPartNumber("GRM-1");
        assertEquals("Murata", added.mfrName);
        // The new product's first mapping records location LOC1, bin D4 and on-hand 12.
        StubServer.MappingRec at = server.mappingsOf(added.id).get(0);
        assertEquals(StubServer.LOC1_GUID, at.locationGuid);
        assertEquals("D4", at.bin);
        assertEquals(12, at.onHand);
        assertNotNull(ImageIO.read(new ByteArrayInputStream(server.image(added.guid))));

        click(main, R.id.find_product_button);
        waitUntil(() -> count(main) == 25);
        SearchView search = (SearchView) menu(main).findItem(R.id.action_search).getActionView();
        search.setQuery("GRM-1", true);
        // Searching the product list for the new part number finds exactly that one row.
        waitUntil(() -> count(main) == 1 && row(main, 0).equals("GRM-1"));
    }

    @Test
    public void entryFormAsksBeforeDroppingChanges() throws Exception {
        MainActivity main = home();
        click(main, R.id.add_product_button);
        main.onBackPressed();   // nothing typed: leaves at once
        assertTrue(current(main) instanceof NavigationFragment);
        click(main, R.id.add_product_button);
        type(main, R.id.edittext_productentry_manufacturername, "Yageo");
        type(main, R.id.edittext_productentry_manufacturernumber, "RC-2");
        type(main, R.id.edittext_productentry_quantity, "3");
        main.onBackPressed();
        // alert() dismisses the unsaved-changes dialog, and the form must still be the current
        // screen afterwards.
        assertEquals(main.getString(R.string.dialog_unsaved_text), alert());
        assertTrue(current(main) instanceof ProductEntryFragment);

        // Back from the chooser and a cancelled crop: the form is as it was, and Back still asks.
        chooseAndCrop(main, false);
        // After the cancelled crop, the choose button keeps its choose-image text.
        assertEquals(main.getString(R.string.edit_product_choose_text), text(main, R.id.button_productentry_choose));
        assertEquals("RC-2", text(main, R.id.edittext_productentry_manufacturernumber));
        main.onBackPressed();
        assertEquals(main.getString(R.string.dialog_unsaved_text), alert());
        click(main, R.id.button_savechanges);
        waitUntil(() -> current(main) instanceof NavigationFragment && success(main) != null);
        StubServer.ProductRec added = server.productByMfrPartNumber("RC-2");
        assertEquals(3, server.mappingsOf(added.id).get(0).onHand);
        // No image is stored for the product, since the crop was cancelled.
        assertNull(server.image(added.guid));
    }
}

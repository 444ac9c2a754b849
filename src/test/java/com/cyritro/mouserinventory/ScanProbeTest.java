package com.cyritro.mouserinventory;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;

import com.cyritro.mouserinventory.ui.main.MainActivity;
import com.cyritro.mouserinventory.ui.scan.ScannerFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.squareup.picasso.PicassoProvider;

import me.dm7.barcodescanner.core.CameraPreview;
import me.dm7.barcodescanner.core.CameraWrapper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;
import stubserver.StubServer;

public class ScanProbeTest extends AppTestBase {
    @Before
    public void installPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.cyritro.mouserinventory.com.squareup.picasso");
    }

    static CameraPreview find(View v) {
        if (v instanceof CameraPreview) return (CameraPreview) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            CameraPreview p = find(((ViewGroup) v).getChildAt(i));
            if (p != null) return p;
        }
        return null;
    }

    @Test
    public void probe() throws Exception {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        MainActivity main = loginToHome(true);
        click(main, R.id.find_product_button);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        waitUntil(() -> toolbar.getMenu().findItem(R.id.menu_item_scan) != null);
        toolbar.getMenu().performIdentifierAction(R.id.menu_item_scan, 0);
        ScannerFragment scanner = (ScannerFragment) current(main);
        waitUntil(() -> find(scanner.scannerView) != null);
        CameraPreview preview = find(scanner.scannerView);
        preview.showCameraPreview();
        Camera camera = ((CameraWrapper) ReflectionHelpers.getField(scanner.scannerView, "mCameraWrapper")).mCamera;
        Camera.Size size = camera.getParameters().getPreviewSize();
        System.out.println("SIZE " + size.width + "x" + size.height + " view " + scanner.scannerView.getWidth() + "x" + scanner.scannerView.getHeight());
        int w = size.width, h = size.height;
        BitMatrix m = new QRCodeWriter().encode(StubServer.QR_P1_L1, BarcodeFormat.QR_CODE, h / 2, h / 2);
        byte[] frame = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 255);
        int ox = (w - m.getWidth()) / 2, oy = (h - m.getHeight()) / 2;
        for (int y = 0; y < m.getHeight(); y++) for (int x = 0; x < m.getWidth(); x++) if (m.get(x, y)) frame[(oy + y) * w + ox + x] = 0;
        shadowOf(camera).invokePreviewCallback(frame);
        waitUntil(() -> !(current(main) instanceof ScannerFragment));
        System.out.println("NOW " + current(main) + " " + main.getSupportActionBar().getTitle());
    }
}

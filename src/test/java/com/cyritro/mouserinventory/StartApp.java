package com.cyritro.mouserinventory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command (README): starts the stand-in server, launches the launcher activity of the
 * manifest pointed at it, follows where it routes, prints the screen it reached and writes a PNG of
 * it to target/screen.png. Not part of the test run: `mvn -B test -Dtest=StartApp`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ApplicationProvider.getApplicationContext().getPackageName());
        List<ResolveInfo> launchers = ApplicationProvider.getApplicationContext().getPackageManager().queryIntentActivities(intent, 0);
        Activity screen = launch(Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class), intent);
        Intent next = nextStartedActivity();
        screen = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int frame = 0; frame < 200; frame++) { // Robolectric's clock advances the view animations
            // Each frame is drawn at the current time, as a device's ViewRootImpl sets it before drawing.
            ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            root.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000); // the dim behind a dialog
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Stand-in server: " + server.baseUrl());
        System.out.println("Screen reached: " + screen.getClass().getName() + " (" + screen.getTitle() + "), picture: target/screen.png");
    }
}

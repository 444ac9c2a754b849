package com.cyritro.mouserinventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import com.cyritro.mouserinventory.ui.login.LoginActivity;
import com.cyritro.mouserinventory.ui.main.MainActivity;
import com.cyritro.mouserinventory.ui.splash.SplashActivity;

import com.squareup.picasso.PicassoProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import keystore.FakeAndroidKeyStore;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import stubserver.StubServer;

/**
 * Host part of the tests: the device key store stand-in, a fresh stand-in server per test with the
 * app's addresses pointed at it, and helpers to drive screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;
    /** The controller of each launched activity, for turning the device. */
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    @Before
    public void startHost() throws java.io.IOException {
        FakeAndroidKeyStore.install();
        // Each test is a fresh start of the app: no sticky event is left from an earlier one.
        EventBus.getDefault().removeAllStickyEvents();
        // Robolectric does not create the manifest's content providers; Picasso's gives it its context.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.cyritro.mouserinventory.com.squareup.picasso");
        server = StubServer.start(0);
        System.setProperty("inventory.server", server.baseUrl());
    }

    @After
    public void stopHost() {
        server.stop();
        controllers.clear();
    }

    /** Runs the main looper until the condition holds; network calls run on real threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static Intent nextStartedActivity() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext())
                .getNextStartedActivity()) != null);
        return next[0];
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** The device is turned: the activity is recreated from its saved state; returns the new one. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T rotate(T activity) {
        ActivityController<T> controller = (ActivityController<T>) controllers.remove(activity);
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** Another screen (the chooser, the cropper, the home screen) covers the app's activity: it pauses and stops. */
    protected static void coverWithOtherActivity(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performStop", from(boolean.class, false), from(String.class, "covered"));
    }

    /** The app's activity is in front again: it restarts and resumes, as after the chooser or the home screen. */
    protected static void returnTo(Activity activity) {
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performRestart", from(boolean.class, true));
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume", from(boolean.class, false), from(String.class, "back"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user goes to the home screen and comes back to the app. */
    protected static void leaveAndReturn(Activity activity) {
        coverWithOtherActivity(activity);
        returnTo(activity);
    }

    /** Splash -> login screen, as on a first start. */
    protected static LoginActivity startToLogin() {
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Intent next = nextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return launch(LoginActivity.class, next);
    }

    /** Splash -> login with the seeded user -> home; the first-run privacy prompt is answered. */
    protected static MainActivity loginToHome(boolean acceptAnalytics) {
        LoginActivity login = startToLogin();
        type(login, R.id.edit_username, StubServer.USERNAME);
        type(login, R.id.edit_password, StubServer.PASSWORD);
        click(login, R.id.button_signin);
        Intent next = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());   // Back on home leaves the app
        MainActivity main = launch(MainActivity.class, next);
        Fragment prompt = main.getSupportFragmentManager().findFragmentByTag("privacy_prompt");
        if (prompt != null) {
            prompt.requireView().findViewById(acceptAnalytics ? R.id.button_privacy_accept : R.id.button_privacy_decline).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Home's title (the selected location) is read from the cache off the main thread.
        waitUntil(() -> StubServer.LOC1_NAME.equals(String.valueOf(main.getSupportActionBar().getTitle())));
        return main;
    }

    /** The fragment shown in the main activity's container. */
    protected static Fragment current(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    protected static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        assertNotNull(field);
        field.setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

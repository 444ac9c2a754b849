/*
 * Robolectric tests of the account flows, each driving real activities against the stub server and
 * checking the screens, the intents started, the cached files and the recorded server calls. The
 * tests cover the register dialog and sign-up link, the login screen when a session is stored but
 * the server is down, switching location, the picker with a missing or broken cache file, and
 * log-out. Background work is awaited by polling with waitUntil and by idling the main looper.
 */
package com.cyritro.mouserinventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyritro.mouserinventory.ui.cyclecount.CycleCountFragment;
import com.cyritro.mouserinventory.ui.login.LoginActivity;
import com.cyritro.mouserinventory.ui.main.MainActivity;
import com.cyritro.mouserinventory.ui.main.UserDialogFragment;
import com.cyritro.mouserinventory.ui.navigation.NavigationFragment;
import com.cyritro.mouserinventory.ui.splash.SplashActivity;
import com.cyritro.mouserinventory.ui.userlocations.UserLocationsDialogFragment;


import dialog.ErrorDialogFragment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import stubserver.StubServer;

public class AccountTest extends AppTestBase {

    @Test
    public void registerDialogAndSignUpLink() {
        LoginActivity login = startToLogin();
        // The register dialog has the tag user, the same tag the profile dialog uses on the home
        // screen.
        DialogFragment register = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("user");
        assertTrue(register instanceof ErrorDialogFragment);
        Dialog dialog = register.getDialog();
        assertTrue(dialog.isShowing());
        ((android.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The dismissal is posted to the main looper, so the looper must run before isShowing
        // turns false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        click(login, R.id.text_signin_url);
        Intent web = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://inventory.example", web.getDataString());
    }

    @Test
    public void storedSessionWithServerDownOpensLoginWithoutRegisterDialog() {
        // A stored session exists here, so the register dialog, shown only without a session, must
        // stay absent even though the server is stopped.
        loginToHome(true);
        server.stop();
        LoginActivity login = startToLogin();
        assertNull(login.getSupportFragmentManager().findFragmentByTag("user"));
    }

    @Test
    public void selectLocationRetitlesHomeAndScopesFind() {
        waitForTitle(loginToHome(true), StubServer.LOC1_NAME);
        // A new start, then the user leaves the app and comes back before picking another location.
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class, splashToMain()).setup();
        // The title is checked again after a full stop and restart, so returning to the activity
        // must still show the same location.
        started.pause().stop().restart().start().resume();
        MainActivity main = started.get();
        waitForTitle(main, StubServer.LOC1_NAME);
        RecyclerView rows = openLocations(main);
        // The picker fills from the cache asynchronously; the stub user has two locations, LOC1
        // and LOC2.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.image_location_tick).getVisibility());
        assertEquals(View.INVISIBLE, row(rows, 1).findViewById(R.id.image_location_tick).getVisibility());
        assertEquals(StubServer.LOC2_NAME, ((TextView) row(rows, 1).findViewById(R.id.text_location_name)).getText().toString());

        row(rows, 1).performClick();
        waitUntil(() -> StubServer.LOC2_NAME.equals(String.valueOf(main.getSupportActionBar().getTitle())));
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.image_location_tick).getVisibility());
        // 200 ms of looper time are run before checking that the picker has closed after the
        // selection.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("locations"));

        click(main, R.id.find_product_button);
        assertTrue(current(main) instanceof CycleCountFragment);
        waitUntil(() -> server.calls().stream().anyMatch(c -> c.path().endsWith("/GetProducts")));
        // Every GetProducts call must carry LOC2's GUID, so no query went out with the old
        // location.
        assertTrue(server.calls().stream().filter(c -> c.path().endsWith("/GetProducts"))
                .allMatch(c -> c.query().contains(StubServer.LOC2_GUID)));

        // The choice is stored: a new start (auto-login) comes back to it.
        waitForTitle(restart(), StubServer.LOC2_NAME);
    }

    @Test
    public void locationPickerWithNoOrUnreadableList() throws Exception {
        MainActivity main = loginToHome(true);
        File locations = new File(main.getFilesDir(), "locations.json");
        // Cache reads run on the calling thread, so one idle delivers the (ignored) result.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        try {
            // The assertTrue on delete proves the file existed, so the empty list below comes from
            // its removal.
            assertTrue(locations.delete());
            assertEquals(0, openLocations(main).getAdapter().getItemCount());
            ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("locations")).dismiss();
            shadowOf(Looper.getMainLooper()).idle();

            // Text that is not JSON makes the cache read fail; the picker still shows zero rows
            // and does not crash.
            Files.writeString(locations.toPath(), "not json");
            assertEquals(0, openLocations(main).getAdapter().getItemCount());
        } finally {
            // Reset in finally so the immediate IO scheduler never leaks into later tests.
            RxJavaHooks.reset();
        }
        // The selected location has its own file, which the test left intact, so the title still
        // shows LOC1.
        waitForTitle(main, StubServer.LOC1_NAME);
    }

    @Test
    public void profileShowsUserAndLogOutReturnsToLogin() {
        MainActivity main = loginToHome(true);
        UserDialogFragment profile = openProfile(main);
        View view = profile.requireView();
        // The email arrives asynchronously; non-empty text means the user has loaded.
        waitUntil(() -> ((TextView) view.findViewById(R.id.text_user_email)).getText().length() > 0);
        assertEquals(StubServer.USER_FIRST_NAME + " " + StubServer.USER_LAST_NAME,
                ((TextView) view.findViewById(R.id.text_user_name)).getText().toString());
        assertEquals(StubServer.USER_EMAIL, ((TextView) view.findViewById(R.id.text_user_email)).getText().toString());

        view.findViewById(R.id.button_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(new File(main.getFilesDir(), "user.json").exists());

        // The unchanged call count shows that, with the credentials gone, the splash goes to login
        // without contacting the server.
        int before = server.calls().size();
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals(before, server.calls().size());
    }

    private static RecyclerView openLocations(MainActivity main) {
        home(main).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_location));
        shadowOf(Looper.getMainLooper()).idle();
        UserLocationsDialogFragment picker = (UserLocationsDialogFragment) main.getSupportFragmentManager().findFragmentByTag("locations");
        assertTrue(picker.getDialog().isShowing());
        return picker.requireView().findViewById(R.id.recycler_locations);
    }

    private static View row(RecyclerView rows, int position) {
        // A forced measure and layout makes the RecyclerView bind its holders, so the lookup below
        // can find the row.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 480, 800);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Home's title is read from the cache off the main thread. */
    private static void waitForTitle(MainActivity main, String title) {
        // String.valueOf turns a title that is not yet set into the text null, which never equals
        // a location name.
        waitUntil(() -> title.equals(String.valueOf(main.getSupportActionBar().getTitle())));
    }

    static NavigationFragment home(MainActivity main) {
        // The cast throws ClassCastException if any screen other than home is current.
        return (NavigationFragment) current(main);
    }

    static UserDialogFragment openProfile(MainActivity main) {
        home(main).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_user));
        shadowOf(Looper.getMainLooper()).idle();
        return (UserDialogFragment) main.getSupportFragmentManager().findFragmentByTag("user");
    }

    /** A new start from the splash screen with the stored session: the intent it starts. */
    private static Intent splashToMain() {
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Intent next = nextStartedActivity();
        // Fails unless the stored session sends the splash straight to MainActivity.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    static MainActivity restart() {
        return launch(MainActivity.class, splashToMain());
    }
}

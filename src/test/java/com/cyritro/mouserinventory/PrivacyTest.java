/*
 * Tests the privacy consent flow: a first sign-in shows the prompt, declining it hides it for
 * later starts, and no analytics hits are recorded after that. They also check that the switch
 * reached from the profile dialog stops hits and turns them back on, and that the choice survives
 * a restart. openPrivacySettings drives the profile dialog to the settings screen and returns the
 * switch, and hits() reads what the app's first tracker has recorded so far.
 */
package com.cyritro.mouserinventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.cyritro.mouserinventory.ui.login.LoginActivity;
import com.cyritro.mouserinventory.ui.main.MainActivity;
import com.cyritro.mouserinventory.ui.main.UserDialogFragment;
import com.cyritro.mouserinventory.ui.navigation.NavigationFragment;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import privacyprompt.PrivacyPromptFragment;
import privacysettings.PrivacySettingsFragment;
import stubserver.StubServer;

public class PrivacyTest extends AppTestBase {

    @Test
    public void promptIsAskedOnceAndDeclineSendsNoHits() {
        LoginActivity login = startToLogin();
        type(login, R.id.edit_username, StubServer.USERNAME);
        type(login, R.id.edit_password, StubServer.PASSWORD);
        click(login, R.id.button_signin);
        // Signing in starts the main screen as the next activity, and that intent is what gets
        // launched here.
        MainActivity main = launch(MainActivity.class, nextStartedActivity());
        DialogFragment prompt = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("privacy_prompt");
        assertTrue(prompt instanceof PrivacyPromptFragment);
        assertTrue(prompt.getDialog().isShowing());

        prompt.requireView().findViewById(R.id.button_privacy_decline).performClick();
        // The dismissal is posted to the main looper, so it has to run before the fragment can be
        // gone by tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("privacy_prompt"));
        // Opening the profile would record a "Profile Popup" screen hit if analytics were on, so
        // both openings give the final empty check something to catch.
        AccountTest.openProfile(main);

        // After a restart the stored decline must keep the prompt from coming back.
        MainActivity again = AccountTest.restart();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("privacy_prompt"));
        AccountTest.openProfile(again);
        assertTrue(hits().isEmpty());
    }

    @Test
    public void settingsSwitchStopsAndRestartsHits() {
        MainActivity main = loginToHome(true);
        CompoundButton analytics = openPrivacySettings(main);
        // "&cd" is the screen-name parameter of an Analytics hit, so this checks that opening the
        // profile was recorded while analytics was still on.
        assertTrue(hits().stream().anyMatch(hit -> "Profile Popup".equals(hit.get("&cd"))));
        assertTrue(analytics.isChecked());

        analytics.performClick();
        main.onBackPressed();
        assertTrue(current(main) instanceof NavigationFragment);
        // With analytics off, opening the profile must leave this count unchanged.
        int sent = hits().size();
        AccountTest.openProfile(main);
        assertEquals(sent, hits().size());

        // A new start reads the stored choice.
        MainActivity again = AccountTest.restart();
        analytics = openPrivacySettings(again);
        assertFalse(analytics.isChecked());
        analytics.performClick();
        again.onBackPressed();
        assertTrue(current(again) instanceof NavigationFragment);
        // Once the switch is back on, returning to the navigation screen records a "Home" screen
        // hit as the latest one.
        assertEquals("Home", hits().get(hits().size() - 1).get("&cd"));
    }

    private static CompoundButton openPrivacySettings(MainActivity main) {
        UserDialogFragment profile = AccountTest.openProfile(main);
        profile.requireView().findViewById(R.id.button_privacy).performClick();
        assertTrue(current(main) instanceof PrivacySettingsFragment);
        // The profile dialog, tagged "user", closes when the settings screen opens.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("user"));
        assertEquals(main.getString(R.string.privacy_settings_title), main.getSupportActionBar().getTitle());
        return main.findViewById(R.id.switch_privacy_analytics);
    }

    /** What the app's analytics tracker has sent, read from the Google Analytics stand-in. */
    private static List<Map<String, String>> hits() {
        // Only the first tracker is read, and get(0) throws if the app has created none.
        return GoogleAnalytics.getInstance(ApplicationProvider.getApplicationContext()).getTrackers().get(0).getSentHits();
    }
}

/*
 * Checks the login screen: the seeded user reaches home with its six buttons and the location
 * title, empty fields show both field errors without any request, and a wrong password shows the
 * login error dialog and starts no screen.
 */
package com.cyritro.mouserinventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.cyritro.mouserinventory.ui.login.LoginActivity;
import com.cyritro.mouserinventory.ui.main.MainActivity;
import com.cyritro.mouserinventory.ui.navigation.NavigationFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import stubserver.StubServer;

public class LoginTest extends AppTestBase {
    @Test
    public void seededUserReachesHome() {
        // Accepts analytics at the privacy prompt, the other branch of loginToHome.
        MainActivity main = loginToHome(true);
        assertTrue(current(main) instanceof NavigationFragment);
        for (int id : new int[] {R.id.pull_inventory_button, R.id.cycle_count_button, R.id.find_product_button,
                R.id.add_product_button, R.id.receive_button, R.id.order_button}) {
            assertTrue(main.findViewById(id).isShown());
        }
        // The literal must equal StubServer.LOC1_NAME, which loginToHome already waited for.
        assertEquals("Main Stockroom", main.getSupportActionBar().getTitle());
    }

    @Test
    public void emptyFieldsShowBothErrorsAndSendNothing() {
        LoginActivity login = startToLogin();
        // Comparing the request count after the click shows validation stops before any request is
        // sent.
        int calls = server.calls().size();

        click(login, R.id.button_signin);

        assertEquals(login.getString(R.string.login_username_error), ((EditText) login.findViewById(R.id.edit_username)).getError().toString());
        assertEquals(login.getString(R.string.login_password_error), ((EditText) login.findViewById(R.id.edit_password)).getError().toString());
        assertEquals(calls, server.calls().size());
    }

    @Test
    public void wrongPasswordShowsTheLoginError() {
        LoginActivity login = startToLogin();
        type(login, R.id.edit_username, StubServer.USERNAME);
        type(login, R.id.edit_password, "wrong");

        click(login, R.id.button_signin);
        String error = login.getString(R.string.login_error_text);
        // The dialog follows the server's reply, so the test waits; String.valueOf turns a missing
        // message into "null", which never equals the error.
        waitUntil(() -> error.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));

        // No started activity means the app stays on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}

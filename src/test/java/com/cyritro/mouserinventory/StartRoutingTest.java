/*
 * Checks where SplashActivity routes at start: to LoginActivity when nobody is logged in, and to
 * MainActivity once credentials are stored. In the second case the splash must call Authenticate
 * on the stub server once more. Both cases also require the splash to finish itself.
 */
package com.cyritro.mouserinventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cyritro.mouserinventory.ui.login.LoginActivity;
import com.cyritro.mouserinventory.ui.main.MainActivity;
import com.cyritro.mouserinventory.ui.splash.SplashActivity;

import org.junit.Test;

public class StartRoutingTest extends AppTestBase {
    @Test
    public void nobodyLoggedInOpensLogin() {
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedCredentialsLogInAgainAndOpenMain() {
        loginToHome(true);
        // Counts the Authenticate calls made by loginToHome first, so the later check can require
        // exactly one more from the splash.
        long logins = server.calls().stream().filter(c -> c.path().endsWith("/Authenticate")).count();

        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));

        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(logins + 1, server.calls().stream().filter(c -> c.path().endsWith("/Authenticate")).count());
    }
}

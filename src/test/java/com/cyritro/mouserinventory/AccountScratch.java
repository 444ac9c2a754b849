package com.cyritro.mouserinventory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyritro.mouserinventory.ui.main.MainActivity;
import com.cyritro.mouserinventory.ui.splash.SplashActivity;
import com.cyritro.mouserinventory.ui.navigation.NavigationFragment;
import com.cyritro.mouserinventory.ui.userlocations.UserLocationsDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

public class AccountScratch extends AppTestBase {
    @Test
    public void backgroundThenSelect() {
        loginToHome(true);
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Intent next = nextStartedActivity();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = c.get();
        c.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        c.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        ((NavigationFragment) current(main)).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_location));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = ((UserLocationsDialogFragment) main.getSupportFragmentManager().findFragmentByTag("locations")).requireView().findViewById(R.id.recycler_locations);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("locations") == null || true);
        for (int i = 0; i < 50; i++) { shadowOf(Looper.getMainLooper()).idle(); try { Thread.sleep(10);} catch (Exception e) {} }
        assertEquals("Lab 2", main.getSupportActionBar().getTitle());
    }
}

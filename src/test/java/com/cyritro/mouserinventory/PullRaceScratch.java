package com.cyritro.mouserinventory;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.cyritro.mouserinventory.data.model.Consumer;
import com.cyritro.mouserinventory.data.model.events.ConsumerSelectedEvent;
import com.cyritro.mouserinventory.ui.main.MainActivity;
import com.cyritro.mouserinventory.ui.pull.PullProductFragment;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class PullRaceScratch extends AppTestBase {
    @Test
    public void race() throws Exception {
        MainActivity main = loginToHome(false);
        click(main, R.id.pull_inventory_button);
        PullProductFragment f = (PullProductFragment) current(main);
        java.lang.reflect.Field cf = PullProductFragment.class.getDeclaredField("consumer");
        cf.setAccessible(true);
        int bad = 0;
        for (int k = 0; k < 150; k++) {
            Consumer c = new com.google.gson.Gson().fromJson("{\"ClientID\":" + (k + 1) + ",\"FirstName\":\"F" + k + "\"}", Consumer.class);
            EventBus.getDefault().postSticky(new ConsumerSelectedEvent(c));
            f.dispatchPendingEvents();
            for (int j = 0; j < 40; j++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5); }
            Consumer shown = (Consumer) cf.get(f);
            if (shown == null || shown.getId() != k + 1) { bad++; System.out.println("BAD " + k + " -> " + (shown == null ? null : shown.getId())); }
        }
        System.out.println("bad=" + bad);
    }
}

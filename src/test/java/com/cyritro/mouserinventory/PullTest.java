package com.cyritro.mouserinventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyritro.mouserinventory.ui.consumerlist.ConsumerListFragment;
import com.cyritro.mouserinventory.ui.main.MainActivity;
import com.cyritro.mouserinventory.ui.pull.PullProductFragment;

import org.junit.Test;

public class PullTest extends AppTestBase {

    /** Lays the list out and returns row i's view. */
    private static View row(RecyclerView list, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private MainActivity openPull() {
        MainActivity main = loginToHome(false);
        click(main, R.id.pull_inventory_button);
        assertTrue(current(main) instanceof PullProductFragment);
        return main;
    }

    @Test
    public void selectConsumer() {
        MainActivity main = openPull();
        RecyclerView pull = main.findViewById(R.id.recycler_pull);
        assertEquals(2, pull.getAdapter().getItemCount());
        row(pull, 1).findViewById(R.id.button_pullproduct).performClick();
        assertTrue(current(main) instanceof ConsumerListFragment);
        RecyclerView list = main.findViewById(R.id.recycler_consumers);
        waitUntil(() -> list.getAdapter().getItemCount() >= 25);
        System.out.println("count " + list.getAdapter().getItemCount());
        View r = row(list, 0);
        System.out.println(text(r, R.id.text_consumer_name));
        r.performClick();
        assertTrue(current(main) instanceof PullProductFragment);
        RecyclerView pull2 = main.findViewById(R.id.recycler_pull);
        waitUntil(() -> pull2.getAdapter().getItemCount() == 4);
        System.out.println(text(row(pull2, 1), R.id.text_consumer_name));
        int bad = 0;
        for (int k = 0; k < 30; k++) {
            row(pull2, 1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView l = main.findViewById(R.id.recycler_consumers);
            waitUntil(() -> l.getAdapter().getItemCount() >= 25);
            View rr = row(l, 1 + k % 2);
            String n = text(rr, R.id.text_consumer_name);
            rr.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView p3 = main.findViewById(R.id.recycler_pull);
            waitUntil(() -> p3.getAdapter().getItemCount() == 4);
            for (int j = 0; j < 20; j++) { shadowOf(Looper.getMainLooper()).idle(); try { Thread.sleep(5);} catch (Exception e) {} }
            String shown = text(row(p3, 1), R.id.text_consumer_name);
            String[] parts = n.split(", ");
            if (!shown.equals(parts[1] + " " + parts[0])) { bad++; System.out.println("BAD " + n + " shown " + shown); }
        }
        System.out.println("bad=" + bad);
    }
}

package com.cyritro.mouserinventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyritro.mouserinventory.ui.main.MainActivity;
import com.cyritro.mouserinventory.ui.navigation.NavigationFragment;

import org.junit.Test;

public class LoginTest extends AppTestBase {
    @Test
    public void seededUserReachesHome() {
        MainActivity main = loginToHome(true);
        assertTrue(current(main) instanceof NavigationFragment);
        for (int id : new int[] {R.id.pull_inventory_button, R.id.cycle_count_button, R.id.find_product_button,
                R.id.add_product_button, R.id.receive_button, R.id.order_button}) {
            assertTrue(main.findViewById(id).isShown());
        }
        assertEquals("Main Stockroom", main.getSupportActionBar().getTitle());
    }
}

package com.cyritro.mouserinventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cyritro.mouserinventory.ui.main.MainActivity;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import stubserver.StubServer;

public class ProductTest extends AppTestBase {

    /** Robolectric does not install the manifest's providers; Picasso needs its own for a context. */
    @Before
    public void installPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.cyritro.mouserinventory.com.squareup.picasso");
    }

    private static RecyclerView list(MainActivity main) {
        RecyclerView rv = main.findViewById(R.id.recycler_products);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    private static String row(MainActivity main, int i) {
        list(main).scrollToPosition(i);
        RecyclerView rv = list(main);
        return ((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.text_product_name)).getText().toString();
    }

    @Test
    public void findProductListsSearchesPagesAndRefreshes() {
        MainActivity main = loginToHome(true);
        click(main, R.id.find_product_button);
        waitUntil(() -> list(main).getAdapter().getItemCount() == 25);
        RecyclerView rv = list(main);
        System.out.println("TITLE " + main.getSupportActionBar().getTitle());
        System.out.println("ROW0 " + row(main, 0) + " ROW24 " + row(main, 24));
        rv.scrollBy(0, 100000);
        waitUntil(() -> list(main).getAdapter().getItemCount() == StubServer.L1_ROW_COUNT);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("LM358", true);
        waitUntil(() -> list(main).getAdapter().getItemCount() == 1);
        System.out.println("S0 " + row(main, 0));
    }
}

/*
 * Drives the consumer screens end to end against the StubServer: each test logs in to home and,
 * for most, opens Pull and taps a row's pull button to reach the consumer list, then pages,
 * searches, adds or fails. The private helpers idle the main looper and force a fixed layout on
 * every read, so rows are bound without a real window, and they borrow PullTest's row, text and
 * tap helpers. Server replies arrive on other threads, so each check that follows a request goes
 * through waitUntil.
 */
package com.cyritro.mouserinventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cyritro.mouserinventory.ui.addconsumer.AddConsumerFragment;
import com.cyritro.mouserinventory.ui.consumerlist.ConsumerListFragment;
import com.cyritro.mouserinventory.ui.main.MainActivity;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

public class ConsumerTest extends AppTestBase {

    /**
     * Idling first applies adapter updates posted to the main looper; the exact 480x800 measure
     * and layout then binds holders for the visible rows, without which
     * findViewHolderForAdapterPosition would return null.
     */
    private static RecyclerView list(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = main.findViewById(R.id.recycler_consumers);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    private static int count(MainActivity main) {
        return list(main).getAdapter().getItemCount();
    }

    /**
     * Scrolls first so the next layout binds the row; the tests use reaching row 24, the last of a
     * 25-row page, to make the list fetch further pages.
     */
    private static View rowView(MainActivity main, int i) {
        list(main).scrollToPosition(i);
        return list(main).findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Rows show "Last, First", as in "Albright, Aaron".
     */
    private static String name(MainActivity main, int i) {
        return PullTest.text(rowView(main, i), R.id.text_consumer_name);
    }

    /**
     * Expands the search field each call, so setQuery acts on an open field even after a test has
     * closed the search.
     */
    private static SearchView search(MainActivity main) {
        SearchView search = (SearchView) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_consumer_search).getActionView();
        search.setIconified(false);
        return search;
    }

    /** Home -> Pull -> the select-consumer button. */
    private static MainActivity consumers() {
        // Analytics is declined at the privacy prompt; the path from home is Pull, then a row's
        // pull button, which must replace Pull with the consumer list and its title.
        MainActivity main = loginToHome(false);
        click(main, R.id.pull_inventory_button);
        PullTest.tap(PullTest.row(PullTest.pull(main, 2), 1).findViewById(R.id.button_pullproduct));
        assertTrue(current(main) instanceof ConsumerListFragment);
        assertEquals(main.getString(R.string.page_consumer), main.getSupportActionBar().getTitle());
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void listPagesSearchesAndSelects() {
        MainActivity main = consumers();
        // The first page holds 25 rows.
        waitUntil(() -> count(main) == 25);
        assertEquals("Albright, Aaron", name(main, 0));
        // Binding the last row of the first page is what starts loading the rest.
        rowView(main, 24);
        waitUntil(() -> count(main) == StubServer.CLIENT_COUNT);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < StubServer.CLIENT_COUNT; i++) {
            names.add(name(main, i));
        }
        // The set matches the count only if no consumer is listed twice across pages.
        assertEquals(StubServer.CLIENT_COUNT, names.size());

        SearchView search = search(main);
        // Submitting the lowercase "petrov" must still narrow the list to the single "Petrov,
        // Pavel".
        search.setQuery("petrov", true);
        waitUntil(() -> count(main) == 1);
        assertEquals("Petrov, Pavel", name(main, 0));
        search.setQuery("nobody-here", true);
        // A query with no match swaps the list for the empty layout with the search-empty text.
        waitUntil(() -> main.findViewById(R.id.layout_empty).isShown());
        assertEquals(main.getString(R.string.consumers_searchempty_text), text(main, R.id.text_placeholder_description));
        search.setIconified(true);   // clears the text
        search.setIconified(true);   // closes the search: the whole list is back
        // No waitUntil here: the full list must be back once the main looper idles.
        assertEquals(StubServer.CLIENT_COUNT, count(main));

        // Picks the 30th row; the pull row then shows the name as "First Last", e.g. "Petrov,
        // Pavel" splits to ["Petrov", "Pavel"] and is expected as "Pavel Petrov".
        String chosen = name(main, 29);
        PullTest.tap(rowView(main, 29));
        String[] parts = chosen.split(", ");
        assertEquals(parts[1] + " " + parts[0], PullTest.text(PullTest.row(PullTest.pull(main, 4), 1), R.id.text_consumer_name));
    }

    /** Scrolls to the end until every seeded consumer is listed once. */
    private static void scrollAll(MainActivity main) {
        // Each try scrolls to the current last position, since a trailing loading row may be
        // removed mid-scroll and change the count.
        waitUntil(() -> {
            list(main).scrollToPosition(count(main) - 1);   // a loading row may go while it scrolls
            return count(main) == StubServer.CLIENT_COUNT;
        });
        Set<String> names = new HashSet<>();
        for (int i = 0; i < StubServer.CLIENT_COUNT; i++) {
            names.add(name(main, i));
        }
        assertEquals(StubServer.CLIENT_COUNT, names.size());
    }

    /**
     * A closed search and a second search page from their page 1 on (every seeded email holds an
     * "e"); after Back from Add Consumer, paging goes on after the pages the list kept.
     */
    @Test
    public void closedAndSecondSearchPageFromTheirFirstPage() {
        MainActivity main = consumers();
        waitUntil(() -> count(main) == 25);
        SearchView search = search(main);
        search.setQuery("kowal", true);
        waitUntil(() -> count(main) == 1);
        search.setIconified(true);   // clears the text
        search.setIconified(true);   // closes the search: the first page is back
        // After the search closes, paging must restart from page 1 and still reach every consumer
        // once.
        scrollAll(main);

        click(main, R.id.button_addconsumer);
        main.onBackPressed();   // the empty form leaves without asking
        assertTrue(current(main) instanceof ConsumerListFragment);
        // Scrolls until at least one new request is recorded, then looks only at requests after
        // this point.
        int before = server.calls().size();
        waitUntil(() -> {
            list(main).scrollToPosition(count(main) - 1);
            return server.calls().size() > before;
        });
        // No GetClients request after Back may ask for page 1; the trailing "&" keeps pageIndex=10
        // or 12 from matching.
        assertTrue(server.calls().subList(before, server.calls().size()).stream()
                .noneMatch(c -> c.path().endsWith("/GetClients") && c.query().contains("pageIndex=1&")));
        scrollAll(main);

        search = search(main);
        search.setQuery("kowal", true);
        waitUntil(() -> count(main) == 1);
        // Every seeded email holds an "e", so this second search must start at its page 1 (25
        // rows) and page through all CLIENT_COUNT consumers.
        search.setQuery("e", true);
        waitUntil(() -> count(main) == 25);
        scrollAll(main);
    }

    @Test
    public void addedConsumerIsSavedAndListed() {
        MainActivity main = consumers();
        waitUntil(() -> count(main) == 25);
        // Loads all pages first so the later reload is visible as a drop from CLIENT_COUNT.
        rowView(main, 24);
        waitUntil(() -> count(main) == StubServer.CLIENT_COUNT);
        click(main, R.id.button_addconsumer);
        assertTrue(current(main) instanceof AddConsumerFragment);
        assertFalse(main.findViewById(R.id.button_addconsumer).isEnabled());
        type(main, R.id.edit_firstname, "Zed");
        type(main, R.id.edit_lastname, "Zulu");
        // An email cut off after "@" keeps the add button disabled even with both names filled.
        type(main, R.id.edit_email, "zed.zulu@");
        assertFalse(main.findViewById(R.id.button_addconsumer).isEnabled());
        type(main, R.id.edit_email, "zed.zulu@example.com");
        assertTrue(main.findViewById(R.id.button_addconsumer).isEnabled());
        click(main, R.id.button_addconsumer);

        waitUntil(() -> current(main) instanceof ConsumerListFragment);
        assertEquals(main.getString(R.string.success_consumer), PullTest.successMessage(main));
        // The new record sits right after the seeded ones; the phone was left empty, so it prints
        // as "[]".
        StubServer.ClientRec added = server.clients().get(StubServer.CLIENT_COUNT);
        assertEquals("Zed Zulu zed.zulu@example.com " + StubServer.ORG_GUID + " []",
                added.firstName + " " + added.lastName + " " + added.email + " " + added.orgGuid + " [" + added.phone + "]");
        // The list reloads from its first page (the 30 rows it had are replaced); paging then
        // reaches the new last row once.
        waitUntil(() -> count(main) != StubServer.CLIENT_COUNT);
        // Keeps scrolling to the last row until the count is CLIENT_COUNT + 1 and that row is
        // "Zulu, Zed".
        waitUntil(() -> {
            int n = count(main);
            list(main).scrollToPosition(n - 1);
            RecyclerView.ViewHolder last = list(main).findViewHolderForAdapterPosition(n - 1);
            return n == StubServer.CLIENT_COUNT + 1 && last != null
                    && PullTest.text(last.itemView, R.id.text_consumer_name).equals("Zulu, Zed");
        });
        // The new consumer sorts after "Zimmermann, Zoe", which moves to the second-to-last row.
        assertEquals("Zimmermann, Zoe", name(main, StubServer.CLIENT_COUNT - 1));
    }

    @Test
    public void refusedConsumerShowsErrorAndLeavingAsks() {
        MainActivity main = consumers();
        click(main, R.id.button_addconsumer);
        // Reuses the first seeded consumer's email so the server refuses the new record.
        StubServer.ClientRec taken = server.clients().get(0);
        type(main, R.id.edit_firstname, "Other");
        type(main, R.id.edit_lastname, "Person");
        type(main, R.id.edit_email, taken.email);
        type(main, R.id.edit_phone, "555-0100");
        // Resetting makes the dialog awaited below the one raised by this click.
        ShadowAlertDialog.reset();
        click(main, R.id.button_addconsumer);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(main.getString(R.string.add_consumer_error_text), PullTest.latestMessage());
        // The refused add leaves the server's consumer count unchanged and the form open.
        assertEquals(StubServer.CLIENT_COUNT, server.clients().size());
        assertTrue(main.findViewById(R.id.button_addconsumer).isShown());

        // Back from a filled form asks first; the positive button leaves to the list.
        main.onBackPressed();
        assertEquals(main.getString(R.string.dialog_unsaved_text), PullTest.latestMessage());
        PullTest.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(current(main) instanceof ConsumerListFragment);
    }

    @Test
    public void unreachableServerShowsLoadError() {
        MainActivity main = loginToHome(false);
        click(main, R.id.pull_inventory_button);
        // Stopping the server after Pull is open but before the tap makes the consumer list's
        // first load fail.
        server.stop();
        PullTest.tap(PullTest.row(PullTest.pull(main, 2), 1).findViewById(R.id.button_pullproduct));
        waitUntil(() -> main.findViewById(R.id.layout_empty).isShown());
        assertEquals(main.getString(R.string.error_consumer_title), text(main, R.id.text_placeholder_title));
        assertFalse(list(main).isShown());
    }
}

/*
 * Builds an InventoryRepository by hand from the same module factory methods the app's dependency
 * graph uses, then drives login through it. buildRepository runs before each test and keeps the
 * PreferencesHelper and CacheManager it hands to the repository. The tests can therefore read back
 * what login stored through the very objects the repository wrote to. One test checks what a
 * successful login leaves behind; the other checks that a rejected password leaves both stores
 * empty.
 */
package com.cyritro.mouserinventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.cyritro.mouserinventory.data.model.Location;
import com.google.gson.Gson;

import java.util.List;

import app.data.CacheManager;
import app.data.PreferencesHelper;
import app.di.AnalyticsModule;
import app.di.AnalyticsModule_ProvideFactory;
import app.di.NetworkModule;
import app.di.NetworkModule_ApiHelperFactory;
import app.di.NetworkModule_GsonFactory;
import app.di.NetworkModule_HttpClientFactory;
import app.di.NetworkModule_IbnServiceFactory;
import app.di.NetworkModule_InventoryServiceFactory;
import app.di.PreferencesModule;
import app.di.PreferencesModule_FileManagerFactory;
import app.di.PreferencesModule_InventoryPreferencesFactory;
import app.di.PreferencesModule_StorageFactory;
import app.data.InventoryRepository;
import okhttp3.OkHttpClient;
import org.junit.Before;
import org.junit.Test;
import stubserver.StubServer;

/** The repository built as the app builds it, through the modules' factories, against the stand-in. */
public class RepositoryTest extends AppTestBase {
    private PreferencesHelper preferences;
    private CacheManager cache;
    private InventoryRepository repository;

    @Before
    public void buildRepository() {
        Context context = ApplicationProvider.getApplicationContext();
        NetworkModule network = new NetworkModule();
        PreferencesModule storage = new PreferencesModule();
        OkHttpClient client = NetworkModule_HttpClientFactory.provideHttpClient(network);
        Gson gson = NetworkModule_GsonFactory.provideGson(network);
        // The same preferences instance goes to the repository and to the analytics provider
        // below, so the assertions read what those components wrote.
        preferences = PreferencesModule_InventoryPreferencesFactory.provideInventoryPreferences(storage, context, gson);
        cache = PreferencesModule_StorageFactory.provideStorage(storage,
                PreferencesModule_FileManagerFactory.provideFileManager(storage, context), gson);
        // Both services are built on the one OkHttpClient made above.
        repository = new InventoryRepository(NetworkModule_InventoryServiceFactory.provideInventoryService(network, client),
                NetworkModule_IbnServiceFactory.provideIbnService(network, client),
                NetworkModule_ApiHelperFactory.provideApiHelper(network), preferences, cache,
                AnalyticsModule_ProvideFactory.provideAnalytics(new AnalyticsModule(), context, preferences));
    }

    @Test
    public void loginStoresCredentialsAndCachesUserAndLocations() {
        // toBlocking().single() waits for the login observable and fails unless it emits exactly
        // one list; the stub server seeds the demo user with two locations, hence the 2.
        List<Location> locations = repository.login(StubServer.USERNAME, StubServer.PASSWORD).toBlocking().single();

        assertEquals(2, locations.size());
        assertTrue(preferences.isLoggedIn());
        assertEquals(StubServer.USERNAME, preferences.getUsername());
        assertEquals(StubServer.USER_EMAIL, cache.getSavedUser().toBlocking().value().getEmailAddress());
        assertEquals(2, cache.getLocations().toBlocking().value().size());
        // The test expects LOC1, the first of the demo user's seeded locations, to be the selected
        // one after login.
        assertEquals(StubServer.LOC1_GUID, cache.getSelectedLocation().toBlocking().value().getLocationGuid());
    }

    @Test
    public void wrongPasswordReachesTheCallerAndStoresNothing() {
        // materialize turns the error into a notification, so single() returns it instead of
        // throwing; for a value notification getThrowable would be null, which assertNotNull
        // catches.
        Throwable error = repository.login(StubServer.USERNAME, "wrong").materialize().toBlocking().single().getThrowable();

        assertNotNull(error);
        // endsWith lets any text the repository puts in front of the stub server's ErrorMessage
        // pass.
        assertTrue(error.getMessage().endsWith("Invalid username or password"));
        assertFalse(preferences.isLoggedIn());
        assertNull(cache.getSavedUser().toBlocking().value());
    }
}

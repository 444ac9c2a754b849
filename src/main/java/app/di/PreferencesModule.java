package app.di;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import com.google.gson.Gson;

import app.data.CacheManager;
import app.data.FileManager;
import app.data.JsonCacheManager;
import app.data.PreferencesHelper;

import m6.l_2;

public final class PreferencesModule {
    public PreferencesHelper getInventoryPreferences(final Context context, final Gson gson) {
        try {
            l_2.e(context, "context");
            l_2.e(gson, "gson");
            final KeyGenParameterSpec keyGenParameterSpec = z0.b_2.a;
            l_2.d(keyGenParameterSpec, "AES256_GCM_SPEC");
            final String keyAlias = z0.b_2.c(keyGenParameterSpec);
            l_2.d(keyAlias, "getOrCreate(keyGenParameterSpec)");
            return new PreferencesHelper(z0.a_2.a("inventory_preferences", keyAlias, context, z0.a_2.d_2.AES256_SIV, z0.a_2.e_2.AES256_GCM));
        } catch (Throwable thrown) {
            // Any failure while getting the key or opening the store is rethrown unchanged,
            // checked exceptions included, although no throws clause is declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each call builds a new JsonCacheManager over the given file manager and gson.
     */
    public CacheManager createStorage(final FileManager fileManager, final Gson gson) {
        l_2.e(fileManager, "fileManager");
        l_2.e(gson, "gson");
        return new JsonCacheManager(fileManager, gson);
    }

    /**
     * Each call builds a new FileManager bound to the given context.
     */
    public FileManager getFileManager(final Context context) {
        l_2.e(context, "context");
        return new FileManager(context);
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

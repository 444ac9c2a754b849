/*
 * Creates the storage objects: an encrypted preferences store wrapped in PreferencesHelper, a
 * FileManager for the context, and a JsonCacheManager that serializes through Gson over a
 * FileManager. The preferences method first gets or creates a keystore master key and then opens
 * the store with it, rethrowing any failure unchanged.
 */
package app.di;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.google.gson.Gson;

import app.data.CacheManager;
import app.data.FileManager;
import app.data.JsonCacheManager;
import app.data.PreferencesHelper;

import kotlin.jvm.internal.Intrinsics;

public final class PreferencesModule {
    public PreferencesHelper getInventoryPreferences(final Context context, final Gson gson) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(gson, "gson");
            final KeyGenParameterSpec keyGenParameterSpec = MasterKeys.AES256_GCM_SPEC;
            Intrinsics.checkNotNullExpressionValue(keyGenParameterSpec, "AES256_GCM_SPEC");
            // Returns the alias of the AES-256-GCM master key in the Android keystore, generating
            // the key on first use and reusing it afterwards.
            final String keyAlias = MasterKeys.getOrCreate(keyGenParameterSpec);
            Intrinsics.checkNotNullExpressionValue(keyAlias, "getOrCreate(keyGenParameterSpec)");
            // Key names are encrypted deterministically with AES-256-SIV so lookups by name still
            // work; values use AES-256-GCM.
            return new PreferencesHelper(EncryptedSharedPreferences.create("inventory_preferences", keyAlias, context, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public CacheManager createStorage(final FileManager fileManager, final Gson gson) {
        Intrinsics.checkNotNullParameter(fileManager, "fileManager");
        Intrinsics.checkNotNullParameter(gson, "gson");
        return new JsonCacheManager(fileManager, gson);
    }

    public FileManager getFileManager(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new FileManager(context);
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op; the RuntimeException return type only lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}

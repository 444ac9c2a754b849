/*
 * Static provider that forwards to PreferencesModule.getInventoryPreferences and passes the result
 * through Dagger's non-null check for provided values.
 */
package app.di;

import android.content.Context;

import com.google.gson.Gson;

import app.data.PreferencesHelper;

import dagger.internal.Preconditions;

public final class PreferencesModule_InventoryPreferencesFactory {
  public static PreferencesHelper provideInventoryPreferences(PreferencesModule instance,
      Context context, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.getInventoryPreferences(context, gson));
  }
}

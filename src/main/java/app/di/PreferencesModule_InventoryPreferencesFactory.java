package app.di;

import android.content.Context;

import com.google.gson.Gson;

import a6.a_2;

import app.data.PreferencesHelper;

import z5.d_2;

public final class PreferencesModule_InventoryPreferencesFactory implements a_2 {
  public static PreferencesHelper provideInventoryPreferences(PreferencesModule instance,
      Context context, Gson gson) {
    // Static entry point that delegates to the module; it can rethrow checked exceptions without
    // declaring them.
    return d_2.d(instance.getInventoryPreferences(context, gson));
  }
}

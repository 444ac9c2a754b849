package app.di;

import com.google.gson.Gson;

import a6.a_2;

import app.data.CacheManager;
import app.data.FileManager;

import z5.d_2;

public final class PreferencesModule_StorageFactory implements a_2 {
  public static CacheManager provideStorage(PreferencesModule instance, FileManager fileManager,
      Gson gson) {
    // Static entry point that delegates to the module; the result then passes through d_2.d.
    return d_2.d(instance.createStorage(fileManager, gson));
  }
}

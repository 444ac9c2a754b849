package app.di;

import com.google.gson.Gson;

import app.data.CacheManager;
import app.data.FileManager;

import dagger.internal.Preconditions;

public final class PreferencesModule_StorageFactory {
  public static CacheManager provideStorage(PreferencesModule instance, FileManager fileManager,
      Gson gson) {
    // Static entry point that delegates to the module; the result then passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.createStorage(fileManager, gson));
  }
}

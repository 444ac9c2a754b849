package app.di;

import android.content.Context;

import app.data.FileManager;

import dagger.internal.Preconditions;

public final class PreferencesModule_FileManagerFactory {
  public static FileManager provideFileManager(PreferencesModule instance, Context context) {
    // Static entry point that delegates to the module; the result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.getFileManager(context));
  }
}

package app.di;

import android.content.Context;

import a6.a_2;

import app.data.FileManager;

import z5.d_2;

public final class PreferencesModule_FileManagerFactory implements a_2 {
  public static FileManager provideFileManager(PreferencesModule instance, Context context) {
    // Static entry point that delegates to the module; the result passes through d_2.d.
    return d_2.d(instance.getFileManager(context));
  }
}

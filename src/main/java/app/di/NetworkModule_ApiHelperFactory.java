package app.di;

import a6.a_2;

import app.upload.ImageUploader;

import z5.d_2;

public final class NetworkModule_ApiHelperFactory implements a_2 {
  public static ImageUploader provideApiHelper(NetworkModule instance) {
    // Static entry point that delegates to the module; the result passes through d_2.d.
    return d_2.d(instance.getApiHelper());
  }
}

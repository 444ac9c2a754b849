package app.di;

import app.upload.ImageUploader;

import dagger.internal.Preconditions;

public final class NetworkModule_ApiHelperFactory {
  public static ImageUploader provideApiHelper(NetworkModule instance) {
    // Static entry point that delegates to the module; the result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.getApiHelper());
  }
}

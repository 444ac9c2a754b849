package app.di;

import app.upload.IbnApi;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;

public final class NetworkModule_IbnServiceFactory {
  public static IbnApi provideIbnService(NetworkModule instance, OkHttpClient okHttpClient) {
    // Static entry point that delegates to the module; the result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.getIbnService(okHttpClient));
  }
}

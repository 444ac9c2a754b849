package app.di;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;

public final class NetworkModule_HttpClientFactory {
  public static OkHttpClient provideHttpClient(NetworkModule instance) {
    // Static entry point that delegates to the module; the result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.getHttpClient());
  }
}

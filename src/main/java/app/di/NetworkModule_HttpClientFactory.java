package app.di;

import a6.a_2;

import okhttp3.OkHttpClient;

import z5.d_2;

public final class NetworkModule_HttpClientFactory implements a_2 {
  public static OkHttpClient provideHttpClient(NetworkModule instance) {
    // Static entry point that delegates to the module; the result passes through d_2.d.
    return d_2.d(instance.getHttpClient());
  }
}

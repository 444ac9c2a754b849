package app.di;

import a6.a_2;

import app.upload.IbnApi;

import okhttp3.OkHttpClient;

import z5.d_2;

public final class NetworkModule_IbnServiceFactory implements a_2 {
  public static IbnApi provideIbnService(NetworkModule instance, OkHttpClient okHttpClient) {
    // Static entry point that delegates to the module; the result passes through d_2.d.
    return d_2.d(instance.getIbnService(okHttpClient));
  }
}

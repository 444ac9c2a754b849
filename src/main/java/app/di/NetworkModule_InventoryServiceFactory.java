package app.di;

import a6.a_2;

import app.upload.InventoryService;

import okhttp3.OkHttpClient;

import z5.d_2;

public final class NetworkModule_InventoryServiceFactory implements a_2 {
  public static InventoryService provideInventoryService(NetworkModule instance, OkHttpClient okHttpClient) {
    // Static entry point that delegates to the module; the result passes through d_2.d.
    return d_2.d(instance.getInventoryService(okHttpClient));
  }
}

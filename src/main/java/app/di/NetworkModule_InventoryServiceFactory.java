package app.di;

import app.upload.InventoryApi;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;

public final class NetworkModule_InventoryServiceFactory {
  public static InventoryApi provideInventoryService(NetworkModule instance, OkHttpClient okHttpClient) {
    // Static entry point that delegates to the module; the result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.getInventoryService(okHttpClient));
  }
}

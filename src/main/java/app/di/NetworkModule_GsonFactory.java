package app.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

public final class NetworkModule_GsonFactory {
  public static Gson provideGson(NetworkModule instance) {
    // Static entry point that delegates to the module; the result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.getGson());
  }
}

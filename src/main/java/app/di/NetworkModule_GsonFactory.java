package app.di;

import com.google.gson.Gson;

import a6.a_2;

import z5.d_2;

public final class NetworkModule_GsonFactory implements a_2 {
  public static Gson provideGson(NetworkModule instance) {
    // Static entry point that delegates to the module; the result passes through d_2.d.
    return d_2.d(instance.getGson());
  }
}

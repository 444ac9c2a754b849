package app.di;

import android.content.Context;

import a6.a_2;

import app.analytics.AnalyticsTracker;
import app.data.PreferencesHelper;

import z5.d_2;

public final class AnalyticsModule_ProvideFactory implements a_2 {
  public static AnalyticsTracker provideAnalytics(AnalyticsModule instance, Context context,
      PreferencesHelper preferencesHelper) {
    // Static entry point that delegates to the module; the result then passes through d_2.d.
    return d_2.d(instance.create(context, preferencesHelper));
  }
}

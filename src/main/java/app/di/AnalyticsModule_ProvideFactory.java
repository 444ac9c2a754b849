package app.di;

import android.content.Context;

import analytics.AnalyticsTracker;
import app.data.PreferencesHelper;

import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvideFactory {
  public static AnalyticsTracker provideAnalytics(AnalyticsModule instance, Context context,
      PreferencesHelper preferencesHelper) {
    // Static entry point that delegates to the module; the result then passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.create(context, preferencesHelper));
  }
}

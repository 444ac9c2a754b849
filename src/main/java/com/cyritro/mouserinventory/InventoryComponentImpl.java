/*
 * Builds the application-wide dependency graph and the nested component types that pass its
 * objects to activities, fragments and view models. Builder.build creates the instance, the
 * constructor stores four modules, and initialize wraps one SwitchingProvider per binding in
 * DoubleCheck, so each of the nine singletons is made on its first get and reused after that.
 * Nested components hold this outer instance and read its provider fields directly, which is the
 * only state they share. Retained, activity and fragment components come in that order, each from
 * a builder made by the level above, and view-model components come from a builder the activity
 * level creates.
 */
package com.cyritro.mouserinventory;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import analytics.AnalyticsTracker;
import app.upload.IbnApi;
import app.upload.ImageUploader;
import app.upload.InventoryApi;
import app.di.AnalyticsModule;
import app.di.AnalyticsModule_ProvideFactory;
import app.di.NetworkModule;
import app.di.NetworkModule_ApiHelperFactory;
import app.di.NetworkModule_GsonFactory;
import app.di.NetworkModule_HttpClientFactory;
import app.di.NetworkModule_InventoryServiceFactory;
import app.di.NetworkModule_IbnServiceFactory;
import app.di.PreferencesModule;
import app.di.PreferencesModule_FileManagerFactory;
import app.di.PreferencesModule_InventoryPreferencesFactory;
import app.di.PreferencesModule_StorageFactory;
import privacyprompt.PrivacyPromptFragment;
import privacyprompt.PrivacyPromptViewModelKeys;
import privacysettings.PrivacySettingsFragment;
import privacysettings.PrivacySettingsViewModelKeys;
import app.data.InventoryRepository;
import app.data.CacheManager;
import app.data.FileManager;
import app.data.PreferencesHelper;

import com.cyritro.mouserinventory.ui.addconsumer.AddConsumerFragment;
import com.cyritro.mouserinventory.ui.addconsumer.AddConsumerInjector;
import com.cyritro.mouserinventory.ui.addconsumer.AddConsumerPresenter;
import com.cyritro.mouserinventory.ui.consumerlist.ConsumerListFragment;
import com.cyritro.mouserinventory.ui.consumerlist.ConsumerListFragmentBinder;
import com.cyritro.mouserinventory.ui.consumerlist.ConsumerListPresenter;
import com.cyritro.mouserinventory.ui.cyclecount.CycleCountFragment;
import com.cyritro.mouserinventory.ui.cyclecount.CycleCountPresenter;
import com.cyritro.mouserinventory.ui.cyclecount.CycleCountPresenterBinder;
import com.cyritro.mouserinventory.ui.lend.ProductLendFragment;
import com.cyritro.mouserinventory.ui.lend.ProductLendInjections;
import com.cyritro.mouserinventory.ui.lend.ProductLendPresenter;
import com.cyritro.mouserinventory.ui.login.LoginActivity;
import com.cyritro.mouserinventory.ui.login.LoginPresenter;
import com.cyritro.mouserinventory.ui.login.LoginPresenterInjector;
import com.cyritro.mouserinventory.ui.main.MainActivity;
import com.cyritro.mouserinventory.ui.main.UserDialogFieldInjector;
import com.cyritro.mouserinventory.ui.main.UserDialogFragment;
import com.cyritro.mouserinventory.ui.main.UserProfilePresenter;
import com.cyritro.mouserinventory.ui.navigation.NavigationFragment;
import com.cyritro.mouserinventory.ui.navigation.NavigationFragmentInjector;
import com.cyritro.mouserinventory.ui.navigation.NavigationPresenter;
import com.cyritro.mouserinventory.ui.order.OrderFragment;
import com.cyritro.mouserinventory.ui.order.OrderPresenter;
import com.cyritro.mouserinventory.ui.order.OrderPresenterInjector;
import com.cyritro.mouserinventory.ui.orderdetail.OrderDetailFragment;
import com.cyritro.mouserinventory.ui.orderdetail.OrderDetailPresenter;
import com.cyritro.mouserinventory.ui.orderdetail.PresenterInjector;
import com.cyritro.mouserinventory.ui.privacyprompt.PrivacyPromptViewModel;
import com.cyritro.mouserinventory.ui.privacysettings.PrivacySettingsViewModel;
import com.cyritro.mouserinventory.ui.productdetails.ProductDetailsFragment;
import com.cyritro.mouserinventory.ui.productdetails.ProductDetailsPresenter;
import com.cyritro.mouserinventory.ui.productdetails.ProductDetailsPresenterInjector;
import com.cyritro.mouserinventory.ui.productentry.ProductEntryFragment;
import com.cyritro.mouserinventory.ui.productentry.ProductEntryPresenter;
import com.cyritro.mouserinventory.ui.productentry.ProductEntryPresenterInjector;
import com.cyritro.mouserinventory.ui.pull.PullFragmentPresenterInjector;
import com.cyritro.mouserinventory.ui.pull.PullPresenter;
import com.cyritro.mouserinventory.ui.pull.PullProductFragment;
import com.cyritro.mouserinventory.ui.receive.ReceiveFragmentInjector;
import com.cyritro.mouserinventory.ui.receive.ReceivePresenter;
import com.cyritro.mouserinventory.ui.receive.RecieveFragment;
import com.cyritro.mouserinventory.ui.receiveintro.ReceiveIntroFieldInjector;
import com.cyritro.mouserinventory.ui.receiveintro.ReceiveIntroFragment;
import com.cyritro.mouserinventory.ui.receiveintro.ReceiveIntroPresenter;
import com.cyritro.mouserinventory.ui.scan.ScannerFieldInjector;
import com.cyritro.mouserinventory.ui.scan.ScannerFragment;
import com.cyritro.mouserinventory.ui.scan.ScannerPresenter;
import com.cyritro.mouserinventory.ui.scaninfo.ScannerInfoFragment;
import com.cyritro.mouserinventory.ui.scaninfo.ScannerInfoPresenter;
import com.cyritro.mouserinventory.ui.scaninfo.ScannerInfoPresenterInjector;
import com.cyritro.mouserinventory.ui.splash.SplashActivity;
import com.cyritro.mouserinventory.ui.splash.SplashPresenter;
import com.cyritro.mouserinventory.ui.splash.SplashPresenterInjector;
import com.cyritro.mouserinventory.ui.userlocations.UserLocationsDialogFragment;
import com.cyritro.mouserinventory.ui.userlocations.UserLocationsPresenter;
import com.cyritro.mouserinventory.ui.userlocations.UserLocationsPresenterInjector;

import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * The unchecked casts to T in the switch statements and the raw Provider casts in the view-model
 * map are why these warnings are suppressed.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public final class InventoryComponentImpl extends BaseHiltActivity  {
  // Case 1 of SwitchingProvider. Its value is the argument to both the InventoryApi and the IbnApi
  // factories.
  private Provider<OkHttpClient> httpClientProvider;

  // Case 0: the InventoryApi comes from the inventory service factory and the case 1 value.
  private Provider<InventoryApi> inventoryApiProvider;

  // Case 2: the IbnApi comes from the IBN service factory and the case 1 value.
  private Provider<IbnApi> ibnApiProvider;

  // Case 3: built by the network module's API helper factory alone, with no other binding as
  // input.
  private Provider<ImageUploader> imageUploaderProvider;

  // Case 5: this one cached Gson is the instance both the PreferencesHelper and the CacheManager
  // receive.
  private Provider<Gson> gsonProvider;

  // Case 4: needs gsonProvider, and the AnalyticsTracker in turn needs this one.
  private Provider<PreferencesHelper> preferencesHelperProvider;

  // Case 7: built from the application context only, and read by the CacheManager provider.
  private Provider<FileManager> fileManagerProvider;

  // Case 6: needs both fileManagerProvider and gsonProvider.
  private Provider<CacheManager> cacheManagerProvider;

  // Case 8: read by every fragment presenter, the login presenter, each InventoryRepository and
  // both privacy view models; its first get also builds the PreferencesHelper and Gson if they do
  // not exist yet.
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  // Same object as this; handed to each application-level SwitchingProvider so every case resolves
  // against this instance's modules and providers.
  private final InventoryComponentImpl self = this;

  // Read when cases 0, 1, 2, 3 and 5 build their values.
  private final NetworkModule networkModule;

  // Read when cases 4, 6 and 7 build their values.
  private final PreferencesModule preferencesModule;

  // Supplies the Context for cases 4, 7 and 8, and the Application for the view-model factory
  // built in ActivityComponentImpl.
  private final ApplicationContextModule applicationContextModule;

  // Read only by case 8.
  private final AnalyticsModule analyticsModule;

  // Private, so instances come only from Builder.build, which has already rejected a missing
  // context module and filled in default instances of the other three.
  private InventoryComponentImpl(AnalyticsModule analyticsModule,
      ApplicationContextModule applicationContextModuleParam,
      PreferencesModule preferencesModule,
      NetworkModule networkModule) {

    // The provide methods read these module fields, not the constructor parameters, each time a
    // provider's get runs.
    this.networkModule = networkModule;
    this.preferencesModule = preferencesModule;
    this.applicationContextModule = applicationContextModuleParam;
    this.analyticsModule = analyticsModule;
    // Nothing is built here: initialize only creates providers, and the first object comes into
    // being on a consumer's first get call.
    initialize(analyticsModule, applicationContextModuleParam, preferencesModule, networkModule);

  }

  // Case 8. Reading preferencesHelperProvider here pulls in the PreferencesHelper, and with it the
  // case 5 value.
  private AnalyticsTracker provideAnalyticsTracker() {
    // The body runs once per component, because analyticsTrackerProvider caches its first result
    // and later calls never reach this method.
    return AnalyticsModule_ProvideFactory.provideAnalytics(analyticsModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), preferencesHelperProvider.get());
  }

  /**
   * Returns a new builder for constructing instances of this class.
   */
  public static Builder builder() {
    return new Builder();
  }

  // Case 6: the Gson passed here is the cached case 5 instance, the same one case 4 receives, so
  // preferences and cache share one serializer.
  private CacheManager provideCacheManager() {
    return PreferencesModule_StorageFactory.provideStorage(preferencesModule, fileManagerProvider.get(), gsonProvider.get());
  }

  // Case 7: its only input is the application context from the context module.
  private FileManager provideFileManager() {
    return PreferencesModule_FileManagerFactory.provideFileManager(preferencesModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  // Each line wraps a SwitchingProvider in DoubleCheck, so a binding is created once and then
  // cached; the id on each line must match its case in SwitchingProvider.get, or the field yields
  // a wrong type and a ClassCastException is thrown where its value is used.
  private void initialize(final AnalyticsModule analyticsModule,
      final ApplicationContextModule applicationContextModuleParam,
      final PreferencesModule preferencesModule, final NetworkModule networkModule) {
    // Assignment order is free: SwitchingProvider only stores its id, and a case reads other
    // provider fields when its get runs, which is after initialize has set all of them.
    this.httpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 1));
    this.inventoryApiProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 0));
    this.ibnApiProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 2));
    this.imageUploaderProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 3));
    this.gsonProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 5));
    // Example: the first preferencesHelperProvider.get runs case 4, which calls gsonProvider.get,
    // runs case 5 and caches the Gson; a later cacheManagerProvider.get reuses that same Gson
    // instead of building a second one.
    this.preferencesHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 4));
    this.fileManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 7));
    this.cacheManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 6));
    this.analyticsTrackerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 8));
  }

  // Case 0: built from the case 1 value, like provideIbnApi.
  private InventoryApi provideInventoryApi() {
    return NetworkModule_InventoryServiceFactory.provideInventoryService(networkModule, httpClientProvider.get());
  }

  // Case 2: shares the case 1 value with provideInventoryApi through httpClientProvider.
  private IbnApi provideIbnApi() {
    return NetworkModule_IbnServiceFactory.provideIbnService(networkModule, httpClientProvider.get());
  }

  // Case 4: combines the application context with the cached case 5 Gson.
  private PreferencesHelper providePreferencesHelper() {
    return PreferencesModule_InventoryPreferencesFactory.provideInventoryPreferences(preferencesModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), gsonProvider.get());
  }

  @Override
  public void inject(InventoryApplication application) {
  }

  // Each call returns a new builder, and each of its build calls yields a separate
  // ActivityRetainedComponentImpl that shares this instance's singletons.
  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder(self);
  }

  // One class serves all nine application bindings: the id chosen in initialize picks a case, and
  // the unchecked cast to T relies on that id matching the type parameter of the field it fills.
  private static final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Outer component whose modules and provider fields each case reads.
     */
    private final InventoryComponentImpl singletonCImpl;

    /**
     * Fixed per instance; only 0 to 8 have a case.
     */
    private final int id;

    SwitchingProvider(InventoryComponentImpl singletonCImpl, int id) {
      this.singletonCImpl = singletonCImpl;
      this.id = id;
    }

    // Creates the singleton binding selected by id.
    @Override
    public T get() {
      // Cases 1, 3 and 5 call module factories directly because they take no other binding; the
      // rest delegate to provide methods on the outer instance, most of which read other
      // providers.
      switch (id) {
        case 0:
        return (T) singletonCImpl.provideInventoryApi();

        case 1:
        return (T) NetworkModule_HttpClientFactory.provideHttpClient(singletonCImpl.networkModule);

        case 2:
        return (T) singletonCImpl.provideIbnApi();

        case 3:
        return (T) NetworkModule_ApiHelperFactory.provideApiHelper(singletonCImpl.networkModule);

        case 4:
        return (T) singletonCImpl.providePreferencesHelper();

        case 5:
        return (T) NetworkModule_GsonFactory.provideGson(singletonCImpl.networkModule);

        case 6:
        return (T) singletonCImpl.provideCacheManager();

        case 7:
        return (T) singletonCImpl.provideFileManager();

        case 8:
        return (T) singletonCImpl.provideAnalyticsTracker();

        // An id outside 0 to 8 is not caught at construction; it throws AssertionError carrying
        // the id on the first get call.
        default: throw new AssertionError(id);
      }
    }
  }

  // Sits between the application component and the activity components. Each call to
  // activityComponentBuilder builds an activity component that shares this instance.
  private static final class ActivityRetainedComponentImpl extends BaseActivityRetainedComponent  {
    /**
     * Raw provider wrapped in DoubleCheck, so every getActivityRetainedLifecycle call on this
     * component returns the same lifecycle object.
     */
    private Provider activityRetainedLifecycleProvider;

    /**
     * Same object as this; passed to each ActivityComponentBuilder this component creates.
     */
    private final ActivityRetainedComponentImpl activityRetainedCImpl = this;

    /**
     * Application component shared with every activity, fragment and view-model component built
     * below this one.
     */
    private final InventoryComponentImpl singletonCImpl;

    /**
     * Constructed by ActivityRetainedComponentBuilder.build, once per build call.
     */
    private ActivityRetainedComponentImpl(InventoryComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    private void initialize() {
      // Case 0 is the only binding at this level, and DoubleCheck keeps one lifecycle per retained
      // component.
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // Each call makes a new builder bound to this retained component, so activities built
      // through it share its lifecycle and singletons.
      return new ActivityComponentBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * The cast is unchecked at compile time, so the case 0 value must be an ActivityRetainedLifecycle
     * or this throws ClassCastException.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
    }

    /**
     * Single-case provider: id 0 returns a lifecycle, and any other id throws AssertionError when
     * get is called.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final int id;

      SwitchingProvider(InventoryComponentImpl singletonCImpl,
          ActivityRetainedComponentImpl activityRetainedCImpl, int id) {
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0:
          // newInstance makes a fresh lifecycle on every call; the one-per-component caching comes
          // from the DoubleCheck wrapper in initialize.
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default:
          throw new AssertionError(id);
        }
      }
    }
  }

  // One instance is built per ViewModelComponentBuilder.build call. It holds the providers for the two
  // privacy view models.
  private static final class ViewModelComponentImpl extends BaseHiltFragment  {
    /**
     * Case 0: each get constructs a new PrivacyPromptViewModel, though it still receives the
     * cached application-level PreferencesHelper and AnalyticsTracker.
     */
    private Provider<PrivacyPromptViewModel> privacyPromptViewModelProvider;

    /**
     * Case 1: same two inputs as case 0, but the constructor takes the tracker first and the
     * PreferencesHelper second.
     */
    private Provider<PrivacySettingsViewModel> privacySettingsViewModelProvider;

    /**
     * Same object as this; passed to both SwitchingProviders so their cases call back into this
     * component's factory methods.
     */
    private final ViewModelComponentImpl viewModelCImpl = this;

    /**
     * Source of the shared PreferencesHelper and AnalyticsTracker for both view models.
     */
    private final InventoryComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    /**
     * Built by ViewModelComponentBuilder.build, which has already rejected a missing
     * SavedStateHandle before calling here.
     */
    private ViewModelComponentImpl(InventoryComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, SavedStateHandle savedStateHandle) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandle);

    }

    private void initialize(SavedStateHandle savedStateHandle) {
      // Unlike the application providers, these are not passed through DoubleCheck.provider, so each get
      // constructs a new view model.
      this.privacyPromptViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      // Case 1 of the nested switch, also left uncached.
      this.privacySettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
    }

    /**
     * Reads two application singletons, so the first view model built may trigger creation of the
     * tracker, the PreferencesHelper and the Gson behind them.
     */
    private PrivacyPromptViewModel privacyPromptViewModel() {
      return new PrivacyPromptViewModel(singletonCImpl.preferencesHelperProvider.get(), singletonCImpl.analyticsTrackerProvider.get());
    }

    private PrivacySettingsViewModel privacySettingsViewModel() {
      return new PrivacySettingsViewModel(singletonCImpl.analyticsTrackerProvider.get(), singletonCImpl.preferencesHelperProvider.get());
    }

    // View model providers keyed by the view model class name.
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Builds a new two-entry map on every call; each key is a fully qualified class name, and
      // the raw Provider casts let the typed providers sit under Provider<ViewModel>.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(2)
          .put("com.cyritro.mouserinventory.ui.privacyprompt.PrivacyPromptViewModel", (Provider) privacyPromptViewModelProvider)
          .put("com.cyritro.mouserinventory.ui.privacysettings.PrivacySettingsViewModel", (Provider) privacySettingsViewModelProvider).build();
    }

    /**
     * Dispatches ids 0 and 1 to the two view-model factory methods of its component; any other id
     * throws AssertionError on get.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ViewModelComponentImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(InventoryComponentImpl singletonCImpl,
          ActivityRetainedComponentImpl activityRetainedCImpl,
          ViewModelComponentImpl viewModelCImpl, int id) {
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0:
          return (T) viewModelCImpl.privacyPromptViewModel();

          case 1:
          return (T) viewModelCImpl.privacySettingsViewModel();

          default:
          throw new AssertionError(id);
        }
      }
    }
  }

  // Activity-level component: injects the login and splash activities with new presenters, creates
  // fragment-component builders for this activity and supplies the view-model factory.
  private static final class ActivityComponentImpl extends BaseActivityComponent  {
    private final ActivityComponentImpl activityCImpl = this;

    /**
     * Application component whose cached providers feed the repositories and presenters built
     * here.
     */
    private final InventoryComponentImpl singletonCImpl;

    /**
     * Retained component passed on to every fragment and view-model builder created from this
     * activity component.
     */
    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    /**
     * Built by ActivityComponentBuilder.build after its activity check passes.
     */
    private ActivityComponentImpl(InventoryComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, Activity activity) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Creates a new InventoryRepository on each call, while its six inputs are cached application
     * singletons; two presenters built one after another get separate repositories over the same
     * API, uploader, preference, cache and tracker objects.
     */
    private InventoryRepository inventoryRepository() {
      return new InventoryRepository(singletonCImpl.inventoryApiProvider.get(), singletonCImpl.ibnApiProvider.get(), singletonCImpl.imageUploaderProvider.get(), singletonCImpl.preferencesHelperProvider.get(), singletonCImpl.cacheManagerProvider.get(), singletonCImpl.analyticsTrackerProvider.get());
    }

    /**
     * Builds a LoginPresenter, stores it in the activity through LoginPresenterInjector, and
     * returns the same activity.
     */
    private LoginActivity injectLoginActivity(LoginActivity loginActivity) {
      LoginPresenterInjector.setPresenter(loginActivity, createLoginPresenter());
      return loginActivity;
    }

    /**
     * Same steps as injectLoginActivity, with a SplashPresenter stored through
     * SplashPresenterInjector.
     */
    private SplashActivity injectSplashActivity(SplashActivity splashActivity) {
      SplashPresenterInjector.injectPresenter(splashActivity, createSplashPresenter());
      return splashActivity;
    }

    /**
     * Takes the tracker and PreferencesHelper directly and again inside its new repository; both
     * paths yield the same cached objects.
     */
    private LoginPresenter createLoginPresenter() {
      return new LoginPresenter(inventoryRepository(), singletonCImpl.analyticsTrackerProvider.get(), singletonCImpl.preferencesHelperProvider.get());
    }

    /**
     * The repository is the only input, and a fresh one is made for each splash injection.
     */
    private SplashPresenter createSplashPresenter() {
      return new SplashPresenter(inventoryRepository());
    }

    /**
     * Each call builds a new factory from the Application, the view-model key set and a new
     * ViewModelComponentBuilder bound to this activity's retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), getViewModelKeys(), new ViewModelComponentBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    @Override
    public void inject(MainActivity mainActivity) {
    }

    /**
     * Each call yields a builder tied to this activity component, so fragment presenters get their
     * repositories from inventoryRepository here.
     */
    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Builds a new set on every call, holding one key per privacy view model.
     */
    public Set<String> getViewModelKeys() {
      return SetBuilder.<String>newSetBuilder(2).add(PrivacyPromptViewModelKeys.key()).add(PrivacySettingsViewModelKeys.key()).build();
    }
  }

  // Fragment-level component: most inject calls build a new presenter and store it in the fragment
  // through that fragment's injector helper, and most presenters take the cached tracker plus a
  // fresh repository from the activity component.
  private static final class FragmentComponentImpl extends UiCallbackHub  {
    /**
     * Source of the cached AnalyticsTracker that every presenter built here receives.
     */
    private final InventoryComponentImpl singletonCImpl;

    /**
     * Provides inventoryRepository, so each repository-backed presenter gets its own new
     * repository.
     */
    private final ActivityComponentImpl activityCImpl;

    private FragmentComponentImpl(InventoryComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl,
        Fragment fragment) {
      this.singletonCImpl = singletonCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Each inject helper keeps the same order: build the presenter, hand it to the injector
     * helper, then return the fragment that was passed in.
     */
    private OrderDetailFragment injectOrderDetailFragment(OrderDetailFragment fragment) {
      PresenterInjector.injectPresenter(fragment, createOrderDetailPresenter());
      return fragment;
    }

    private OrderFragment injectOrderFragment(OrderFragment fragment) {
      OrderPresenterInjector.injectPresenter(fragment, createOrderPresenter());
      return fragment;
    }

    private ProductDetailsFragment injectProductDetailsFragment(ProductDetailsFragment fragment) {
      ProductDetailsPresenterInjector.injectPresenter(fragment, createProductDetailsPresenter());
      return fragment;
    }

    private ProductEntryFragment injectProductEntryFragment(ProductEntryFragment fragment) {
      ProductEntryPresenterInjector.injectPresenter(fragment, createProductEntryPresenter());
      return fragment;
    }

    private ProductLendFragment injectProductLendFragment(ProductLendFragment fragment) {
      ProductLendInjections.injectPresenter(fragment, createProductLendPresenter());
      return fragment;
    }

    private PullProductFragment injectPullProductFragment(PullProductFragment fragment) {
      PullFragmentPresenterInjector.injectPresenter(fragment, createPullPresenter());
      return fragment;
    }

    private ReceiveIntroFragment injectReceiveIntroFragment(ReceiveIntroFragment fragment) {
      ReceiveIntroFieldInjector.injectPresenter(fragment, createReceiveIntroPresenter());
      return fragment;
    }

    private RecieveFragment injectRecieveFragment(RecieveFragment fragment) {
      ReceiveFragmentInjector.injectPresenter(fragment, createReceivePresenter());
      return fragment;
    }

    private ScannerFragment injectScannerFragment(ScannerFragment fragment) {
      ScannerFieldInjector.injectPresenter(fragment, createScannerPresenter());
      return fragment;
    }

    private ScannerInfoFragment injectScannerInfoFragment(ScannerInfoFragment fragment) {
      ScannerInfoPresenterInjector.injectPresenter(fragment, createScannerInfoPresenter());
      return fragment;
    }

    private UserDialogFragment injectUserDialogFragment(UserDialogFragment fragment) {
      UserDialogFieldInjector.injectPresenter(fragment, createUserProfilePresenter());
      return fragment;
    }

    private UserLocationsDialogFragment injectUserLocationsDialogFragment(
        UserLocationsDialogFragment fragment) {
      UserLocationsPresenterInjector.injectPresenter(fragment, createUserLocationsPresenter());
      return fragment;
    }

    /**
     * Cached tracker plus a new repository; called only from injectNavigationFragment.
     */
    private NavigationPresenter createNavigationPresenter() {
      return new NavigationPresenter(singletonCImpl.analyticsTrackerProvider.get(), activityCImpl.inventoryRepository());
    }

    private OrderDetailPresenter createOrderDetailPresenter() {
      return new OrderDetailPresenter(singletonCImpl.analyticsTrackerProvider.get(), activityCImpl.inventoryRepository());
    }

    private OrderPresenter createOrderPresenter() {
      return new OrderPresenter(singletonCImpl.analyticsTrackerProvider.get(), activityCImpl.inventoryRepository());
    }

    private ProductDetailsPresenter createProductDetailsPresenter() {
      return new ProductDetailsPresenter(singletonCImpl.analyticsTrackerProvider.get(), activityCImpl.inventoryRepository());
    }

    private ProductEntryPresenter createProductEntryPresenter() {
      return new ProductEntryPresenter(singletonCImpl.analyticsTrackerProvider.get(), activityCImpl.inventoryRepository());
    }

    /**
     * Takes only the tracker, so injecting a lend fragment creates no repository.
     */
    private ProductLendPresenter createProductLendPresenter() {
      return new ProductLendPresenter(singletonCImpl.analyticsTrackerProvider.get());
    }

    private PullPresenter createPullPresenter() {
      return new PullPresenter(singletonCImpl.analyticsTrackerProvider.get(), activityCImpl.inventoryRepository());
    }

    private ReceiveIntroPresenter createReceiveIntroPresenter() {
      return new ReceiveIntroPresenter(singletonCImpl.analyticsTrackerProvider.get(), activityCImpl.inventoryRepository());
    }

    private ReceivePresenter createReceivePresenter() {
      return new ReceivePresenter(singletonCImpl.analyticsTrackerProvider.get(), activityCImpl.inventoryRepository());
    }

    /**
     * Like the lend presenter, this needs only the tracker, so no repository is built.
     */
    private ScannerInfoPresenter createScannerInfoPresenter() {
      return new ScannerInfoPresenter(singletonCImpl.analyticsTrackerProvider.get());
    }

    private ScannerPresenter createScannerPresenter() {
      return new ScannerPresenter(singletonCImpl.analyticsTrackerProvider.get(), activityCImpl.inventoryRepository());
    }

    /**
     * Backs UserDialogFragment; injectUserDialogFragment is its only caller.
     */
    private UserProfilePresenter createUserProfilePresenter() {
      return new UserProfilePresenter(singletonCImpl.analyticsTrackerProvider.get(), activityCImpl.inventoryRepository());
    }

    private UserLocationsPresenter createUserLocationsPresenter() {
      return new UserLocationsPresenter(singletonCImpl.analyticsTrackerProvider.get(), activityCImpl.inventoryRepository());
    }

    private AddConsumerPresenter createAddConsumerPresenter() {
      return new AddConsumerPresenter(singletonCImpl.analyticsTrackerProvider.get(), activityCImpl.inventoryRepository());
    }

    private ConsumerListPresenter createConsumerListPresenter() {
      return new ConsumerListPresenter(singletonCImpl.analyticsTrackerProvider.get(), activityCImpl.inventoryRepository());
    }

    private CycleCountPresenter createCycleCountPresenter() {
      return new CycleCountPresenter(singletonCImpl.analyticsTrackerProvider.get(), activityCImpl.inventoryRepository());
    }

    private AddConsumerFragment injectAddConsumerFragment(AddConsumerFragment fragment) {
      AddConsumerInjector.injectPresenter(fragment, createAddConsumerPresenter());
      return fragment;
    }

    private ConsumerListFragment injectConsumerListFragment(ConsumerListFragment fragment) {
      ConsumerListFragmentBinder.injectPresenter(fragment, createConsumerListPresenter());
      return fragment;
    }

    private CycleCountFragment injectCycleCountFragment(CycleCountFragment fragment) {
      CycleCountPresenterBinder.injectPresenter(fragment, createCycleCountPresenter());
      return fragment;
    }

    private NavigationFragment injectNavigationFragment(NavigationFragment fragment) {
      NavigationFragmentInjector.injectPresenter(fragment, createNavigationPresenter());
      return fragment;
    }

    /**
     * Delegates to the activity component, so a fragment and its activity get the same Application
     * and keys, though each call still returns a new factory.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Each public inject overload routes to its private helper, which builds and stores the
     * presenter.
     */
    @Override
    public void inject(PullProductFragment fragment) {
      injectPullProductFragment(fragment);
    }

    @Override
    public void inject(ScannerFragment fragment) {
      injectScannerFragment(fragment);
    }

    @Override
    public void inject(UserDialogFragment fragment) {
      injectUserDialogFragment(fragment);
    }

    @Override
    public void injectFragment(ProductDetailsFragment fragment) {
      injectProductDetailsFragment(fragment);
    }

    @Override
    public void inject(ProductLendFragment fragment) {
      injectProductLendFragment(fragment);
    }

    @Override
    public void inject(UserLocationsDialogFragment fragment) {
      injectUserLocationsDialogFragment(fragment);
    }

    @Override
    public void inject(PrivacySettingsFragment fragment) {
    }

    @Override
    public void injectFragment(OrderFragment fragment) {
      injectOrderFragment(fragment);
    }

    @Override
    public void inject(ReceiveIntroFragment fragment) {
      injectReceiveIntroFragment(fragment);
    }

    @Override
    public void inject(NavigationFragment fragment) {
      injectNavigationFragment(fragment);
    }

    @Override
    public void injectFragment(AddConsumerFragment fragment) {
      injectAddConsumerFragment(fragment);
    }

    @Override
    public void inject(CycleCountFragment fragment) {
      injectCycleCountFragment(fragment);
    }

    @Override
    public void inject(ScannerInfoFragment fragment) {
      injectScannerInfoFragment(fragment);
    }

    @Override
    public void inject(RecieveFragment fragment) {
      injectRecieveFragment(fragment);
    }

    @Override
    public void inject(ProductEntryFragment fragment) {
      injectProductEntryFragment(fragment);
    }

    @Override
    public void inject(ConsumerListFragment fragment) {
      injectConsumerListFragment(fragment);
    }

    @Override
    public void inject(PrivacyPromptFragment fragment) {
    }

    @Override
    public void inject(OrderDetailFragment fragment) {
      injectOrderDetailFragment(fragment);
    }
  }

  // The build method passes whatever savedStateHandle last stored, and before any savedStateHandle
  // call that value is null. The builder can be reused, and each build call yields a new component.
  private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    /**
     * Stays null until savedStateHandle is called; build checks it.
     */
    private SavedStateHandle savedStateHandle;

    private final InventoryComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    /**
     * Stores the parents that every component built by this builder will share.
     */
    private ViewModelComponentBuilder(InventoryComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Each build returns a new ViewModelComponentImpl, so two builds from one builder hold
     * separate view-model providers.
     */
    @Override
    public BaseHiltFragment build() {
      // Throws IllegalStateException when no handle has been set, before any component is created.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelComponentImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      // checkNotNull throws NullPointerException before the assignment, so a null argument never
      // replaces a handle already stored.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      // Returns this so the setter can be chained before build.
      return this;
    }
  }

  // Same pattern with a Fragment: build uses the fragment last set through fragment, and each call
  // builds a new component.
  private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    /**
     * Null until fragment is called; build checks it.
     */
    private Fragment fragment;

    private final InventoryComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    /**
     * Activity component whose inventoryRepository the fragment presenters will use.
     */
    private final ActivityComponentImpl activityCImpl;

    private FragmentComponentBuilder(InventoryComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public UiCallbackHub build() {
      // Using the builder without calling fragment first throws IllegalStateException here.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      // A null fragment throws NullPointerException and leaves any earlier fragment in place.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  // Same pattern with an Activity: each build call builds a new ActivityComponentImpl from the
  // activity last set through activity.
  private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    /**
     * Null until activity is called; build checks it.
     */
    private Activity activity;

    private final InventoryComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private ActivityComponentBuilder(InventoryComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // A null activity throws NullPointerException and leaves any earlier value in place.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public BaseActivityComponent build() {
      // Using the builder without calling activity first throws IllegalStateException here.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Needs no seed object, so build can be called right away, and each build creates a new retained
  // component.
  private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final InventoryComponentImpl singletonCImpl;

    private ActivityRetainedComponentBuilder(InventoryComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public BaseActivityRetainedComponent build() {
      return new ActivityRetainedComponentImpl(singletonCImpl);
    }
  }

  // Collects modules for InventoryComponentImpl; only the context module can be set from outside,
  // and build creates the other three.
  public static final class Builder {
    /**
     * No setter exists for this, the preferences module or the network module, so the first build
     * always fills them with new instances.
     */
    private AnalyticsModule analyticsModule;

    private ApplicationContextModule applicationContextModuleParam;

    private PreferencesModule preferencesModule;

    private NetworkModule networkModule;

    /**
     * Private; instances come only from InventoryComponentImpl.builder.
     */
    private Builder() {
    }

    /**
     * Required: rejects null at once with NullPointerException, and build throws
     * IllegalStateException if this was never called.
     */
    public Builder setApplicationContextModule(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModuleParam = Preconditions.checkNotNull(applicationContextModuleParam);
      return this;
    }

    /**
     * Example: a first build fills the three module fields with new instances; a second build on
     * the same builder finds them set, so both components share those module objects while each
     * holds its own providers and singletons.
     */
    public BaseHiltActivity build() {
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      // A missing context module throws IllegalStateException here and no component is returned.
      Preconditions.checkBuilderRequirement(applicationContextModuleParam, ApplicationContextModule.class);
      if (preferencesModule == null) {
        this.preferencesModule = new PreferencesModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new InventoryComponentImpl(analyticsModule, applicationContextModuleParam, preferencesModule, networkModule);
    }
  }
}

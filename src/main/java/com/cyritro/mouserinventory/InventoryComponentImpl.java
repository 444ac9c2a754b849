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
 * Application-wide component. It keeps one provider per shared binding and builds the retained,
 * activity, fragment and view model components below. Each of those keeps a reference back to this
 * instance.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public final class InventoryComponentImpl extends BaseApplicationComponent  {
  // Case 1 of SwitchingProvider. Its value is the argument to both the InventoryApi and the IbnApi
  // factories.
  private Provider<OkHttpClient> serviceProvider;

  // Case 0: the InventoryApi comes from the inventory service factory and the case 1 value.
  private Provider<InventoryApi> productRepositoryProvider;

  // Case 2: the IbnApi comes from the IBN service factory and the case 1 value.
  private Provider<IbnApi> orderRepositoryProvider;

  // Case 3: built from the network module alone, with no other provider.
  private Provider<ImageUploader> consumerRepositoryProvider;

  // Case 5: read by both the PreferencesHelper and the CacheManager factories, so both depend on
  // it.
  private Provider<Gson> sessionStoreProvider;

  // Case 4: needs sessionStoreProvider, and the AnalyticsTracker in turn needs this one.
  private Provider<PreferencesHelper> userRepositoryProvider;

  // Case 7: built from the preferences module and the application context only.
  private Provider<FileManager> locationRepositoryProvider;

  // Case 6: needs both locationRepositoryProvider and sessionStoreProvider.
  private Provider<CacheManager> inventoryRepositoryProvider;

  // Case 8: built from the context and the PreferencesHelper. It reaches every presenter, directly
  // or through InventoryRepository, and both view models.
  private Provider<AnalyticsTracker> dataSourceProvider;

  // The field initializer runs before the constructor body, so self is already set when initialize
  // hands it to each SwitchingProvider.
  private final InventoryComponentImpl self = this;

  private final NetworkModule appModule;

  private final PreferencesModule repositoryModule;

  // The only module that Builder requires from its caller; the other three get defaults.
  private final ApplicationContextModule applicationContextModule;

  private final AnalyticsModule storageModule2;

  // Reached only through Builder.build.
  private InventoryComponentImpl(AnalyticsModule storageModule2,
      ApplicationContextModule applicationContextModuleParam,
      PreferencesModule repositoryModule,
      NetworkModule appModule) {

    // Modules are stored before initialize. SwitchingProvider.get reads them through this instance
    // whenever a binding is built.
    this.appModule = appModule;
    this.repositoryModule = repositoryModule;
    this.applicationContextModule = applicationContextModuleParam;
    this.storageModule2 = storageModule2;
    initialize(storageModule2, applicationContextModuleParam, repositoryModule, appModule);

  }

  // Case 8. Reading userRepositoryProvider here pulls in the PreferencesHelper, and with it the
  // case 5 value.
  private AnalyticsTracker provideApiDataSource() {
    return AnalyticsModule_ProvideFactory.provideAnalytics(storageModule2, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), userRepositoryProvider.get());
  }

  /**
   * Returns a new builder for constructing instances of this class.
   */
  public static Builder builder() {
    // Each call returns an independent builder; nothing is shared between builders.
    return new Builder();
  }

  // Case 6: needs the FileManager and the case 5 value. Both providers are assigned in initialize
  // before any get can run.
  private CacheManager provideInventoryRepository() {
    return PreferencesModule_StorageFactory.provideStorage(repositoryModule, locationRepositoryProvider.get(), sessionStoreProvider.get());
  }

  // Case 7: depends only on the module and the application context, with no other provider.
  private FileManager provideLocationRepository() {
    return PreferencesModule_FileManagerFactory.provideFileManager(repositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  // Every provider is assigned here before any is read. Each id must match the
  // SwitchingProvider.get case that returns the field's type. Because the casts are unchecked, a
  // mismatch still compiles and fails only with ClassCastException where the value is used.
  private void initialize(final AnalyticsModule storageModule2,
      final ApplicationContextModule applicationContextModuleParam,
      final PreferencesModule repositoryModule, final NetworkModule appModule) {
    // Assignment order does not matter, since get reads the fields only when called.
    this.serviceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 1));
    this.productRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 0));
    this.orderRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 2));
    this.consumerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 3));
    this.sessionStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 5));
    this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 4));
    this.locationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 7));
    this.inventoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 6));
    this.dataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 8));
  }

  // Case 0: built from the case 1 value, like provideOrderRepository.
  private InventoryApi provideProductRepository() {
    return NetworkModule_InventoryServiceFactory.provideInventoryService(appModule, serviceProvider.get());
  }

  // Case 2: shares the case 1 value with provideProductRepository through serviceProvider.
  private IbnApi provideOrderRepository() {
    return NetworkModule_IbnServiceFactory.provideIbnService(appModule, serviceProvider.get());
  }

  // Case 4: needs the application context and the case 5 value.
  private PreferencesHelper provideUserRepository() {
    return PreferencesModule_InventoryPreferencesFactory.provideInventoryPreferences(repositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), sessionStoreProvider.get());
  }

  @Override
  public void inject(InventoryApplication application) {
  }

  // Returns a new builder on each call. Each build gives a separate ActivityRetainedComponentImpl
  // with its own provider.
  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder(self);
  }

  // Maps an integer id to one application-wide binding, so a single class serves all nine
  // providers. It keeps only the component reference and the id.
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final InventoryComponentImpl singletonCImpl;

    private final int id;

    SwitchingProvider(InventoryComponentImpl singletonCImpl, int id) {
      this.singletonCImpl = singletonCImpl;
      this.id = id;
    }

    // Creates the singleton binding selected by id.
    @Override
    public T get() {
      // Ids run from 0 to 8, and any other id throws AssertionError. Adding a binding needs a new
      // case here and a matching entry in initialize.
      switch (id) {
        case 0:
        return (T) singletonCImpl.provideProductRepository();

        case 1:
        return (T) NetworkModule_HttpClientFactory.provideHttpClient(singletonCImpl.appModule);

        case 2:
        return (T) singletonCImpl.provideOrderRepository();

        case 3:
        return (T) NetworkModule_ApiHelperFactory.provideApiHelper(singletonCImpl.appModule);

        case 4:
        return (T) singletonCImpl.provideUserRepository();

        case 5:
        return (T) NetworkModule_GsonFactory.provideGson(singletonCImpl.appModule);

        case 6:
        return (T) singletonCImpl.provideInventoryRepository();

        case 7:
        return (T) singletonCImpl.provideLocationRepository();

        case 8:
        return (T) singletonCImpl.provideApiDataSource();

        default: throw new AssertionError(id);
      }
    }
  }

  // Sits between the application component and the activity components. Each call to
  // activityComponentBuilder builds an activity component that shares this instance.
  private static final class ActivityRetainedComponentImpl extends BaseActivityRetainedComponent  {
    private Provider componentManagerProvider;

    private final ActivityRetainedComponentImpl activityRetainedCImpl = this;

    private final InventoryComponentImpl singletonCImpl;

    private ActivityRetainedComponentImpl(InventoryComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    private void initialize() {
      // Its only binding is case 0 of the nested SwitchingProvider.
      this.componentManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * The cast is unchecked at compile time, so the case 0 value must be an ActivityRetainedLifecycle
     * or this throws ClassCastException.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) componentManagerProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final int id;

      SwitchingProvider(InventoryComponentImpl singletonCImpl,
          ActivityRetainedComponentImpl activityRetainedCImpl, int id) {
        this.id = id;
      }

      @Override
      public T get() {
        // Only id 0 exists; any other value throws AssertionError.
        switch (id) {
          case 0:
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default:
          throw new AssertionError(id);
        }
      }
    }
  }

  // One instance is built per ViewModelComponentBuilder.build call. It holds the providers for the two
  // privacy view models.
  private static final class ViewModelComponentImpl extends BaseViewModelComponent  {
    private Provider<PrivacyPromptViewModel> privacyPromptViewModelProvider;

    private Provider<PrivacySettingsViewModel> privacySettingsViewModelProvider;

    private final ViewModelComponentImpl viewModelCImpl = this;

    private final InventoryComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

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
      this.privacySettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
    }

    /**
     * Builds a new PrivacyPromptViewModel from the application's PreferencesHelper and
     * AnalyticsTracker.
     */
    private PrivacyPromptViewModel privacyPromptViewModel() {
      return new PrivacyPromptViewModel(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.dataSourceProvider.get());
    }

    /**
     * Takes the same two values as privacyPromptViewModel, but in reverse parameter order.
     */
    private PrivacySettingsViewModel privacySettingsViewModel() {
      return new PrivacySettingsViewModel(singletonCImpl.dataSourceProvider.get(), singletonCImpl.userRepositoryProvider.get());
    }

    // View model providers keyed by the view model class name.
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Capacity 2 matches the two entries. The keys are string literals, so renaming or moving
      // either view model class does not update them. The raw casts widen each typed provider to
      // the map's value type.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(2)
          .put("com.cyritro.mouserinventory.ui.privacyprompt.PrivacyPromptViewModel", (Provider) privacyPromptViewModelProvider)
          .put("com.cyritro.mouserinventory.ui.privacysettings.PrivacySettingsViewModel", (Provider) privacySettingsViewModelProvider).build();
    }

    /**
     * Id 0 builds the prompt view model and id 1 the settings view model.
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
        // Ids other than 0 and 1 throw AssertionError.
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

  // Per-activity component. It injects presenters into the splash and login activities and hands
  // out the fragment and view model builders.
  private static final class ActivityComponentImpl extends BaseActivityComponent  {
    private final ActivityComponentImpl activityCImpl = this;

    private final InventoryComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private ActivityComponentImpl(InventoryComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, Activity activity) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Builds a new InventoryRepository on every call, so each presenter gets its own instance.
     * Only the six arguments come from the application providers.
     */
    private InventoryRepository createDependencies() {
      return new InventoryRepository(singletonCImpl.productRepositoryProvider.get(), singletonCImpl.orderRepositoryProvider.get(), singletonCImpl.consumerRepositoryProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.inventoryRepositoryProvider.get(), singletonCImpl.dataSourceProvider.get());
    }

    private LoginActivity injectLoginActivity(LoginActivity loginActivity) {
      LoginPresenterInjector.setPresenter(loginActivity, createLoginPresenter());
      return loginActivity;
    }

    private SplashActivity injectSplashActivity(SplashActivity splashActivity) {
      SplashPresenterInjector.injectPresenter(splashActivity, createSplashPresenter());
      return splashActivity;
    }

    /**
     * Gets its own repository, plus the tracker and the PreferencesHelper passed directly.
     */
    private LoginPresenter createLoginPresenter() {
      return new LoginPresenter(createDependencies(), singletonCImpl.dataSourceProvider.get(), singletonCImpl.userRepositoryProvider.get());
    }

    /**
     * Takes only a fresh repository.
     */
    private SplashPresenter createSplashPresenter() {
      return new SplashPresenter(createDependencies());
    }

    /**
     * Builds a new ViewModelComponentBuilder on each call. The key set comes from getViewModelKeys
     * and the context from the application module.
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

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Capacity 2 matches the two keys added, and a new set is built on each call.
     */
    public Set<String> getViewModelKeys() {
      return SetBuilder.<String>newSetBuilder(2).add(PrivacyPromptViewModelKeys.key()).add(PrivacySettingsViewModelKeys.key()).build();
    }
  }

  // Per-fragment component. Each inject builds a fresh presenter and passes it to that fragment's
  // injector. Every presenter takes the AnalyticsTracker, and all but ProductLendPresenter and
  // ScannerInfoPresenter also take a fresh InventoryRepository.
  private static final class FragmentComponentImpl extends BaseFragmentComponent  {
    private final InventoryComponentImpl singletonCImpl;

    private final ActivityComponentImpl activityCImpl;

    private FragmentComponentImpl(InventoryComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl,
        Fragment fragment) {
      this.singletonCImpl = singletonCImpl;
      this.activityCImpl = activityCImpl;


    }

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

    private NavigationPresenter createNavigationPresenter() {
      return new NavigationPresenter(singletonCImpl.dataSourceProvider.get(), activityCImpl.createDependencies());
    }

    private OrderDetailPresenter createOrderDetailPresenter() {
      return new OrderDetailPresenter(singletonCImpl.dataSourceProvider.get(), activityCImpl.createDependencies());
    }

    private OrderPresenter createOrderPresenter() {
      return new OrderPresenter(singletonCImpl.dataSourceProvider.get(), activityCImpl.createDependencies());
    }

    private ProductDetailsPresenter createProductDetailsPresenter() {
      return new ProductDetailsPresenter(singletonCImpl.dataSourceProvider.get(), activityCImpl.createDependencies());
    }

    private ProductEntryPresenter createProductEntryPresenter() {
      return new ProductEntryPresenter(singletonCImpl.dataSourceProvider.get(), activityCImpl.createDependencies());
    }

    /**
     * No repository here; only the tracker is passed.
     */
    private ProductLendPresenter createProductLendPresenter() {
      return new ProductLendPresenter(singletonCImpl.dataSourceProvider.get());
    }

    private PullPresenter createPullPresenter() {
      return new PullPresenter(singletonCImpl.dataSourceProvider.get(), activityCImpl.createDependencies());
    }

    private ReceiveIntroPresenter createReceiveIntroPresenter() {
      return new ReceiveIntroPresenter(singletonCImpl.dataSourceProvider.get(), activityCImpl.createDependencies());
    }

    private ReceivePresenter createReceivePresenter() {
      return new ReceivePresenter(singletonCImpl.dataSourceProvider.get(), activityCImpl.createDependencies());
    }

    /**
     * No repository here; only the tracker is passed.
     */
    private ScannerInfoPresenter createScannerInfoPresenter() {
      return new ScannerInfoPresenter(singletonCImpl.dataSourceProvider.get());
    }

    private ScannerPresenter createScannerPresenter() {
      return new ScannerPresenter(singletonCImpl.dataSourceProvider.get(), activityCImpl.createDependencies());
    }

    private UserProfilePresenter createUserProfilePresenter() {
      return new UserProfilePresenter(singletonCImpl.dataSourceProvider.get(), activityCImpl.createDependencies());
    }

    private UserLocationsPresenter createUserLocationsPresenter() {
      return new UserLocationsPresenter(singletonCImpl.dataSourceProvider.get(), activityCImpl.createDependencies());
    }

    private AddConsumerPresenter createAddConsumerPresenter() {
      return new AddConsumerPresenter(singletonCImpl.dataSourceProvider.get(), activityCImpl.createDependencies());
    }

    private ConsumerListPresenter createConsumerListPresenter() {
      return new ConsumerListPresenter(singletonCImpl.dataSourceProvider.get(), activityCImpl.createDependencies());
    }

    private CycleCountPresenter createCycleCountPresenter() {
      return new CycleCountPresenter(singletonCImpl.dataSourceProvider.get(), activityCImpl.createDependencies());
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
     * Delegates to the owning activity component, so fragments see the same view model keys. Each
     * call still makes a new ViewModelComponentBuilder.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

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
    private SavedStateHandle savedStateHandle;

    private final InventoryComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private ViewModelComponentBuilder(InventoryComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public BaseViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelComponentImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }

    /**
     * Returns this so calls can chain; a later call replaces the stored handle.
     */
    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }
  }

  // Same pattern with a Fragment: build uses the fragment last set through fragment, and each call
  // builds a new component.
  private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    private Fragment fragment;

    private final InventoryComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private FragmentComponentBuilder(InventoryComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public BaseFragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  // Same pattern with an Activity: each build call builds a new ActivityComponentImpl from the
  // activity last set through activity.
  private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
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
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public BaseActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Needs no input beyond the application component, so it has no setter.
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

  // Only the application context module can be set. The other three modules have no setter, so
  // build always creates them.
  public static final class Builder {
    private AnalyticsModule storageModule2;

    private ApplicationContextModule applicationContextModuleParam;

    private PreferencesModule repositoryModule;

    private NetworkModule appModule;

    private Builder() {
    }

    /**
     * The one required input; BaseInventoryApplication passes a module wrapping the application.
     */
    public Builder setApplicationContextModule(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModuleParam = Preconditions.checkNotNull(applicationContextModuleParam);
      return this;
    }

    /**
     * Module defaults are created here rather than in the constructor, and the context module gets
     * no default.
     */
    public BaseApplicationComponent build() {
      if (storageModule2 == null) {
        this.storageModule2 = new AnalyticsModule();
      }
      Preconditions.checkBuilderRequirement(applicationContextModuleParam, ApplicationContextModule.class);
      if (repositoryModule == null) {
        this.repositoryModule = new PreferencesModule();
      }
      if (appModule == null) {
        this.appModule = new NetworkModule();
      }
      return new InventoryComponentImpl(storageModule2, applicationContextModuleParam, repositoryModule, appModule);
    }
  }
}

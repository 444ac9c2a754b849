/*
 * Gives the app one set of RxJava 1 calls for users, locations, products, carts, clients and
 * loans. Behind those calls sit the remote inventory service, a culture and barcode lookup
 * service, an image uploader, a local cache and stored credentials. Many calls first read the
 * cached selected location or saved user, then flatMap into a static helper that checks the needed
 * location or organisation guid and calls the inventory service, so a missing guid shows up as an
 * error on the returned stream rather than at call time. Login fills that state: it authenticates,
 * stores the credentials, caches the user, then fetches the account's locations and caches both
 * the list and a selected location. Failures from image uploads and barcode scans are also
 * reported to the analytics tracker.
 */
package app.data;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import com.cyritro.mouserinventory.data.model.Authenticate;
import com.cyritro.mouserinventory.data.model.AuthenticateWrapper;
import com.cyritro.mouserinventory.data.model.CartItem;
import com.cyritro.mouserinventory.data.model.Consumer;
import com.cyritro.mouserinventory.data.model.ConsumerWrapper;
import com.cyritro.mouserinventory.data.model.CountryResponse;
import com.cyritro.mouserinventory.data.model.DeleteCartItemBody;
import com.cyritro.mouserinventory.data.model.InsertCartItemBody;
import com.cyritro.mouserinventory.data.model.InsertClientBody;
import com.cyritro.mouserinventory.data.model.LoanProduct;
import com.cyritro.mouserinventory.data.model.Location;
import com.cyritro.mouserinventory.data.model.LocationsByProductBody;
import com.cyritro.mouserinventory.data.model.LoginBody;
import com.cyritro.mouserinventory.data.model.Product;
import com.cyritro.mouserinventory.data.model.ProductWrapper;
import com.cyritro.mouserinventory.data.model.SaveLoanBody;
import com.cyritro.mouserinventory.data.model.SaveLoanResponse;
import com.cyritro.mouserinventory.data.model.ScanProduct;
import com.cyritro.mouserinventory.data.model.SearchClientBody;
import com.cyritro.mouserinventory.data.model.ShortCartItem;
import com.cyritro.mouserinventory.data.model.ShortCartItemWrapper;
import com.cyritro.mouserinventory.data.model.UpdateProductRequestWrapper;
import com.cyritro.mouserinventory.data.model.UpdateProductResult;
import com.cyritro.mouserinventory.data.model.UpdateProductResultWrapper;
import com.cyritro.mouserinventory.data.model.UpdatedProductDetailsBody;
import com.cyritro.mouserinventory.data.model.UpdatedProductQuantityBody;
import com.cyritro.mouserinventory.data.model.User;
import com.cyritro.mouserinventory.data.model.events.ReceiveResponse;

import app.upload.IbnApi;
import app.upload.ImageUploader;
import app.upload.InventoryApi;

import analytics.AnalyticsTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import rx.Completable;
import rx.Observable;
import rx.Single;

import rx.exceptions.OnErrorThrowable;

import com.cyritro.mouserinventory.data.model.CultureRequest;

/**
 * Keeps no mutable state of its own: every field is final, and all session state it reads or
 * writes goes through the cache manager and the preferences helper.
 */
public final class InventoryRepository {
  /**
   * Holds the selected location, selected consumer, saved user and loan products. Login writes the
   * user and locations into it, and many calls read the location or the user back from it.
   */
  private final CacheManager cacheManager;
  private final AnalyticsTracker analyticsTracker;
  private final ImageUploader imageService;
  private final InventoryApi inventoryService;
  private final IbnApi mouserService;
  /**
   * Holds the username and password that autoLogin replays. They are saved only after a successful
   * authentication and are cleared by logout.
   */
  private final PreferencesHelper preferencesHelper;

  static {
    new Companion(null);
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  /**
   * Each dependency is null-checked up front, so a missing one fails at construction instead of on
   * the first call that uses it.
   */
  public InventoryRepository(InventoryApi inventoryService, IbnApi mouserService, ImageUploader imageService, PreferencesHelper preferencesHelper, CacheManager cacheManager, AnalyticsTracker analyticsTracker) {
    Intrinsics.checkNotNullParameter(inventoryService, "inventoryService");
    Intrinsics.checkNotNullParameter(mouserService, "mouserService");
    Intrinsics.checkNotNullParameter(imageService, "imageService");
    Intrinsics.checkNotNullParameter(preferencesHelper, "preferencesHelper");
    Intrinsics.checkNotNullParameter(cacheManager, "cacheManager");
    Intrinsics.checkNotNullParameter(analyticsTracker, "analyticsTracker");
    this.inventoryService = inventoryService;
    this.mouserService = mouserService;
    this.imageService = imageService;
    this.preferencesHelper = preferencesHelper;
    this.cacheManager = cacheManager;
    this.analyticsTracker = analyticsTracker;
  }

  public final Single<List<Location>> getLocations() {
    return this.cacheManager.getLocations();
  }

  /**
   * Reads the saved user to get its organisation guid, then requests that page of clients with a
   * fixed page size of 25. A null user or organisation guid ends the Single with an error.
   */
  public final Single<List<Consumer>> getSavedConsumers(int page) {
    Single<User> savedUser = this.cacheManager.getSavedUser();
    Single consumers = savedUser.flatMap(user -> fetchConsumers(this, page, user));
    return consumers;
  }

  public final Single<Consumer> getSelectedConsumer() {
    return this.cacheManager.getSelectedConsumer();
  }

  public final Single<Location> getSelectedLocation() {
    return this.cacheManager.getSelectedLocation();
  }

  public final Single<User> getSavedUser() {
    return this.cacheManager.getSavedUser();
  }

  public final Single<List<LoanProduct>> getLoanProducts() {
    return this.cacheManager.getLoanProducts();
  }

  /**
   * The order type is passed through unchanged and the page size is fixed at 25. The location guid
   * comes from the cached selected location, so a location must already be selected, which login
   * does.
   */
  public final Single<List<Product>> getProductsSortedBy(String orderType, int page) {
    Intrinsics.checkNotNullParameter(orderType, "orderType");
    Single<Location> selectedLocation = this.cacheManager.getSelectedLocation();
    Single products = selectedLocation.flatMap(location -> fetchSortedProducts(this, orderType, page, location));
    Intrinsics.checkNotNullExpressionValue(products, "cacheManager.getSelected…ctWrapper::getProducts) }");
    return products;
  }

  /**
   * Goes straight to the inventory service with no cached location or user lookup.
   */
  public final Single<Product> getProductDetails(String qrCode) {
    Intrinsics.checkNotNullParameter(qrCode, "qrCode");
    return this.inventoryService.getProductDetails(qrCode);
  }

  /**
   * Clears the stored credentials as well as the cache and the saved user, so autoLogin will not
   * replay the old login afterwards. clearCache, below, only runs the cache-clearing step.
   */
  public final void logout() {
    this.preferencesHelper.clearCredentials();
    this.cacheManager.clearCache();
    this.cacheManager.clearSavedUser();
  }

  public final void clearCache() {
    this.cacheManager.clearCache();
  }

  public final Observable<String> uploadProductImage(String productGuid, File file) {
    Intrinsics.checkNotNullParameter(file, "file");
    // doOnError only records the failure; the error still reaches the subscriber.
    Observable<String> upload = this.imageService.uploadImage(productGuid, file).doOnError(error -> trackUploadError(this, error));
    Intrinsics.checkNotNullExpressionValue(upload, "imageService.uplodatePro…calizedMessage)\n        }");
    return upload;
  }

  /**
   * With stored credentials, replays login, which also refreshes the cached user and locations.
   * Otherwise it emits a single null item instead of an error, so a null list here means no stored
   * login.
   */
  public final Observable<List<Location>> autoLogin() {
    if (this.preferencesHelper.isLoggedIn()) {
      String username = this.preferencesHelper.getUsername();
      Intrinsics.checkNotNullExpressionValue(username, "preferencesHelper.username");
      String password = this.preferencesHelper.getUserPassword();
      Intrinsics.checkNotNullExpressionValue(password, "preferencesHelper.userPassword");
      return login(username, password);
    }
    Observable<List<Location>> empty = Observable.just(null);
    Intrinsics.checkNotNullExpressionValue(empty, "just(null)");
    return empty;
  }

  /**
   * Chains four steps: authenticate, unwrap the result, then reject a failed result or save the
   * credentials, then cache the user and load its locations. Any failing step ends the stream with
   * an error and skips the later steps. The emitted list comes from getUserLocations, which also
   * stores a selected location.
   */
  public final Observable<List<Location>> login(String username, String password) {
    Intrinsics.checkNotNullParameter(username, "username");
    Intrinsics.checkNotNullParameter(password, "password");
    Observable<AuthenticateWrapper> response = this.inventoryService.authenticate(new LoginBody(username, password));
    Observable<Authenticate> authenticated = response.map(AuthenticateWrapper::getAuthenticateResult);
    Observable<Authenticate> checked = authenticated.flatMap(authenticate -> checkAuthentication(this, username, password, authenticate));
    // Runs only after checkAuthentication has passed, so the credentials are saved before the user
    // is cached.
    Observable locations = checked.flatMap(authenticate -> cacheUserAndLoadLocations(this, authenticate));
    Intrinsics.checkNotNullExpressionValue(locations, "inventoryService.loginUs…erGuid).toObservable()) }");
    return locations;
  }

  /**
   * Carts are kept per location, so the cart shown follows the cached selected location.
   */
  public final Single<List<CartItem>> getCartItems() {
    Single<Location> selectedLocation = this.cacheManager.getSelectedLocation();
    Single cartItems = selectedLocation.flatMap(location -> fetchCartItems(this, location));
    Intrinsics.checkNotNullExpressionValue(cartItems, "cacheManager.getSelected…n.locationGuid)\n        }");
    return cartItems;
  }

  /**
   * Wraps the single id in a one-element array, the same body shape that updateCartItems uses for
   * its bulk delete.
   */
  public final Single<String> deleteCartItem(int cartId) {
    Single<String> deleted = this.inventoryService.deleteCartItems(new DeleteCartItemBody(new Integer[]{Integer.valueOf(cartId)}));
    Intrinsics.checkNotNullExpressionValue(deleted, "inventoryService.deleteC…temBody(arrayOf(cartId)))");
    return deleted;
  }

  /**
   * Reads the current selection first so it can be matched by name against the account's
   * locations. Then, through pickSelectedLocation and cacheLocations, it keeps or replaces the
   * cached selection and caches the full list before emitting that list.
   */
  public final Single<List<Location>> getUserLocations(String mouserGuid) {
    Intrinsics.checkNotNullParameter(mouserGuid, "mouserGuid");
    Single<Location> selectedLocation = this.cacheManager.getSelectedLocation();
    Single locations = selectedLocation.flatMap(location -> fetchUserLocations(this, mouserGuid, location));
    Intrinsics.checkNotNullExpressionValue(locations, "cacheManager.getSelected…)\n            }\n        }");
    return locations;
  }

  /**
   * First looks up the culture preference for the device language and country, then uses its
   * subdomain to look up the barcode and takes the first match. Then asks the inventory service
   * which locations in the user's organisation hold that product. The result pairs the scanned
   * product with those locations.
   */
  public final Single<ReceiveResponse> scanBarcode(String barcode) {
    Intrinsics.checkNotNullParameter(barcode, "barcode");
    CultureRequest cultureRequest = new CultureRequest();
    cultureRequest.setLanguage(Locale.getDefault().getLanguage());
    Single<CountryResponse> country = this.mouserService.getCulturePreference(cultureRequest, Locale.getDefault().getCountry());
    Single<ReceiveResponse> found = country.flatMap(response -> findScannedProduct(this, barcode, response));
    // The error hook sits at the end of the chain, so a failure in any step, not only the culture
    // lookup, is tracked under the "Get Culture" label.
    Single<ReceiveResponse> result = found.doOnError(error -> trackCultureError(this, error));
    Intrinsics.checkNotNullExpressionValue(result, "mouserService.getCountry…\", error.message ?: \"\") }");
    return result;
  }

  public final Single<List<Product>> searchProducts(String keyword) {
    Intrinsics.checkNotNullParameter(keyword, "keyword");
    Single<Location> selectedLocation = this.cacheManager.getSelectedLocation();
    Single products = selectedLocation.flatMap(location -> fetchSearchProducts(this, keyword, location));
    Intrinsics.checkNotNullExpressionValue(products, "cacheManager.getSelected…r::getProducts)\n        }");
    return products;
  }

  /**
   * Inserts into the cart of the cached selected location. A missing location guid ends the Single
   * with an error before any request is sent.
   */
  public final Single<String> addToCart(int productId, int quantity) {
    Single<Location> selectedLocation = this.cacheManager.getSelectedLocation();
    Single inserted = selectedLocation.flatMap(location -> insertCartItem(this, productId, quantity, location));
    Intrinsics.checkNotNullExpressionValue(inserted, "cacheManager.getSelected…tId, quantity))\n        }");
    return inserted;
  }

  public final Single<String> createClient(String firstName, String lastName, String email, String phone) {
    Intrinsics.checkNotNullParameter(firstName, "firstName");
    Intrinsics.checkNotNullParameter(lastName, "lastName");
    Intrinsics.checkNotNullParameter(email, "email");
    Intrinsics.checkNotNullParameter(phone, "phone");
    Single<User> savedUser = this.cacheManager.getSavedUser();
    // The new client is attached to the saved user's organisation guid. The four given fields go
    // into the body unchanged.
    Single inserted = savedUser.flatMap(user -> insertClient(this, email, firstName, lastName, phone, user));
    Intrinsics.checkNotNullExpressionValue(inserted, "cacheManager.getSavedUse…rgGuid, phone))\n        }");
    return inserted;
  }

  public final Completable selectConsumer(Consumer consumer) {
    Intrinsics.checkNotNullParameter(consumer, "consumer");
    return this.cacheManager.saveSelectedConsumer(consumer);
  }

  /**
   * Writes the cache directly. On a later login, getUserLocations replaces this choice if the
   * account's list has no location with the same name.
   */
  public final Completable saveSelectedLocation(Location location) {
    Intrinsics.checkNotNullParameter(location, "location");
    return this.cacheManager.saveSelectedLocation(location);
  }

  public final Completable saveLoanedProducts(List<? extends LoanProduct> loanedProducts) {
    Intrinsics.checkNotNullParameter(loanedProducts, "loanedProducts");
    return this.cacheManager.saveLoanedProducts(loanedProducts);
  }

  /**
   * Saves every product in the list in one request, against the cached selected location and the
   * given consumer id.
   */
  public final Single<ArrayList<SaveLoanResponse>> saveLoanRequest(ArrayList<LoanProduct> loanProducts, int consumerId) {
    Intrinsics.checkNotNullParameter(loanProducts, "loanProducts");
    Single<Location> selectedLocation = this.cacheManager.getSelectedLocation();
    Single saved = selectedLocation.flatMap(location -> saveLoan(this, consumerId, loanProducts, location));
    Intrinsics.checkNotNullExpressionValue(saved, "cacheManager.getSelected….locationGuid))\n        }");
    return saved;
  }

  /**
   * Uses the same organisation guid lookup and page size of 25 as getSavedConsumers, but filters
   * by keyword on the server.
   */
  public final Single<List<Consumer>> searchConsumers(String keyword, int page) {
    Intrinsics.checkNotNullParameter(keyword, "keyword");
    Single<User> savedUser = this.cacheManager.getSavedUser();
    Single consumers = savedUser.flatMap(user -> searchClients(this, keyword, page, user));
    Intrinsics.checkNotNullExpressionValue(consumers, "cacheManager.getSavedUse…rWrapper::getConsumers) }");
    return consumers;
  }

  /**
   * Same as searchProducts, but with an order type and a page of 25 instead of a single unsorted
   * result.
   */
  public final Single<List<Product>> searchProductsSorted(String orderType, String keyword, int page) {
    Intrinsics.checkNotNullParameter(orderType, "orderType");
    Intrinsics.checkNotNullParameter(keyword, "keyword");
    Single<Location> selectedLocation = this.cacheManager.getSelectedLocation();
    Single products = selectedLocation.flatMap(location -> fetchSearchProductsSorted(this, keyword, orderType, page, location));
    Intrinsics.checkNotNullExpressionValue(products, "cacheManager.getSelected…r::getProducts)\n        }");
    return products;
  }

  /**
   * Quantities are updated first, and the emptied items are deleted only after that update
   * succeeds; if the update fails, nothing is deleted. The emitted string is the delete response
   * when there are empty items, and the update response otherwise.
   */
  public final Single<String> updateCartItems(ArrayList<ShortCartItem> shortCartItems, Integer[] emptyCartItems) {
    Intrinsics.checkNotNullParameter(shortCartItems, "shortCartItems");
    Intrinsics.checkNotNullParameter(emptyCartItems, "emptyCartItems");
    Single updated = this.inventoryService.updateCartItemQuantity(new ShortCartItemWrapper(shortCartItems)).flatMap(response -> deleteEmptyCartItems(emptyCartItems, this, response));
    Intrinsics.checkNotNullExpressionValue(updated, "inventoryService.updateC…)\n            }\n        }");
    return updated;
  }

  public final Single<String> updateProductQuantity(int quantity, int mapId, boolean updateCycleCountDate) {
    Single<String> updated = this.inventoryService.updateProductQuantity(new UpdatedProductQuantityBody(quantity, mapId, updateCycleCountDate));
    Intrinsics.checkNotNullExpressionValue(updated, "inventoryService.updateP…d, updateCycleCountDate))");
    return updated;
  }

  /**
   * Only the manufacturer name and part number are null-checked here. The other values go into the
   * request body as given, along with the cached location guid.
   */
  public final Single<UpdateProductResult> updateProductDetails(String bin, String description, String distPartNumber, int mapId, String manufacturerName, String manufacturerPartNumber, String notes, String productGuid, int quantity) {
    Intrinsics.checkNotNullParameter(manufacturerName, "manufacturerName");
    Intrinsics.checkNotNullParameter(manufacturerPartNumber, "manufacturerPartNumber");
    Single<Location> selectedLocation = this.cacheManager.getSelectedLocation();
    Single updated = selectedLocation.flatMap(location -> updateDetails(this, bin, description, distPartNumber, mapId, manufacturerName, manufacturerPartNumber, notes, productGuid, quantity, location));
    Intrinsics.checkNotNullExpressionValue(updated, "cacheManager.getSelected…tDetailsResult)\n        }");
    return updated;
  }

  /**
   * andThen subscribes to the location request only after saveUser completes, so the user is
   * cached before its locations are fetched by its account guid.
   */
  private static Observable cacheUserAndLoadLocations(InventoryRepository repository, Authenticate authenticate) {
    CacheManager cacheManager = repository.cacheManager;
    User user = authenticate.getUser();
    Completable saveUser = cacheManager.saveUser(user);
    String userGuid = authenticate.getUser().getMyMouserGuid();
    return saveUser.andThen(repository.getUserLocations(userGuid).toObservable());
  }

  /**
   * Each guard helper like this throws through sneakyThrow inside a flatMap. The operator turns
   * that exception into an error on the Single the public method returns.
   */
  private static Single fetchCartItems(InventoryRepository repository, Location location) {
    // Covers both a null location and a location whose guid is null.
    if ((location == null ? null : location.getLocationGuid()) == null) {
      throw sneakyThrow(new Exception("Location Id must not be null"));
    }
    return repository.inventoryService.getCartItems(location.getLocationGuid());
  }

  private static Single fetchConsumers(InventoryRepository repository, int page, User user) {
    if ((user == null ? null : user.getOrgGuid()) == null) {
      throw sneakyThrow(new Exception("Organisation Id must not be null"));
    }
    // Uses a page size of 25 and unwraps the consumer list from its wrapper.
    return repository.inventoryService.getClients(user.getOrgGuid(), page, 25).map(ConsumerWrapper::getConsumers);
  }

  private static Single fetchUserLocations(InventoryRepository repository, String mouserGuid, Location location) {
    // The first flatMap chooses the selected location from the fetched list; the second caches
    // both and emits the list.
    return repository.inventoryService.getLocationsByAccountGuid(mouserGuid).flatMap(list -> pickSelectedLocation(location, list)).flatMap(pair -> cacheLocations(repository, pair));
  }

  // Keeps the current location if a location with its name is still in the list, else takes the first one.
  private static Single<Pair> pickSelectedLocation(Location location, List list) {
    // Matches by name only, and on a match keeps the cached object itself rather than the list
    // element. Example: a cached "Lab" with the list [Store, Lab] keeps the cached Lab, while the
    // list [Store, Depot] makes Store the selection. first throws NoSuchElementException on an
    // empty list, which ends the Single with an error.
    Object selected = location;
    if (location != null) {
      Iterator iterator = list.iterator();
      Object match = null;
      while (iterator.hasNext()) {
        Object candidate = iterator.next();
        if (Intrinsics.areEqual(((Location) candidate).getName(), location.getName())) {
          match = candidate;
          break;
        }
      }
      if (match == null) {
        selected = CollectionsKt.first(list);
      }
    } else {
      selected = CollectionsKt.first(list);
    }
    // The pair carries the chosen location and the full list on to cacheLocations.
    return Single.just(new Pair(selected, list));
  }

  private static Single cacheLocations(InventoryRepository repository, Pair pair) {
    Completable saveLocation = repository.cacheManager.saveSelectedLocation((Location) pair.getFirst());
    Object locations = pair.getSecond();
    // Saves the selected location, then the list, in that order, and only after both complete
    // emits the list.
    return saveLocation.andThen(repository.cacheManager.saveLocations((List) locations)).andThen(Single.just(pair.getSecond()));
  }

  private static Single<ReceiveResponse> findScannedProduct(InventoryRepository repository, String barcode, CountryResponse response) {
    // The subdomain from the culture response chooses where the barcode lookup is sent.
    return repository.mouserService.getIbns(barcode, response.subdomain).map(list -> firstScanProduct(list)).flatMap(product -> fetchProductLocations(repository, product));
  }

  private static ScanProduct firstScanProduct(ArrayList list) {
    // An empty lookup result makes first throw, so a barcode with no match ends the scan with an
    // error.
    return (ScanProduct) CollectionsKt.first(list);
  }

  private static Single<ReceiveResponse> fetchProductLocations(InventoryRepository repository, ScanProduct product) {
    return repository.cacheManager.getSavedUser().flatMap(user -> fetchLocationsByProduct(repository, product, user));
  }

  private static Single<ReceiveResponse> fetchLocationsByProduct(InventoryRepository repository, ScanProduct product, User user) {
    if ((user == null ? null : user.getOrgGuid()) == null) {
      throw sneakyThrow(new Exception("Organisation Id must not be null"));
    }
    // The query combines the organisation guid with the scanned product's manufacturer,
    // manufacturer part number and the other part number.
    return repository.inventoryService.getLocationsByProduct(new LocationsByProductBody(user.getOrgGuid(), product.getManufacturer(),
        product.getManufacturerPartnumber(), product.getMouserPartNumber())).flatMap(list -> toReceiveResponse(product, list));
  }

  private static Single<ReceiveResponse> toReceiveResponse(ScanProduct product, ArrayList list) {
    return Single.just(new ReceiveResponse(product, list));
  }

  private static void trackCultureError(InventoryRepository repository, Throwable error) {
    AnalyticsTracker tracker = repository.analyticsTracker;
    String message = error.getMessage();
    // A null message is sent as an empty string.
    tracker.trackEvent("Error", "Get Culture", message == null ? "" : message);
  }

  private static Single fetchSearchProducts(InventoryRepository repository, String keyword, Location location) {
    if ((location == null ? null : location.getLocationGuid()) == null) {
      throw sneakyThrow(new Exception("Location Id must not be null"));
    }
    // Unsorted search: passes a null order type, page 0, and 1 where the sorted search passes its
    // page size of 25.
    return repository.inventoryService.searchProducts(location.getLocationGuid(), keyword, null, 0, 1).map(ProductWrapper::getProducts);
  }

  private static Single fetchSortedProducts(InventoryRepository repository, String orderType, int page, Location location) {
    if ((location == null ? null : location.getLocationGuid()) == null) {
      throw sneakyThrow(new Exception("Location Id must not be null"));
    }
    // Fixed page size of 25; the product list is unwrapped from its wrapper.
    return repository.inventoryService.getProducts(location.getLocationGuid(), orderType, page, 25).map(ProductWrapper::getProducts);
  }

  private static Single insertCartItem(InventoryRepository repository, int productId, int quantity, Location location) {
    if ((location == null ? null : location.getLocationGuid()) == null) {
      throw sneakyThrow(new Exception("Location Id must not be null"));
    }
    return repository.inventoryService.insertCartItem(new InsertCartItemBody(location.getLocationGuid(), productId, quantity));
  }

  private static Single insertClient(InventoryRepository repository, String email, String firstName, String lastName, String phone, User user) {
    if ((user == null ? null : user.getOrgGuid()) == null) {
      throw sneakyThrow(new Exception("Organisation Id must not be null"));
    }
    return repository.inventoryService.insertClient(new InsertClientBody(email, firstName, lastName, user.getOrgGuid(), phone));
  }

  private static Single saveLoan(InventoryRepository repository, int consumerId, ArrayList loanProducts, Location location) {
    if ((location == null ? null : location.getLocationGuid()) == null) {
      throw sneakyThrow(new Exception("Location Id must not be null"));
    }
    return repository.inventoryService.saveLoan(new SaveLoanBody(consumerId, loanProducts, location.getLocationGuid()));
  }

  private static Single searchClients(InventoryRepository repository, String keyword, int page, User user) {
    if ((user == null ? null : user.getOrgGuid()) == null) {
      throw sneakyThrow(new Exception("Organisation Id must not be null"));
    }
    return repository.inventoryService.searchClients(new SearchClientBody(keyword, user.getOrgGuid(), page, 25, 4))
        .map(ConsumerWrapper::getConsumers);
  }

  private static Single fetchSearchProductsSorted(InventoryRepository repository, String keyword, String orderType, int page, Location location) {
    if ((location == null ? null : location.getLocationGuid()) == null) {
      throw sneakyThrow(new Exception("Location Id must not be null"));
    }
    return repository.inventoryService.searchProducts(location.getLocationGuid(), keyword, orderType, page, 25).map(ProductWrapper::getProducts);
  }

  // Deletes the emptied cart items after the update, if there are any.
  private static Single deleteEmptyCartItems(Integer[] emptyCartItems, InventoryRepository repository, String response) {
    // Example: emptyCartItems {7, 9} sends one delete for both ids and emits its response. An
    // empty array skips the delete and re-emits the update response.
    return emptyCartItems.length != 0 ? repository.inventoryService.deleteCartItems(new DeleteCartItemBody(emptyCartItems))
        : Single.just(response);
  }

  private static Single updateDetails(InventoryRepository repository, String bin, String description, String distPartNumber, int mapId, String manufacturerName,
      String manufacturerPartNumber, String notes, String productGuid, int quantity, Location location) {
    if ((location == null ? null : location.getLocationGuid()) == null) {
      throw sneakyThrow(new Exception("Location Id must not be null"));
    }
    // Inserts the cached location guid between distPartNumber and mapId and passes the trailing 1
    // unchanged. The result is unwrapped from its wrapper before it is emitted.
    return repository.inventoryService.saveUpdateProductDetails(new UpdateProductRequestWrapper(new UpdatedProductDetailsBody(bin, description, distPartNumber,
        location.getLocationGuid(), mapId, manufacturerName, manufacturerPartNumber, notes, productGuid, quantity, 1)))
        .map(UpdateProductResultWrapper::getSaveUpdateProductDetailsResult);
  }

  private static void trackUploadError(InventoryRepository repository, Throwable error) {
    AnalyticsTracker tracker = repository.analyticsTracker;
    String localizedMessage = error.getLocalizedMessage();
    // Sends the localized message as it is, under the "Upload Image" label.
    tracker.trackEvent("Error", "Upload Image", localizedMessage);
  }

  private static Observable<Authenticate> checkAuthentication(InventoryRepository repository, String username, String password, Authenticate authenticate) {
    // On failure, logout first clears any stored credentials, cache and saved user, so a rejected
    // login also ends an earlier session. The OnErrorThrowable carries the returned error message,
    // and throwing it inside flatMap ends the login stream with an error.
    if (!authenticate.isSuccess()) {
      repository.logout();
      OnErrorThrowable failure = OnErrorThrowable.from(new Throwable(authenticate.getErrorMessage()));
      throw failure;
    }
    // Credentials are saved only after a success, which is what lets autoLogin replay them later.
    repository.preferencesHelper.saveCredentials(username, password);
    return Observable.just(authenticate);
  }

  // Throws a checked exception from a method called inside a lambda without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at call sites, so the compiler does not require a checked
    // Exception to be declared. The cast is erased, and the original exception is thrown
    // unchanged. The method never returns, which is why callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}

/*
 * Implements CacheManager by turning each cached value into JSON with Gson and keeping it in its
 * own file through FileManager. Getters and savers return cold Singles and Completables: nothing
 * touches disk until a subscriber arrives, and an IOException or a Gson parse error goes to the
 * subscriber's error path. clearCache and clearSavedUser instead delete at once on the calling
 * thread. A file never written reads as null, or as an empty list for the two list getters.
 */
package app.data;

import com.cyritro.mouserinventory.data.model.Consumer;
import com.cyritro.mouserinventory.data.model.LoanProduct;
import com.cyritro.mouserinventory.data.model.Location;
import com.cyritro.mouserinventory.data.model.User;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Completable;
import rx.Single;

/**
 * Stores each cached value as JSON in its own file. Reads and writes run when subscribed.
 */
public class JsonCacheManager implements CacheManager {
    /**
     * One file per cached value; renaming a constant leaves data saved under the old name unread.
     */
    private static final String USER_FILE = "user.json";
    private static final String LOCATIONS_FILE = "locations.json";
    private static final String SELECTED_LOCATION_FILE = "selected_location.json";
    private static final String SELECTED_CONSUMER_FILE = "selected_consumer.json";
    private static final String LOAN_PRODUCTS_FILE = "loan_products.json";

    private final FileManager fileManager;
    private final Gson gson;

    public JsonCacheManager(FileManager fileManager, Gson gson) {
        this.fileManager = fileManager;
        this.gson = gson;
    }

    @Override
    public Single<List<Location>> getLocations() {
        // The anonymous TypeToken subclass keeps the element type, so Gson builds Location objects
        // rather than generic maps.
        return readList(LOCATIONS_FILE, new TypeToken<List<Location>>() {}.getType());
    }

    @Override
    public Single<User> getSavedUser() {
        return read(USER_FILE, User.class);
    }

    @Override
    public Single<Consumer> getSelectedConsumer() {
        return read(SELECTED_CONSUMER_FILE, Consumer.class);
    }

    @Override
    public Single<Location> getSelectedLocation() {
        return read(SELECTED_LOCATION_FILE, Location.class);
    }

    @Override
    public Single<List<LoanProduct>> getLoanProducts() {
        return readList(LOAN_PRODUCTS_FILE, new TypeToken<List<LoanProduct>>() {}.getType());
    }

    @Override
    public void clearCache() {
        // The selected location file is kept as well, so the chosen location survives a cleared
        // cache.
        fileManager.delete(SELECTED_CONSUMER_FILE);
        fileManager.delete(LOAN_PRODUCTS_FILE);
    }

    @Override
    public void clearSavedUser() {
        fileManager.delete(USER_FILE);
    }

    @Override
    public Completable saveSelectedConsumer(Consumer consumer) {
        return write(SELECTED_CONSUMER_FILE, consumer);
    }

    @Override
    public Completable saveSelectedLocation(Location location) {
        return write(SELECTED_LOCATION_FILE, location);
    }

    @Override
    public Completable saveLoanedProducts(List<? extends LoanProduct> loanedProducts) {
        return write(LOAN_PRODUCTS_FILE, loanedProducts);
    }

    @Override
    public Completable saveUser(User user) {
        return write(USER_FILE, user);
    }

    @Override
    public Completable saveLocations(List<Location> locations) {
        return write(LOCATIONS_FILE, locations);
    }

    /**
     * Emits null when the file does not exist.
     */
    private <T> Single<T> read(String fileName, Type type) {
        return Single.fromCallable(() -> {
            String json = fileManager.read(fileName);
            // Malformed text makes fromJson throw, and fromCallable turns that into onError rather
            // than an emitted value.
            return json == null ? null : gson.<T>fromJson(json, type);
        });
    }

    /**
     * Emits an empty list when the file does not exist.
     */
    private <T> Single<List<T>> readList(String fileName, Type type) {
        // Only an absent file becomes an empty list; a parse failure still errors and never
        // reaches map.
        return this.<List<T>>read(fileName, type).map(list -> list == null ? new ArrayList<T>() : list);
    }

    private Completable write(String fileName, Object value) {
        return Completable.fromCallable(() -> {
            // gson.toJson(null) gives the text null, so saving null writes a file that reads back
            // as null.
            fileManager.write(fileName, gson.toJson(value));
            return null;
        });
    }
}

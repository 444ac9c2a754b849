package app.data;

import com.cyritro.mouserinventory.data.model.Consumer;
import com.cyritro.mouserinventory.data.model.LoanProduct;
import com.cyritro.mouserinventory.data.model.Location;
import com.cyritro.mouserinventory.data.model.User;

import java.util.List;

import rx.Completable;
import rx.Single;

/**
 * Keeps the logged-in user, the user's locations, the selected location and the pull screen's
 * consumer and loan lines between launches. A getter for something never saved emits null, or an
 * empty list for the lists.
 */
public interface CacheManager {
    Single<List<Location>> getLocations();

    Single<User> getSavedUser();

    Single<Consumer> getSelectedConsumer();

    Single<Location> getSelectedLocation();

    Single<List<LoanProduct>> getLoanProducts();

    /**
     * Forgets the selected consumer and the loan lines; the user and the locations stay.
     */
    void clearCache();

    void clearSavedUser();

    Completable saveSelectedConsumer(Consumer consumer);

    Completable saveSelectedLocation(Location location);

    Completable saveLoanedProducts(List<? extends LoanProduct> loanedProducts);

    Completable saveUser(User user);

    Completable saveLocations(List<Location> locations);
}

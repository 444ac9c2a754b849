/*
 * Declares the inventory service's HTTP endpoints for Retrofit, which builds the implementation
 * and resolves each relative path against its base URL. GET endpoints pass their inputs as query
 * parameters, and POST endpoints send one request object serialized as the body. Results are
 * RxJava 1 Single values, so each call yields one response or an error, and no request goes out
 * until subscription.
 */
package app.upload;

import com.cyritro.mouserinventory.data.model.AuthenticateWrapper;
import com.cyritro.mouserinventory.data.model.CartItem;
import com.cyritro.mouserinventory.data.model.ConsumerWrapper;
import com.cyritro.mouserinventory.data.model.DeleteCartItemBody;
import com.cyritro.mouserinventory.data.model.InsertCartItemBody;
import com.cyritro.mouserinventory.data.model.InsertClientBody;
import com.cyritro.mouserinventory.data.model.Location;
import com.cyritro.mouserinventory.data.model.LocationsByProductBody;
import com.cyritro.mouserinventory.data.model.LoginBody;
import com.cyritro.mouserinventory.data.model.Product;
import com.cyritro.mouserinventory.data.model.ProductLocation;
import com.cyritro.mouserinventory.data.model.ProductWrapper;
import com.cyritro.mouserinventory.data.model.SaveLoanBody;
import com.cyritro.mouserinventory.data.model.SaveLoanResponse;
import com.cyritro.mouserinventory.data.model.SearchClientBody;
import com.cyritro.mouserinventory.data.model.ShortCartItemWrapper;
import com.cyritro.mouserinventory.data.model.UpdateProductRequestWrapper;
import com.cyritro.mouserinventory.data.model.UpdateProductResultWrapper;
import com.cyritro.mouserinventory.data.model.UpdatedProductQuantityBody;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Single;

public interface InventoryApi {
    /**
     * Only this method returns Observable; every other endpoint returns Single.
     */
    @POST("Authenticate")
    Observable<AuthenticateWrapper> authenticate(@Body LoginBody body);

    @GET("GetLocationsByMyMouserGuid")
    Single<List<Location>> getLocationsByAccountGuid(@Query("mymouserguid") String accountGuid);

    /**
     * searchProducts and getProducts share the location, ordering and paging parameters and decode
     * into the same ProductWrapper; searchProducts also takes a keyword.
     */
    @GET("SearchProducts")
    Single<ProductWrapper> searchProducts(@Query("locguid") String locGuid, @Query("keyword") String keyword, @Query("orderByParam") String orderByParam, @Query("pageindex") int pageindex, @Query("pageSize") int pageSize);

    @GET("GetProducts")
    Single<ProductWrapper> getProducts(@Query("locguid") String locGuid, @Query("orderByParam") String orderByParam, @Query("pageindex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("GetProductDetails")
    Single<Product> getProductDetails(@Query("qrcode") String qrCode);

    @POST("SaveUpdateProductDetails")
    Single<UpdateProductResultWrapper> saveUpdateProductDetails(@Body UpdateProductRequestWrapper body);


    /**
     * Query names are sent exactly as written, so locGuid here differs in case from the locguid
     * used by the product queries.
     */
    @GET("GetCartItems")
    Single<List<CartItem>> getCartItems(@Query("locGuid") String locGuid);

    @POST("SaveLoan")
    Single<ArrayList<SaveLoanResponse>> saveLoan(@Body SaveLoanBody body);

    /**
     * This and several later POST endpoints return Single<String>, so callers get the converted
     * body text instead of a model type.
     */
    @POST("UpdateCartItemQuantity")
    Single<String> updateCartItemQuantity(@Body ShortCartItemWrapper body);

    @POST("DeleteCartItems")
    Single<String> deleteCartItems(@Body DeleteCartItemBody body);

    /**
     * Unlike the other location lookups, this one is a POST that carries its criteria in a body
     * object instead of query parameters.
     */
    @POST("GetLocationsByProduct")
    Single<ArrayList<ProductLocation>> getLocationsByProduct(@Body LocationsByProductBody body);


    @POST("UpdateProductQty")
    Single<String> updateProductQuantity(@Body UpdatedProductQuantityBody body);

    @POST("InsertCartItem")
    Single<String> insertCartItem(@Body InsertCartItemBody body);

    /**
     * getClients pages by organization GUID using the query names pageIndex and pageSize, while
     * searchClients sends its criteria in a POST body.
     */
    @GET("GetClients")
    Single<ConsumerWrapper> getClients(@Query("orgguid") String orgGuid, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @POST("SearchClients")
    Single<ConsumerWrapper> searchClients(@Body SearchClientBody body);

    @POST("InsertClient")
    Single<String> insertClient(@Body InsertClientBody bodyInsertClient);
}

/*
 * Retrofit interface for two remote lookups. Each returns an RxJava 1 Single that emits either one
 * decoded response or an error.
 */
package app.upload;

import com.cyritro.mouserinventory.data.model.CountryResponse;
import com.cyritro.mouserinventory.data.model.CultureRequest;
import com.cyritro.mouserinventory.data.model.ScanProduct;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

public interface IbnApi
{
    /**
     * The barcode fills the path segment and subdomain is added as a query parameter; Retrofit
     * URL-encodes both.
     */
    @GET("ProductService.svc/json/GetIBNs/{barcode}")
    Single<ArrayList<ScanProduct>> getIbns(@Path("barcode") String barcode, @Query("subdomain") String subdomain);

    @POST("api/preferences/GetCulturePreference")
    Single<CountryResponse> getCulturePreference(@Body CultureRequest requestBody, @Query("countryCode") String countryCode);

}

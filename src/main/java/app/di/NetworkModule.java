/*
 * Supplies the networking objects: a plain Gson, an ImageUploader, an OkHttpClient whose
 * interceptor adds a JSON content type and a fixed user agent to each request, and two Retrofit
 * service interfaces built on a client passed in. Both services use RxJava call adapters, so their
 * interface methods can return RxJava types, and Gson converters for bodies.
 */
package app.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.upload.IbnApi;
import app.upload.ImageUploader;
import app.upload.InventoryApi;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule {
    public ImageUploader getApiHelper() {
        return new ImageUploader();
    }

    public Gson getGson() {
        return new Gson();
    }

    public OkHttpClient getHttpClient() {
        return new OkHttpClient.Builder().addInterceptor((Interceptor.Chain chain) -> {
            Intrinsics.checkNotNullParameter(chain, "chain");
            final Request request = chain.request();
            // addHeader appends, so a header of the same name already on the request stays
            // alongside the new one.
            return chain.proceed(request.newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("User-Agent", "Vendor-Mobile/Inventory Android " + "1.1.1.0")
                .build());
        }).build();
    }

    public InventoryApi getInventoryService(final OkHttpClient okHttpClient) {
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        // Only this service's converter applies LoanProductExclusionStrategy, so
        // LoanProduct.product is left out of its JSON.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerAddress.apply("https://inventory.vendor.example/InventoryService.svc/"))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .setExclusionStrategies(new LoanProductExclusionStrategy())
                        .create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        // Retrofit returns a proxy whose interface methods become HTTP calls over okHttpClient.
        final InventoryApi api = retrofit.create(InventoryApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(InventoryService::class.java)");
        return api;
    }

    public IbnApi getIbnService(final OkHttpClient okHttpClient) {
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        // The converter here is a default Gson, so no field is excluded.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerAddress.apply("https://www.vendor.example"))
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        final IbnApi api = retrofit.create(IbnApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(MouserService::class.java)");
        return api;
    }
}

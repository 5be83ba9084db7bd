/*
 * Supplies the app-wide objects: the App itself and as Context, one OkHttpClient, a Retrofit on
 * that client, and the APIService Retrofit generates. Each reply body is parsed by Gson and then
 * checked by a wrapping converter, which turns an HttpResult with a non-200 code into an
 * IOException.
 */
package com.live.tv.di.module;

import android.content.Context;

import com.live.tv.App;
import com.live.tv.http.APIService;
import com.live.tv.http.HttpResult;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class AppModule {

    /**
     * The server's address: the system property "api.base.url" when set, else the app's host.
     */
    public static final String BASE_URL_PROPERTY = "api.base.url";
    /**
     * Used when the property is unset; Retrofit refuses a base address that does not end in "/",
     * so both must keep the trailing slash.
     */
    public static final String DEFAULT_BASE_URL = "http://shop.example/";

    private final App app;

    public AppModule(App app) {
        this.app = app;
    }

    @Provides
    @Singleton
    public App provideApp() {
        return app;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return app;
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient() {
        // The ten-second limits apply to connecting and to each read; a slower server fails the
        // request with a timeout error.
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    /**
     * A reply whose code is not success ends the request with an error carrying the server's
     * message, so it reaches the presenter's onError.
     */
    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        // Asks Retrofit for the converter after this one (Gson, added below), so
                        // this factory only wraps parsing and never parses itself; it must stay
                        // registered before Gson, which accepts every type and would otherwise
                        // answer first.
                        final Converter<ResponseBody, ?> next = retrofit.nextResponseBodyConverter(this, type, annotations);
                        return new Converter<ResponseBody, Object>() {
                            @Override
                            public Object convert(ResponseBody body) throws IOException {
                                Object result = next.convert(body);
                                // Types other than HttpResult pass through untouched; a reply with
                                // code 500 and msg "x" becomes IOException("x"), which the RxJava
                                // call adapter delivers to onError.
                                if (result instanceof HttpResult && !((HttpResult<?>) result).isSuccess()) {
                                    throw new IOException(((HttpResult<?>) result).getMsg());
                                }
                                return result;
                            }
                        };
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    public APIService provideAPIService(Retrofit retrofit) {
        return retrofit.create(APIService.class);
    }
}

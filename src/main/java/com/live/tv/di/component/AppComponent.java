/*
 * Singleton Dagger component over AppModule. It injects App and exposes the Context, OkHttpClient,
 * Retrofit and APIService bindings as provision methods.
 */
package com.live.tv.di.component;

import android.content.Context;

import com.live.tv.App;
import com.live.tv.di.module.AppModule;
import com.live.tv.http.APIService;

import dagger.Component;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@Singleton //单例
@Component(modules = {AppModule.class})
public interface AppComponent {
    void inject(App app);
    Context getContext();
    OkHttpClient getOkHttpClient();
    Retrofit getRetrofit();
    APIService getAPIService();
}

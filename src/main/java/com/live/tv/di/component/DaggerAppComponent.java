/*
 * Builds the application graph from an AppModule: Builder insists on the module, the constructor
 * wires four lazily created providers, and the getters hand out their objects. The APIService
 * provider pulls Retrofit, which pulls OkHttpClient, so the first getAPIService() call builds the
 * whole chain and later calls return the same instances. inject(App) sets nothing, since App has
 * no injected fields.
 */
package com.live.tv.di.component;

import android.content.Context;

import com.live.tv.App;
import com.live.tv.di.module.AppModule;
import com.live.tv.http.APIService;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Written in the form dagger-compiler generates for AppComponent (the compiler does not run in
 * this build): each binding of AppModule is a scoped provider.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideContextProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<APIService> provideAPIServiceProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    final AppModule appModule = builder.appModule;
    // DoubleCheck caches the first result, so each binding is created at most once per component
    // and then shared, also across threads.
    this.provideContextProvider = DoubleCheck.provider(new Factory<Context>() {
      @Override
      public Context get() {
        // A null from the module throws NullPointerException here with this message, instead of
        // spreading through the graph.
        return Preconditions.checkNotNull(appModule.provideContext(),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.provideOkHttpClientProvider = DoubleCheck.provider(new Factory<OkHttpClient>() {
      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNull(appModule.provideOkHttpClient(),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.provideRetrofitProvider = DoubleCheck.provider(new Factory<Retrofit>() {
      @Override
      public Retrofit get() {
        // Taking the client through its provider, not calling the module again, keeps one
        // OkHttpClient shared by Retrofit and getOkHttpClient().
        return Preconditions.checkNotNull(appModule.provideRetrofit(provideOkHttpClientProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.provideAPIServiceProvider = DoubleCheck.provider(new Factory<APIService>() {
      @Override
      public APIService get() {
        // Uses the cached Retrofit, so the generated APIService is built on the same client and
        // base address as every other request.
        return Preconditions.checkNotNull(appModule.provideAPIService(provideRetrofitProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    });
  }

  @Override
  public void inject(App app) {
    // No-op: App declares no @Inject members, so there is nothing to set.
    MembersInjectors.<App>noOp().injectMembers(app);
  }

  @Override
  public Context getContext() {
    return provideContextProvider.get();
  }

  @Override
  public OkHttpClient getOkHttpClient() {
    return provideOkHttpClientProvider.get();
  }

  @Override
  public Retrofit getRetrofit() {
    return provideRetrofitProvider.get();
  }

  @Override
  public APIService getAPIService() {
    return provideAPIServiceProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      // Building without a module fails at once, since every provider calls into it.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}

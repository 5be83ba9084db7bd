/*
 * Dagger factory for WebPresenter. create stores a members injector and an App provider. get
 * builds a new presenter from the provided App on each call and returns it after member injection.
 */
package com.live.tv.mvp.presenter;

import com.live.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WebPresenter_Factory implements Factory<WebPresenter> {
  private final MembersInjector<WebPresenter> webPresenterMembersInjector;

  private final Provider<App> appProvider;

  public WebPresenter_Factory(
      MembersInjector<WebPresenter> webPresenterMembersInjector, Provider<App> appProvider) {
    // Active only with assertions enabled; otherwise null is accepted silently.
    assert webPresenterMembersInjector != null;
    this.webPresenterMembersInjector = webPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public WebPresenter get() {
    // Asks the provider for App each time rather than keeping one.
    return MembersInjectors.injectMembers(
        webPresenterMembersInjector, new WebPresenter(appProvider.get()));
  }

  public static Factory<WebPresenter> create(
      MembersInjector<WebPresenter> webPresenterMembersInjector, Provider<App> appProvider) {
    return new WebPresenter_Factory(webPresenterMembersInjector, appProvider);
  }
}

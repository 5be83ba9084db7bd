/*
 * Dagger factory for FansPresenter. create wraps a members injector and an App provider. get
 * builds a fresh presenter from the provided App, then passes it through the injector.
 */
package com.live.tv.mvp.presenter;

import com.live.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FansPresenter_Factory implements Factory<FansPresenter> {
  private final MembersInjector<FansPresenter> fansPresenterMembersInjector;

  private final Provider<App> appProvider;

  public FansPresenter_Factory(
      MembersInjector<FansPresenter> fansPresenterMembersInjector, Provider<App> appProvider) {
    // Enforced only when assertions are enabled; otherwise null arguments are stored as they are.
    assert fansPresenterMembersInjector != null;
    this.fansPresenterMembersInjector = fansPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public FansPresenter get() {
    // Every call creates a new presenter, so nothing is cached between calls.
    return MembersInjectors.injectMembers(
        fansPresenterMembersInjector, new FansPresenter(appProvider.get()));
  }

  public static Factory<FansPresenter> create(
      MembersInjector<FansPresenter> fansPresenterMembersInjector, Provider<App> appProvider) {
    return new FansPresenter_Factory(fansPresenterMembersInjector, appProvider);
  }
}

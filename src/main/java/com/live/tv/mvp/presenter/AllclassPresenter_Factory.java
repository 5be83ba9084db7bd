/*
 * Dagger factory for AllclassPresenter. create builds the factory from a members injector and an
 * App provider. Each get call then builds a new presenter from the provider's App and runs member
 * injection on it.
 */
package com.live.tv.mvp.presenter;

import com.live.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AllclassPresenter_Factory implements Factory<AllclassPresenter> {
  private final MembersInjector<AllclassPresenter> allclassPresenterMembersInjector;

  private final Provider<App> appProvider;

  public AllclassPresenter_Factory(
      MembersInjector<AllclassPresenter> allclassPresenterMembersInjector,
      Provider<App> appProvider) {
    // These checks run only when assertions are enabled; otherwise a null argument is stored as
    // given.
    assert allclassPresenterMembersInjector != null;
    this.allclassPresenterMembersInjector = allclassPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public AllclassPresenter get() {
    // Asks the provider for App on every call and returns the presenter that injectMembers hands
    // back after injecting it.
    return MembersInjectors.injectMembers(
        allclassPresenterMembersInjector, new AllclassPresenter(appProvider.get()));
  }

  public static Factory<AllclassPresenter> create(
      MembersInjector<AllclassPresenter> allclassPresenterMembersInjector,
      Provider<App> appProvider) {
    return new AllclassPresenter_Factory(allclassPresenterMembersInjector, appProvider);
  }
}

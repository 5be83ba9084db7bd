/*
 * Dagger factory for WithdrawPresenter. create takes a members injector and an App provider. Each
 * get call constructs a new presenter from the provider's App and runs member injection on it
 * before returning it.
 */
package com.live.tv.mvp.presenter;

import com.live.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WithdrawPresenter_Factory implements Factory<WithdrawPresenter> {
  private final MembersInjector<WithdrawPresenter> withdrawPresenterMembersInjector;

  private final Provider<App> appProvider;

  public WithdrawPresenter_Factory(
      MembersInjector<WithdrawPresenter> withdrawPresenterMembersInjector,
      Provider<App> appProvider) {
    // These null checks run only when assertions are enabled.
    assert withdrawPresenterMembersInjector != null;
    this.withdrawPresenterMembersInjector = withdrawPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public WithdrawPresenter get() {
    // Returns a new, injected presenter on every call; the factory keeps no instance.
    return MembersInjectors.injectMembers(
        withdrawPresenterMembersInjector, new WithdrawPresenter(appProvider.get()));
  }

  public static Factory<WithdrawPresenter> create(
      MembersInjector<WithdrawPresenter> withdrawPresenterMembersInjector,
      Provider<App> appProvider) {
    return new WithdrawPresenter_Factory(withdrawPresenterMembersInjector, appProvider);
  }
}

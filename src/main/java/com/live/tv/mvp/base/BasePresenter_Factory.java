/*
 * Supplies BasePresenter instances to Dagger: each get() call builds a fresh presenter from the
 * App given by appProvider, then runs the members injector on it before returning it.
 */
package com.live.tv.mvp.base;

import com.live.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BasePresenter_Factory<V extends BaseView> implements Factory<BasePresenter<V>> {
  private final MembersInjector<BasePresenter<V>> basePresenterMembersInjector;
  private final Provider<App> appProvider;

  public BasePresenter_Factory(
      MembersInjector<BasePresenter<V>> basePresenterMembersInjector,
      Provider<App> appProvider) {
    // These asserts check only when the JVM runs with assertions enabled; otherwise a null
    // argument is stored and fails later in get().
    assert basePresenterMembersInjector != null;
    this.basePresenterMembersInjector = basePresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public BasePresenter<V> get() {
    return MembersInjectors.injectMembers(
        basePresenterMembersInjector, new BasePresenter<V>(appProvider.get()));
  }

  public static <V extends BaseView> Factory<BasePresenter<V>> create(
      MembersInjector<BasePresenter<V>> basePresenterMembersInjector,
      Provider<App> appProvider) {
    return new BasePresenter_Factory<V>(basePresenterMembersInjector, appProvider);
  }
}

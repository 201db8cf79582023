/*
 * Supplies an AccessToken each time get() is called by passing a Context from its provider to the
 * module's provideAccountToken method; the factory keeps no token itself.
 */
package org.wordpress.android.fluxc.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.wordpress.android.fluxc.network.rest.wpcom.auth.AccessToken;

public final class ReleaseNetworkModule_ProvideAccountTokenFactory implements Factory<AccessToken> {
  private final ReleaseNetworkModule module;

  private final Provider<Context> contextProvider;

  public ReleaseNetworkModule_ProvideAccountTokenFactory(
      ReleaseNetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccessToken get() {
    // A null token from the module ends in a NullPointerException carrying this message rather
    // than reaching the caller.
    return Preconditions.checkNotNull(
        module.provideAccountToken(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccessToken> create(
      ReleaseNetworkModule module, Provider<Context> contextProvider) {
    return new ReleaseNetworkModule_ProvideAccountTokenFactory(module, contextProvider);
  }
}

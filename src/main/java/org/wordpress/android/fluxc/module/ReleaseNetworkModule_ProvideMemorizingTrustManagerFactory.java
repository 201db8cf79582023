/*
 * Supplies a MemorizingTrustManager by passing a Context from its provider to the module's
 * provideMemorizingTrustManager method on every get() call; the factory keeps no instance itself.
 */
package org.wordpress.android.fluxc.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.wordpress.android.fluxc.network.MemorizingTrustManager;

public final class ReleaseNetworkModule_ProvideMemorizingTrustManagerFactory
    implements Factory<MemorizingTrustManager> {
  private final ReleaseNetworkModule module;

  private final Provider<Context> contextProvider;

  public ReleaseNetworkModule_ProvideMemorizingTrustManagerFactory(
      ReleaseNetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MemorizingTrustManager get() {
    // A null result from the module throws a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(
        module.provideMemorizingTrustManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MemorizingTrustManager> create(
      ReleaseNetworkModule module, Provider<Context> contextProvider) {
    return new ReleaseNetworkModule_ProvideMemorizingTrustManagerFactory(module, contextProvider);
  }
}

/*
 * Returns the module's HTTPAuthManager and holds no providers, because provideHTTPAuthManager
 * takes no arguments.
 */
package org.wordpress.android.fluxc.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.wordpress.android.fluxc.network.HTTPAuthManager;

public final class ReleaseNetworkModule_ProvideHTTPAuthManagerFactory
    implements Factory<HTTPAuthManager> {
  private final ReleaseNetworkModule module;

  public ReleaseNetworkModule_ProvideHTTPAuthManagerFactory(ReleaseNetworkModule module) {
    this.module = module;
  }

  @Override
  public HTTPAuthManager get() {
    // Calls the module on every get(); a null return throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideHTTPAuthManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HTTPAuthManager> create(ReleaseNetworkModule module) {
    return new ReleaseNetworkModule_ProvideHTTPAuthManagerFactory(module);
  }
}

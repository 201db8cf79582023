/*
 * Supplies a DiscoveryWPAPIRestClient by resolving a Dispatcher, RequestQueue and UserAgent from
 * their providers on each get() call. It passes them to the module's
 * provideDiscoveryWPAPIRestClient method. It takes neither a Context nor any auth object, and a
 * null result is rejected with an exception.
 */
package org.wordpress.android.fluxc.module;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.wordpress.android.fluxc.Dispatcher;
import org.wordpress.android.fluxc.network.UserAgent;
import org.wordpress.android.fluxc.network.discovery.DiscoveryWPAPIRestClient;

public final class ReleaseNetworkModule_ProvideDiscoveryWPAPIRestClientFactory
    implements Factory<DiscoveryWPAPIRestClient> {
  private final ReleaseNetworkModule module;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<UserAgent> userAgentProvider;

  public ReleaseNetworkModule_ProvideDiscoveryWPAPIRestClientFactory(
      ReleaseNetworkModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<UserAgent> userAgentProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.userAgentProvider = userAgentProvider;
  }

  @Override
  public DiscoveryWPAPIRestClient get() {
    // The three providers are read in order. If the module returned null, checkNotNull throws a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideDiscoveryWPAPIRestClient(
            dispatcherProvider.get(), requestQueueProvider.get(), userAgentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; the providers are only stored here.
   */
  public static Factory<DiscoveryWPAPIRestClient> create(
      ReleaseNetworkModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<UserAgent> userAgentProvider) {
    return new ReleaseNetworkModule_ProvideDiscoveryWPAPIRestClientFactory(
        module, dispatcherProvider, requestQueueProvider, userAgentProvider);
  }
}

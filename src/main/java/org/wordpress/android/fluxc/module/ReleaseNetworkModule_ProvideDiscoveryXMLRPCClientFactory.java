/*
 * Supplies a DiscoveryXMLRPCClient by handing a Dispatcher, RequestQueue, UserAgent and
 * HTTPAuthManager to the module's provideDiscoveryXMLRPCClient method. The four providers are kept
 * from construction and resolved again on every get(), so each call reaches the module again. The
 * factory holds no client of its own.
 */
package org.wordpress.android.fluxc.module;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.wordpress.android.fluxc.Dispatcher;
import org.wordpress.android.fluxc.network.HTTPAuthManager;
import org.wordpress.android.fluxc.network.UserAgent;
import org.wordpress.android.fluxc.network.discovery.DiscoveryXMLRPCClient;

public final class ReleaseNetworkModule_ProvideDiscoveryXMLRPCClientFactory
    implements Factory<DiscoveryXMLRPCClient> {
  private final ReleaseNetworkModule module;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<UserAgent> userAgentProvider;

  /**
   * Fourth module argument, and the one dependency this XML-RPC discovery factory takes beyond the
   * WP-API discovery factory's three.
   */
  private final Provider<HTTPAuthManager> httpAuthManagerProvider;

  public ReleaseNetworkModule_ProvideDiscoveryXMLRPCClientFactory(
      ReleaseNetworkModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<UserAgent> userAgentProvider,
      Provider<HTTPAuthManager> httpAuthManagerProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.userAgentProvider = userAgentProvider;
    this.httpAuthManagerProvider = httpAuthManagerProvider;
  }

  @Override
  public DiscoveryXMLRPCClient get() {
    // Providers are read in the module's parameter order. A null client results in a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideDiscoveryXMLRPCClient(
            dispatcherProvider.get(),
            requestQueueProvider.get(),
            userAgentProvider.get(),
            httpAuthManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, with HTTPAuthManager as the last provider.
   */
  public static Factory<DiscoveryXMLRPCClient> create(
      ReleaseNetworkModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<UserAgent> userAgentProvider,
      Provider<HTTPAuthManager> httpAuthManagerProvider) {
    return new ReleaseNetworkModule_ProvideDiscoveryXMLRPCClientFactory(
        module, dispatcherProvider, requestQueueProvider, userAgentProvider, httpAuthManagerProvider);
  }
}

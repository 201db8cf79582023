/*
 * Supplies a SelfHostedEndpointFinder by passing a Dispatcher, a DiscoveryXMLRPCClient and a
 * DiscoveryWPAPIRestClient to ReleaseNetworkModule.provideSelfHostedEndpointFinder. Unlike the
 * client factories here, it takes no RequestQueue, Context or UserAgent, only the dispatcher and
 * the two discovery clients. The class adds a non-null check and nothing else.
 */
package org.wordpress.android.fluxc.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.wordpress.android.fluxc.Dispatcher;
import org.wordpress.android.fluxc.network.discovery.DiscoveryWPAPIRestClient;
import org.wordpress.android.fluxc.network.discovery.DiscoveryXMLRPCClient;
import org.wordpress.android.fluxc.network.discovery.SelfHostedEndpointFinder;

public final class ReleaseNetworkModule_ProvideSelfHostedEndpointFinderFactory
    implements Factory<SelfHostedEndpointFinder> {
  private final ReleaseNetworkModule module;

  private final Provider<Dispatcher> dispatcherProvider;

  /**
   * The XML-RPC discovery client is passed as the second module argument, ahead of the REST one,
   * so swapping these two providers would swap the roles the module receives.
   */
  private final Provider<DiscoveryXMLRPCClient> discoveryXmlRpcClientProvider;

  private final Provider<DiscoveryWPAPIRestClient> discoveryWpApiRestClientProvider;

  /**
   * The providers are stored without checks, and a null one is noticed only when get() runs.
   */
  public ReleaseNetworkModule_ProvideSelfHostedEndpointFinderFactory(
      ReleaseNetworkModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<DiscoveryXMLRPCClient> discoveryXmlRpcClientProvider,
      Provider<DiscoveryWPAPIRestClient> discoveryWpApiRestClientProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.discoveryXmlRpcClientProvider = discoveryXmlRpcClientProvider;
    this.discoveryWpApiRestClientProvider = discoveryWpApiRestClientProvider;
  }

  @Override
  public SelfHostedEndpointFinder get() {
    // The dispatcher and both discovery clients are fetched left to right on every call, and the
    // module is invoked only if all three providers return. A null finder from the module becomes
    // a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSelfHostedEndpointFinder(
            dispatcherProvider.get(),
            discoveryXmlRpcClientProvider.get(),
            discoveryWpApiRestClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Gives the same result as the constructor, typed as the Factory interface.
   */
  public static Factory<SelfHostedEndpointFinder> create(
      ReleaseNetworkModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<DiscoveryXMLRPCClient> discoveryXmlRpcClientProvider,
      Provider<DiscoveryWPAPIRestClient> discoveryWpApiRestClientProvider) {
    return new ReleaseNetworkModule_ProvideSelfHostedEndpointFinderFactory(
        module,
        dispatcherProvider,
        discoveryXmlRpcClientProvider,
        discoveryWpApiRestClientProvider);
  }
}

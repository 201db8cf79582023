/*
 * Supplies a TaxonomyXMLRPCClient by passing a Dispatcher, RequestQueue, UserAgent and
 * HTTPAuthManager to ReleaseNetworkModule.provideTaxonomyXMLRPCClient. It uses the same inputs as
 * the other XML-RPC factories here, with no Context or AccessToken. The class adds only a non-null
 * check on the module's result.
 */
package org.wordpress.android.fluxc.module;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.wordpress.android.fluxc.Dispatcher;
import org.wordpress.android.fluxc.network.HTTPAuthManager;
import org.wordpress.android.fluxc.network.UserAgent;
import org.wordpress.android.fluxc.network.xmlrpc.taxonomy.TaxonomyXMLRPCClient;

public final class ReleaseNetworkModule_ProvideTaxonomyXMLRPCClientFactory
    implements Factory<TaxonomyXMLRPCClient> {
  private final ReleaseNetworkModule module;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<UserAgent> userAgentProvider;

  /**
   * Fourth and last module argument, and it is fetched on every get().
   */
  private final Provider<HTTPAuthManager> httpAuthManagerProvider;

  /**
   * The providers are stored without validation, so a null one fails only at the first get().
   */
  public ReleaseNetworkModule_ProvideTaxonomyXMLRPCClientFactory(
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
  public TaxonomyXMLRPCClient get() {
    // All four providers are resolved left to right on each call before the module runs, and no
    // client is kept. A null return from the module is turned into a NullPointerException carrying
    // the message below.
    return Preconditions.checkNotNull(
        module.provideTaxonomyXMLRPCClient(
            dispatcherProvider.get(),
            requestQueueProvider.get(),
            userAgentProvider.get(),
            httpAuthManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Produces the same object as the constructor, exposed through the Factory interface.
   */
  public static Factory<TaxonomyXMLRPCClient> create(
      ReleaseNetworkModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<UserAgent> userAgentProvider,
      Provider<HTTPAuthManager> httpAuthManagerProvider) {
    return new ReleaseNetworkModule_ProvideTaxonomyXMLRPCClientFactory(
        module,
        dispatcherProvider,
        requestQueueProvider,
        userAgentProvider,
        httpAuthManagerProvider);
  }
}

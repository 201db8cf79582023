/*
 * Supplies a SiteXMLRPCClient by passing a Dispatcher, RequestQueue, UserAgent and HTTPAuthManager
 * to ReleaseNetworkModule.provideSiteXMLRPCClient. It has the same inputs as the post and taxonomy
 * XML-RPC factories, with no Context or AccessToken. The only check it adds is that the module's
 * result is not null.
 */
package org.wordpress.android.fluxc.module;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.wordpress.android.fluxc.Dispatcher;
import org.wordpress.android.fluxc.network.HTTPAuthManager;
import org.wordpress.android.fluxc.network.UserAgent;
import org.wordpress.android.fluxc.network.xmlrpc.site.SiteXMLRPCClient;

public final class ReleaseNetworkModule_ProvideSiteXMLRPCClientFactory
    implements Factory<SiteXMLRPCClient> {
  private final ReleaseNetworkModule module;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<UserAgent> userAgentProvider;

  /**
   * Last module argument, and it is fetched on each get() like the others.
   */
  private final Provider<HTTPAuthManager> httpAuthManagerProvider;

  /**
   * The arguments are stored unchecked, so a null provider shows up only when get() dereferences
   * it.
   */
  public ReleaseNetworkModule_ProvideSiteXMLRPCClientFactory(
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
  public SiteXMLRPCClient get() {
    // The providers are resolved in the order shown before the module runs, and each call goes to
    // the module again. A null client is turned into a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideSiteXMLRPCClient(
            dispatcherProvider.get(),
            requestQueueProvider.get(),
            userAgentProvider.get(),
            httpAuthManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the same object as the constructor, exposed as a Factory.
   */
  public static Factory<SiteXMLRPCClient> create(
      ReleaseNetworkModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<UserAgent> userAgentProvider,
      Provider<HTTPAuthManager> httpAuthManagerProvider) {
    return new ReleaseNetworkModule_ProvideSiteXMLRPCClientFactory(
        module,
        dispatcherProvider,
        requestQueueProvider,
        userAgentProvider,
        httpAuthManagerProvider);
  }
}

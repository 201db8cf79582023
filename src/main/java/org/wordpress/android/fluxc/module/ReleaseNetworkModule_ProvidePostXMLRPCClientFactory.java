/*
 * Supplies a PostXMLRPCClient by passing a Dispatcher, RequestQueue, UserAgent and HTTPAuthManager
 * to ReleaseNetworkModule.providePostXMLRPCClient. Unlike the REST client factories here, it takes
 * no Context or AccessToken, and its fourth input is the HTTPAuthManager. Its only added behaviour
 * is to reject a null result from the module.
 */
package org.wordpress.android.fluxc.module;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.wordpress.android.fluxc.Dispatcher;
import org.wordpress.android.fluxc.network.HTTPAuthManager;
import org.wordpress.android.fluxc.network.UserAgent;
import org.wordpress.android.fluxc.network.xmlrpc.post.PostXMLRPCClient;

public final class ReleaseNetworkModule_ProvidePostXMLRPCClientFactory
    implements Factory<PostXMLRPCClient> {
  private final ReleaseNetworkModule module;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<UserAgent> userAgentProvider;

  /**
   * This is the fourth argument to the module method, and it is fetched like the other providers
   * on every get().
   */
  private final Provider<HTTPAuthManager> httpAuthManagerProvider;

  public ReleaseNetworkModule_ProvidePostXMLRPCClientFactory(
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
  public PostXMLRPCClient get() {
    // The providers are called in the order shown, so one that throws stops the call before the
    // later ones or the module run. This class keeps no result, so each call asks the module
    // again.
    return Preconditions.checkNotNull(
        module.providePostXMLRPCClient(
            dispatcherProvider.get(),
            requestQueueProvider.get(),
            userAgentProvider.get(),
            httpAuthManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostXMLRPCClient> create(
      ReleaseNetworkModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<UserAgent> userAgentProvider,
      Provider<HTTPAuthManager> httpAuthManagerProvider) {
    // Equivalent to the constructor, returning the instance as a Factory.
    return new ReleaseNetworkModule_ProvidePostXMLRPCClientFactory(
        module,
        dispatcherProvider,
        requestQueueProvider,
        userAgentProvider,
        httpAuthManagerProvider);
  }
}

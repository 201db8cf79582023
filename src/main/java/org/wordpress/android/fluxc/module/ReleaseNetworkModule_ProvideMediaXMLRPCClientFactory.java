/*
 * Produces a MediaXMLRPCClient from a Dispatcher, RequestQueue, OkHttpClient, UserAgent and
 * HTTPAuthManager. Each is read from its provider on every get() call and handed to the module's
 * provideMediaXMLRPCClient method. Like the other XML-RPC factories, it takes an HTTPAuthManager
 * and no Context or AccessToken. Like the media REST factory, it also needs an OkHttpClient. The
 * module's result is null-checked.
 */
package org.wordpress.android.fluxc.module;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.wordpress.android.fluxc.Dispatcher;
import org.wordpress.android.fluxc.network.HTTPAuthManager;
import org.wordpress.android.fluxc.network.UserAgent;
import org.wordpress.android.fluxc.network.xmlrpc.media.MediaXMLRPCClient;

public final class ReleaseNetworkModule_ProvideMediaXMLRPCClientFactory
    implements Factory<MediaXMLRPCClient> {
  private final ReleaseNetworkModule module;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  /**
   * OkHttpClient passed third, between the RequestQueue and the UserAgent.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<UserAgent> userAgentProvider;

  /**
   * HTTPAuthManager passed last to the module.
   */
  private final Provider<HTTPAuthManager> httpAuthManagerProvider;

  public ReleaseNetworkModule_ProvideMediaXMLRPCClientFactory(
      ReleaseNetworkModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<UserAgent> userAgentProvider,
      Provider<HTTPAuthManager> httpAuthManagerProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.userAgentProvider = userAgentProvider;
    this.httpAuthManagerProvider = httpAuthManagerProvider;
  }

  @Override
  public MediaXMLRPCClient get() {
    // Five providers are read in order. A null client causes checkNotNull to throw a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideMediaXMLRPCClient(
            dispatcherProvider.get(),
            requestQueueProvider.get(),
            okHttpClientProvider.get(),
            userAgentProvider.get(),
            httpAuthManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; the providers are stored unchecked.
   */
  public static Factory<MediaXMLRPCClient> create(
      ReleaseNetworkModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<UserAgent> userAgentProvider,
      Provider<HTTPAuthManager> httpAuthManagerProvider) {
    return new ReleaseNetworkModule_ProvideMediaXMLRPCClientFactory(
        module,
        dispatcherProvider,
        requestQueueProvider,
        okHttpClientProvider,
        userAgentProvider,
        httpAuthManagerProvider);
  }
}

/*
 * Provides a CommentXMLRPCClient from four dependencies: a Dispatcher, RequestQueue, UserAgent and
 * HTTPAuthManager. It resolves them on each get() and passes them to the module's
 * provideCommentXMLRPCClient method. Unlike the REST client factories here, it takes no Context or
 * AccessToken. The result is null-checked before it is returned.
 */
package org.wordpress.android.fluxc.module;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.wordpress.android.fluxc.Dispatcher;
import org.wordpress.android.fluxc.network.HTTPAuthManager;
import org.wordpress.android.fluxc.network.UserAgent;
import org.wordpress.android.fluxc.network.xmlrpc.comment.CommentXMLRPCClient;

public final class ReleaseNetworkModule_ProvideCommentXMLRPCClientFactory
    implements Factory<CommentXMLRPCClient> {
  private final ReleaseNetworkModule module;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<UserAgent> userAgentProvider;

  /**
   * Supplies the HTTPAuthManager passed as the module's fourth argument; it is resolved anew on
   * every get().
   */
  private final Provider<HTTPAuthManager> httpAuthManagerProvider;

  public ReleaseNetworkModule_ProvideCommentXMLRPCClientFactory(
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
  public CommentXMLRPCClient get() {
    // A null client from the module makes checkNotNull throw a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideCommentXMLRPCClient(
            dispatcherProvider.get(),
            requestQueueProvider.get(),
            userAgentProvider.get(),
            httpAuthManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory with the same argument order as the constructor; nothing is resolved until
   * get().
   */
  public static Factory<CommentXMLRPCClient> create(
      ReleaseNetworkModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<UserAgent> userAgentProvider,
      Provider<HTTPAuthManager> httpAuthManagerProvider) {
    return new ReleaseNetworkModule_ProvideCommentXMLRPCClientFactory(
        module, dispatcherProvider, requestQueueProvider, userAgentProvider, httpAuthManagerProvider);
  }
}

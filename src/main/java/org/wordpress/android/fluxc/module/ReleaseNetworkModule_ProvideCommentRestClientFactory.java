/*
 * Supplies a CommentRestClient that the module's provideCommentRestClient builds from a Context,
 * Dispatcher, RequestQueue, AccessToken and UserAgent. The providers are stored when the factory
 * is made. Each is asked for a value only inside get(), once per call, so every get() makes a new
 * call to the module.
 */
package org.wordpress.android.fluxc.module;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.wordpress.android.fluxc.Dispatcher;
import org.wordpress.android.fluxc.network.UserAgent;
import org.wordpress.android.fluxc.network.rest.wpcom.auth.AccessToken;
import org.wordpress.android.fluxc.network.rest.wpcom.comment.CommentRestClient;

public final class ReleaseNetworkModule_ProvideCommentRestClientFactory
    implements Factory<CommentRestClient> {
  /**
   * Module that performs the actual construction; this class never creates a CommentRestClient
   * itself.
   */
  private final ReleaseNetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<AccessToken> accessTokenProvider;

  private final Provider<UserAgent> userAgentProvider;

  public ReleaseNetworkModule_ProvideCommentRestClientFactory(
      ReleaseNetworkModule module,
      Provider<Context> contextProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<AccessToken> accessTokenProvider,
      Provider<UserAgent> userAgentProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.accessTokenProvider = accessTokenProvider;
    this.userAgentProvider = userAgentProvider;
  }

  @Override
  public CommentRestClient get() {
    // Unlike the account client, no AppSecrets is passed. The five values go in the module's
    // declared order, and a null return becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCommentRestClient(
            contextProvider.get(),
            dispatcherProvider.get(),
            requestQueueProvider.get(),
            accessTokenProvider.get(),
            userAgentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; the providers are stored unchecked and not resolved yet.
   */
  public static Factory<CommentRestClient> create(
      ReleaseNetworkModule module,
      Provider<Context> contextProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<AccessToken> accessTokenProvider,
      Provider<UserAgent> userAgentProvider) {
    return new ReleaseNetworkModule_ProvideCommentRestClientFactory(
        module,
        contextProvider,
        dispatcherProvider,
        requestQueueProvider,
        accessTokenProvider,
        userAgentProvider);
  }
}

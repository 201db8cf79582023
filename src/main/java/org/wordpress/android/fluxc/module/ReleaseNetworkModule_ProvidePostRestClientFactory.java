/*
 * Supplies a PostRestClient by fetching a Context, Dispatcher, RequestQueue, AccessToken and
 * UserAgent from five providers and handing them, in that order, to
 * ReleaseNetworkModule.providePostRestClient. The module does the construction, and this class
 * only wires the providers to it and refuses a null result. The constructor and the static create
 * method produce identical instances.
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
import org.wordpress.android.fluxc.network.rest.wpcom.post.PostRestClient;

public final class ReleaseNetworkModule_ProvidePostRestClientFactory
    implements Factory<PostRestClient> {
  private final ReleaseNetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  /**
   * This provider is read on every get(), so each client the module builds gets whatever
   * AccessToken the provider returns at that moment rather than one fixed at construction.
   */
  private final Provider<AccessToken> accessTokenProvider;

  private final Provider<UserAgent> userAgentProvider;

  /**
   * No argument is validated, so a null provider is only noticed when get() dereferences it.
   */
  public ReleaseNetworkModule_ProvidePostRestClientFactory(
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
  public PostRestClient get() {
    // All five dependencies are fetched afresh on each call, left to right. If the module returns
    // null, checkNotNull throws a NullPointerException with the message below, so a null client
    // never reaches the caller.
    return Preconditions.checkNotNull(
        module.providePostRestClient(
            contextProvider.get(),
            dispatcherProvider.get(),
            requestQueueProvider.get(),
            accessTokenProvider.get(),
            userAgentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The returned object is the same as one built with the constructor, typed as the Factory
   * interface so callers depend only on get().
   */
  public static Factory<PostRestClient> create(
      ReleaseNetworkModule module,
      Provider<Context> contextProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<AccessToken> accessTokenProvider,
      Provider<UserAgent> userAgentProvider) {
    return new ReleaseNetworkModule_ProvidePostRestClientFactory(
        module,
        contextProvider,
        dispatcherProvider,
        requestQueueProvider,
        accessTokenProvider,
        userAgentProvider);
  }
}

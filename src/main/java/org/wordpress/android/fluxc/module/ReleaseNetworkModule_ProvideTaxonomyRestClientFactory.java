/*
 * Supplies a TaxonomyRestClient by passing a Context, Dispatcher, RequestQueue, AccessToken and
 * UserAgent, taken from their providers, to ReleaseNetworkModule.provideTaxonomyRestClient. It has
 * the same shape as the post, reader, stock media and theme REST factories. The class holds the
 * module and five providers, all fixed at construction, and throws if the module returns null.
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
import org.wordpress.android.fluxc.network.rest.wpcom.taxonomy.TaxonomyRestClient;

public final class ReleaseNetworkModule_ProvideTaxonomyRestClientFactory
    implements Factory<TaxonomyRestClient> {
  private final ReleaseNetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  /**
   * Fetched on each get(), so each client receives the AccessToken the provider returns at that
   * time.
   */
  private final Provider<AccessToken> accessTokenProvider;

  private final Provider<UserAgent> userAgentProvider;

  /**
   * The constructor only assigns its arguments, so a null provider fails later, at get().
   */
  public ReleaseNetworkModule_ProvideTaxonomyRestClientFactory(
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
  public TaxonomyRestClient get() {
    // The provider calls run in argument order, so one that throws stops the call before the
    // remaining providers and the module run. This class caches nothing, and a null client
    // triggers a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideTaxonomyRestClient(
            contextProvider.get(),
            dispatcherProvider.get(),
            requestQueueProvider.get(),
            accessTokenProvider.get(),
            userAgentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, returning the instance typed as a Factory.
   */
  public static Factory<TaxonomyRestClient> create(
      ReleaseNetworkModule module,
      Provider<Context> contextProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<AccessToken> accessTokenProvider,
      Provider<UserAgent> userAgentProvider) {
    return new ReleaseNetworkModule_ProvideTaxonomyRestClientFactory(
        module,
        contextProvider,
        dispatcherProvider,
        requestQueueProvider,
        accessTokenProvider,
        userAgentProvider);
  }
}

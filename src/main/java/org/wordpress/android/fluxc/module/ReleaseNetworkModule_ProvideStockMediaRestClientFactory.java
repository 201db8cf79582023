/*
 * Supplies a StockMediaRestClient by fetching a Context, Dispatcher, RequestQueue, AccessToken and
 * UserAgent from their providers and handing them to
 * ReleaseNetworkModule.provideStockMediaRestClient. Its inputs match the other wpcom REST
 * factories here except the site one, which also takes AppSecrets. The class holds the module and
 * five providers, all set once, and rejects a null result.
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
import org.wordpress.android.fluxc.network.rest.wpcom.stockmedia.StockMediaRestClient;

public final class ReleaseNetworkModule_ProvideStockMediaRestClientFactory
    implements Factory<StockMediaRestClient> {
  private final ReleaseNetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  /**
   * Read fresh on every get(), so the token object passed to the module can differ between calls.
   */
  private final Provider<AccessToken> accessTokenProvider;

  private final Provider<UserAgent> userAgentProvider;

  /**
   * Nothing is validated here, so a null provider is noticed only when get() first runs.
   */
  public ReleaseNetworkModule_ProvideStockMediaRestClientFactory(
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
  public StockMediaRestClient get() {
    // The dependencies are fetched left to right, and the module is called only once all five have
    // been returned. No client is kept between calls, and a null from the module becomes a
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNull(
        module.provideStockMediaRestClient(
            contextProvider.get(),
            dispatcherProvider.get(),
            requestQueueProvider.get(),
            accessTokenProvider.get(),
            userAgentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as the constructor, typed as the Factory interface.
   */
  public static Factory<StockMediaRestClient> create(
      ReleaseNetworkModule module,
      Provider<Context> contextProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<AccessToken> accessTokenProvider,
      Provider<UserAgent> userAgentProvider) {
    return new ReleaseNetworkModule_ProvideStockMediaRestClientFactory(
        module,
        contextProvider,
        dispatcherProvider,
        requestQueueProvider,
        accessTokenProvider,
        userAgentProvider);
  }
}

/*
 * Supplies a ThemeRestClient by fetching a Context, Dispatcher, RequestQueue, AccessToken and
 * UserAgent from their providers and passing them to ReleaseNetworkModule.provideThemeRestClient.
 * It has the same inputs as the other wpcom REST client factories except the site one. The
 * instance holds the module and five providers, all set once, and throws rather than return null.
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
import org.wordpress.android.fluxc.network.rest.wpcom.theme.ThemeRestClient;

public final class ReleaseNetworkModule_ProvideThemeRestClientFactory
    implements Factory<ThemeRestClient> {
  private final ReleaseNetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  /**
   * This provider is consulted on each get(), so every client built receives the AccessToken
   * object current at that call.
   */
  private final Provider<AccessToken> accessTokenProvider;

  private final Provider<UserAgent> userAgentProvider;

  /**
   * No argument is checked here, so a null provider is discovered only when get() dereferences it.
   */
  public ReleaseNetworkModule_ProvideThemeRestClientFactory(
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
  public ThemeRestClient get() {
    // The five dependencies are fetched in the order shown, and the module runs only after all of
    // them succeed. Each call reaches the module again because nothing is cached, and a null
    // client becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideThemeRestClient(
            contextProvider.get(),
            dispatcherProvider.get(),
            requestQueueProvider.get(),
            accessTokenProvider.get(),
            userAgentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns an instance identical to one built with the constructor, typed as the Factory
   * interface.
   */
  public static Factory<ThemeRestClient> create(
      ReleaseNetworkModule module,
      Provider<Context> contextProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<AccessToken> accessTokenProvider,
      Provider<UserAgent> userAgentProvider) {
    return new ReleaseNetworkModule_ProvideThemeRestClientFactory(
        module,
        contextProvider,
        dispatcherProvider,
        requestQueueProvider,
        accessTokenProvider,
        userAgentProvider);
  }
}

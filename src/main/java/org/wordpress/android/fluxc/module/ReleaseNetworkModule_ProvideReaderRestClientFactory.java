/*
 * Supplies a ReaderRestClient by fetching a Context, Dispatcher, RequestQueue, AccessToken and
 * UserAgent from their providers and passing them to ReleaseNetworkModule.provideReaderRestClient.
 * It has the same inputs as the PostRestClient factory and differs only in which module method it
 * calls. The instance holds the module and five providers, all set once, and throws rather than
 * return null.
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
import org.wordpress.android.fluxc.network.rest.wpcom.reader.ReaderRestClient;

public final class ReleaseNetworkModule_ProvideReaderRestClientFactory
    implements Factory<ReaderRestClient> {
  private final ReleaseNetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  /**
   * This provider is fetched anew on each get(), so a client built later may receive a different
   * AccessToken object than one built earlier.
   */
  private final Provider<AccessToken> accessTokenProvider;

  private final Provider<UserAgent> userAgentProvider;

  /**
   * The constructor performs no null checks, so a missing provider fails only when get() first
   * uses it.
   */
  public ReleaseNetworkModule_ProvideReaderRestClientFactory(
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
  public ReaderRestClient get() {
    // The five dependencies are resolved left to right on each call, and the module is invoked
    // only after all of them succeed. A null result from the module becomes a NullPointerException
    // carrying the message below.
    return Preconditions.checkNotNull(
        module.provideReaderRestClient(
            contextProvider.get(),
            dispatcherProvider.get(),
            requestQueueProvider.get(),
            accessTokenProvider.get(),
            userAgentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Produces the same object as the constructor, exposed as a Factory.
   */
  public static Factory<ReaderRestClient> create(
      ReleaseNetworkModule module,
      Provider<Context> contextProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<AccessToken> accessTokenProvider,
      Provider<UserAgent> userAgentProvider) {
    return new ReleaseNetworkModule_ProvideReaderRestClientFactory(
        module,
        contextProvider,
        dispatcherProvider,
        requestQueueProvider,
        accessTokenProvider,
        userAgentProvider);
  }
}

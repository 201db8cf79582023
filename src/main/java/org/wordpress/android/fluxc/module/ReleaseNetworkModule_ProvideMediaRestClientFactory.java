/*
 * Produces a MediaRestClient by passing six dependencies to the module's provideMediaRestClient
 * method: a Context, Dispatcher, RequestQueue, OkHttpClient, AccessToken and UserAgent. It is the
 * only REST client factory shown that also takes an OkHttpClient alongside the RequestQueue.
 * Providers are stored at construction, and each is resolved once per get() call, with the module
 * invoked every time.
 */
package org.wordpress.android.fluxc.module;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.wordpress.android.fluxc.Dispatcher;
import org.wordpress.android.fluxc.network.UserAgent;
import org.wordpress.android.fluxc.network.rest.wpcom.auth.AccessToken;
import org.wordpress.android.fluxc.network.rest.wpcom.media.MediaRestClient;

public final class ReleaseNetworkModule_ProvideMediaRestClientFactory
    implements Factory<MediaRestClient> {
  private final ReleaseNetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  /**
   * OkHttpClient source, passed fourth, after the RequestQueue and before the AccessToken.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<AccessToken> accessTokenProvider;

  private final Provider<UserAgent> userAgentProvider;

  public ReleaseNetworkModule_ProvideMediaRestClientFactory(
      ReleaseNetworkModule module,
      Provider<Context> contextProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AccessToken> accessTokenProvider,
      Provider<UserAgent> userAgentProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.accessTokenProvider = accessTokenProvider;
    this.userAgentProvider = userAgentProvider;
  }

  @Override
  public MediaRestClient get() {
    // Argument order must match provideMediaRestClient's parameters. If the module returns null,
    // checkNotNull throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideMediaRestClient(
            contextProvider.get(),
            dispatcherProvider.get(),
            requestQueueProvider.get(),
            okHttpClientProvider.get(),
            accessTokenProvider.get(),
            userAgentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor with the same argument order; the providers are not
   * resolved here.
   */
  public static Factory<MediaRestClient> create(
      ReleaseNetworkModule module,
      Provider<Context> contextProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AccessToken> accessTokenProvider,
      Provider<UserAgent> userAgentProvider) {
    return new ReleaseNetworkModule_ProvideMediaRestClientFactory(
        module,
        contextProvider,
        dispatcherProvider,
        requestQueueProvider,
        okHttpClientProvider,
        accessTokenProvider,
        userAgentProvider);
  }
}

/*
 * Creates an ActivityLogRestClient from six dependencies, the last of which is a
 * WPComGsonRequestBuilder. It forwards all of them to the module's provideActivityLogRestClient
 * method. The module and providers are held from construction and resolved only inside get(), once
 * per call, so every get() reaches the module afresh. The module's result is checked for null
 * before it is returned.
 */
package org.wordpress.android.fluxc.module;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.wordpress.android.fluxc.Dispatcher;
import org.wordpress.android.fluxc.network.UserAgent;
import org.wordpress.android.fluxc.network.rest.wpcom.WPComGsonRequestBuilder;
import org.wordpress.android.fluxc.network.rest.wpcom.activity.ActivityLogRestClient;
import org.wordpress.android.fluxc.network.rest.wpcom.auth.AccessToken;

public final class ReleaseNetworkModule_ProvideActivityLogRestClientFactory
    implements Factory<ActivityLogRestClient> {
  /**
   * Module that builds the client; this class never constructs an ActivityLogRestClient directly.
   */
  private final ReleaseNetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<AccessToken> accessTokenProvider;

  private final Provider<UserAgent> userAgentProvider;

  /**
   * Sixth and last module argument, so it must stay last in get() to match the parameter order of
   * provideActivityLogRestClient.
   */
  private final Provider<WPComGsonRequestBuilder> wpcomGsonRequestBuilderProvider;

  public ReleaseNetworkModule_ProvideActivityLogRestClientFactory(
      ReleaseNetworkModule module,
      Provider<Context> contextProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<AccessToken> accessTokenProvider,
      Provider<UserAgent> userAgentProvider,
      Provider<WPComGsonRequestBuilder> wpcomGsonRequestBuilderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.accessTokenProvider = accessTokenProvider;
    this.userAgentProvider = userAgentProvider;
    this.wpcomGsonRequestBuilderProvider = wpcomGsonRequestBuilderProvider;
  }

  @Override
  public ActivityLogRestClient get() {
    // If any provider's get() throws, the module is never called. If the module returns null,
    // checkNotNull throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideActivityLogRestClient(
            contextProvider.get(),
            dispatcherProvider.get(),
            requestQueueProvider.get(),
            accessTokenProvider.get(),
            userAgentProvider.get(),
            wpcomGsonRequestBuilderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, with the same argument order and the request builder provider last.
   */
  public static Factory<ActivityLogRestClient> create(
      ReleaseNetworkModule module,
      Provider<Context> contextProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<AccessToken> accessTokenProvider,
      Provider<UserAgent> userAgentProvider,
      Provider<WPComGsonRequestBuilder> wpcomGsonRequestBuilderProvider) {
    return new ReleaseNetworkModule_ProvideActivityLogRestClientFactory(
        module,
        contextProvider,
        dispatcherProvider,
        requestQueueProvider,
        accessTokenProvider,
        userAgentProvider,
        wpcomGsonRequestBuilderProvider);
  }
}

/*
 * Builds an AccountRestClient on demand. It asks six providers for a Context, Dispatcher,
 * RequestQueue, AppSecrets, AccessToken and UserAgent, and hands them to the module's
 * provideAccountRestClient method. The constructor and the static create method only store the
 * module and the providers, so no dependency is resolved until get() runs. Each get() call
 * resolves every provider again and calls the module again, and the class keeps no client of its
 * own.
 */
package org.wordpress.android.fluxc.module;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.wordpress.android.fluxc.Dispatcher;
import org.wordpress.android.fluxc.network.UserAgent;
import org.wordpress.android.fluxc.network.rest.wpcom.account.AccountRestClient;
import org.wordpress.android.fluxc.network.rest.wpcom.auth.AccessToken;
import org.wordpress.android.fluxc.network.rest.wpcom.auth.AppSecrets;

public final class ReleaseNetworkModule_ProvideAccountRestClientFactory implements Factory<AccountRestClient> {
  /**
   * Module whose provideAccountRestClient method does the actual construction; the six provider
   * fields only supply its arguments.
   */
  private final ReleaseNetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<AppSecrets> appSecretsProvider;

  private final Provider<AccessToken> accessTokenProvider;

  private final Provider<UserAgent> userAgentProvider;

  public ReleaseNetworkModule_ProvideAccountRestClientFactory(
      ReleaseNetworkModule module,
      Provider<Context> contextProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<AppSecrets> appSecretsProvider,
      Provider<AccessToken> accessTokenProvider,
      Provider<UserAgent> userAgentProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.appSecretsProvider = appSecretsProvider;
    this.accessTokenProvider = accessTokenProvider;
    this.userAgentProvider = userAgentProvider;
  }

  @Override
  public AccountRestClient get() {
    // Providers are read left to right in the parameter order of provideAccountRestClient. If the
    // module returns null, Preconditions.checkNotNull throws a NullPointerException with the
    // message below instead of returning null.
    return Preconditions.checkNotNull(
        module.provideAccountRestClient(
            contextProvider.get(),
            dispatcherProvider.get(),
            requestQueueProvider.get(),
            appSecretsProvider.get(),
            accessTokenProvider.get(),
            userAgentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor. The providers are stored unchecked, so a null provider
   * fails only later, when get() calls it.
   */
  public static Factory<AccountRestClient> create(
      ReleaseNetworkModule module,
      Provider<Context> contextProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<AppSecrets> appSecretsProvider,
      Provider<AccessToken> accessTokenProvider,
      Provider<UserAgent> userAgentProvider) {
    return new ReleaseNetworkModule_ProvideAccountRestClientFactory(
        module,
        contextProvider,
        dispatcherProvider,
        requestQueueProvider,
        appSecretsProvider,
        accessTokenProvider,
        userAgentProvider);
  }
}

/*
 * Produces an Authenticator from a Context, Dispatcher, AppSecrets and RequestQueue. Each is read
 * from its provider when get() runs and is passed to the module's provideAuthenticator method.
 * Building the factory through the constructor or create only stores references.
 */
package org.wordpress.android.fluxc.module;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.wordpress.android.fluxc.Dispatcher;
import org.wordpress.android.fluxc.network.rest.wpcom.auth.AppSecrets;
import org.wordpress.android.fluxc.network.rest.wpcom.auth.Authenticator;

public final class ReleaseNetworkModule_ProvideAuthenticatorFactory implements Factory<Authenticator> {
  /**
   * Module that performs the construction; the four providers supply its arguments.
   */
  private final ReleaseNetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<AppSecrets> appSecretsProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  public ReleaseNetworkModule_ProvideAuthenticatorFactory(
      ReleaseNetworkModule module,
      Provider<Context> contextProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<AppSecrets> appSecretsProvider,
      Provider<RequestQueue> requestQueueProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.appSecretsProvider = appSecretsProvider;
    this.requestQueueProvider = requestQueueProvider;
  }

  @Override
  public Authenticator get() {
    // AppSecrets is passed before RequestQueue here, the reverse of the account client factory's
    // order, following provideAuthenticator's parameters. A null result raises a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAuthenticator(
            contextProvider.get(),
            dispatcherProvider.get(),
            appSecretsProvider.get(),
            requestQueueProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor with the same argument order, AppSecrets before
   * RequestQueue.
   */
  public static Factory<Authenticator> create(
      ReleaseNetworkModule module,
      Provider<Context> contextProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<AppSecrets> appSecretsProvider,
      Provider<RequestQueue> requestQueueProvider) {
    return new ReleaseNetworkModule_ProvideAuthenticatorFactory(
        module, contextProvider, dispatcherProvider, appSecretsProvider, requestQueueProvider);
  }
}

/*
 * Supplies a SiteRestClient by fetching six dependencies (a Context, Dispatcher, RequestQueue,
 * AppSecrets, AccessToken and UserAgent) and passing them to
 * ReleaseNetworkModule.provideSiteRestClient. It is the only REST client factory here that also
 * takes AppSecrets, placed between the RequestQueue and the AccessToken in the argument order. The
 * instance holds the module and six providers, all set once, and throws if the module returns
 * null.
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
import org.wordpress.android.fluxc.network.rest.wpcom.auth.AppSecrets;
import org.wordpress.android.fluxc.network.rest.wpcom.site.SiteRestClient;

public final class ReleaseNetworkModule_ProvideSiteRestClientFactory
    implements Factory<SiteRestClient> {
  private final ReleaseNetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  /**
   * Fourth module argument, and this factory's one input beyond the common REST set. Keeping it in
   * this position matters because the module method takes its arguments by position.
   */
  private final Provider<AppSecrets> appSecretsProvider;

  /**
   * Resolved on every get(), so each client built receives the AccessToken the provider returns at
   * that time.
   */
  private final Provider<AccessToken> accessTokenProvider;

  private final Provider<UserAgent> userAgentProvider;

  /**
   * The constructor only stores its arguments, so a null provider fails at the first get() rather
   * than here.
   */
  public ReleaseNetworkModule_ProvideSiteRestClientFactory(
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
  public SiteRestClient get() {
    // The six providers are called left to right, so one that throws, such as the AppSecrets
    // provider, stops the call before the AccessToken or UserAgent is fetched and before the
    // module runs. Nothing is cached between calls.
    return Preconditions.checkNotNull(
        module.provideSiteRestClient(
            contextProvider.get(),
            dispatcherProvider.get(),
            requestQueueProvider.get(),
            appSecretsProvider.get(),
            accessTokenProvider.get(),
            userAgentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns an instance identical to one made with the constructor, typed as the Factory
   * interface.
   */
  public static Factory<SiteRestClient> create(
      ReleaseNetworkModule module,
      Provider<Context> contextProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<AppSecrets> appSecretsProvider,
      Provider<AccessToken> accessTokenProvider,
      Provider<UserAgent> userAgentProvider) {
    return new ReleaseNetworkModule_ProvideSiteRestClientFactory(
        module,
        contextProvider,
        dispatcherProvider,
        requestQueueProvider,
        appSecretsProvider,
        accessTokenProvider,
        userAgentProvider);
  }
}

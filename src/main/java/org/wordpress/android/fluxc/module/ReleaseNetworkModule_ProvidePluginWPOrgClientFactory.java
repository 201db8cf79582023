/*
 * Builds a PluginWPOrgClient on each request by pulling a Dispatcher, a RequestQueue and a
 * UserAgent from their providers and passing them to
 * ReleaseNetworkModule.providePluginWPOrgClient. The instance holds only the module and the three
 * providers, all fixed at construction, and it adds a non-null check on the module's result.
 */
package org.wordpress.android.fluxc.module;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.wordpress.android.fluxc.Dispatcher;
import org.wordpress.android.fluxc.network.UserAgent;
import org.wordpress.android.fluxc.network.wporg.plugin.PluginWPOrgClient;

public final class ReleaseNetworkModule_ProvidePluginWPOrgClientFactory
    implements Factory<PluginWPOrgClient> {
  private final ReleaseNetworkModule module;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<UserAgent> userAgentProvider;

  /**
   * The arguments are stored unchecked, so a null provider surfaces only as a NullPointerException
   * on the first get().
   */
  public ReleaseNetworkModule_ProvidePluginWPOrgClientFactory(
      ReleaseNetworkModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<UserAgent> userAgentProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.userAgentProvider = userAgentProvider;
  }

  @Override
  public PluginWPOrgClient get() {
    // The three provider calls run left to right before the module is invoked, so a throwing
    // RequestQueue provider stops the call before the UserAgent is fetched. Nothing is cached
    // here, and every call goes to the module again.
    return Preconditions.checkNotNull(
        module.providePluginWPOrgClient(
            dispatcherProvider.get(), requestQueueProvider.get(), userAgentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PluginWPOrgClient> create(
      ReleaseNetworkModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<UserAgent> userAgentProvider) {
    return new ReleaseNetworkModule_ProvidePluginWPOrgClientFactory(
        module, dispatcherProvider, requestQueueProvider, userAgentProvider);
  }
}

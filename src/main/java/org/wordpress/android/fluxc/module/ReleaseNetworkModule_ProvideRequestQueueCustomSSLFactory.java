/*
 * Supplies a RequestQueue by handing an OkHttpClient.Builder and a Context to
 * ReleaseNetworkModule.provideRequestQueueCustomSSL. It takes the same inputs as the plain
 * RequestQueue factory, and the two differ only in the module method they call.
 */
package org.wordpress.android.fluxc.module;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ReleaseNetworkModule_ProvideRequestQueueCustomSSLFactory
    implements Factory<RequestQueue> {
  private final ReleaseNetworkModule module;

  /**
   * This provider is read on each get(), and the builder it returns goes straight to the module
   * without any change here.
   */
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private final Provider<Context> contextProvider;

  public ReleaseNetworkModule_ProvideRequestQueueCustomSSLFactory(
      ReleaseNetworkModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RequestQueue get() {
    // The builder is fetched before the Context, and nothing is cached, so every call asks the
    // module for a queue again. A null queue makes checkNotNull throw instead.
    return Preconditions.checkNotNull(
        module.provideRequestQueueCustomSSL(
            okHttpClientBuilderProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestQueue> create(
      ReleaseNetworkModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<Context> contextProvider) {
    return new ReleaseNetworkModule_ProvideRequestQueueCustomSSLFactory(
        module, okHttpClientBuilderProvider, contextProvider);
  }
}

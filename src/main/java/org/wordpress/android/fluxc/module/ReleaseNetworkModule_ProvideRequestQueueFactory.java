/*
 * Supplies a RequestQueue by passing an OkHttpClient.Builder and a Context to
 * ReleaseNetworkModule.provideRequestQueue. It has the same inputs as the custom-SSL variant, but
 * it calls a different module method.
 */
package org.wordpress.android.fluxc.module;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ReleaseNetworkModule_ProvideRequestQueueFactory
    implements Factory<RequestQueue> {
  private final ReleaseNetworkModule module;

  /**
   * Fetched on every get(), and the builder is handed to the module as it comes from the provider.
   */
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private final Provider<Context> contextProvider;

  public ReleaseNetworkModule_ProvideRequestQueueFactory(
      ReleaseNetworkModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RequestQueue get() {
    // The builder is fetched first, then the Context, and then the module runs. This class keeps
    // no queue, so repeated calls reach the module each time, and a null return is turned into a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRequestQueue(okHttpClientBuilderProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestQueue> create(
      ReleaseNetworkModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<Context> contextProvider) {
    return new ReleaseNetworkModule_ProvideRequestQueueFactory(
        module, okHttpClientBuilderProvider, contextProvider);
  }
}

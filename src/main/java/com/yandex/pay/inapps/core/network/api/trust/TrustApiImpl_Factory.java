/*
 * Builds TrustApiImpl objects for Dagger from four injected providers of the same types that
 * YPayApiImpl_Factory uses. The constructor stores the providers. get() pulls one value from each
 * provider per call and passes them through newInstance to the TrustApiImpl constructor, and
 * create wraps the provider wiring in a static call. Nothing is cached, so each get() can yield a
 * new object unless the providers or the component scope say otherwise.
 */
package com.yandex.pay.inapps.core.network.api.trust;

import com.yandex.pay.inapps.core.network.common.NetworkFacade;
import com.yandex.pay.inapps.core.network.logger.RequestsLogger;
import com.yandex.pay.inapps.core.network.polling.PollingOptions;
import com.yandex.pay.inapps.core.network.serializer.Serializer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrustApiImpl_Factory implements Factory<TrustApiImpl> {
  private final Provider<NetworkFacade> networkFacadeProvider;

  private final Provider<RequestsLogger> requestsLoggerProvider;

  private final Provider<Serializer> serializerProvider;

  private final Provider<PollingOptions> pollingOptionsProvider;

  /**
   * Unlike YPayApiImpl_Factory, the serializer comes before the polling options here; swapping the
   * two arguments would not compile, since their provider types differ.
   */
  public TrustApiImpl_Factory(Provider<NetworkFacade> networkFacadeProvider,
      Provider<RequestsLogger> requestsLoggerProvider, Provider<Serializer> serializerProvider,
      Provider<PollingOptions> pollingOptionsProvider) {
    this.networkFacadeProvider = networkFacadeProvider;
    this.requestsLoggerProvider = requestsLoggerProvider;
    this.serializerProvider = serializerProvider;
    this.pollingOptionsProvider = pollingOptionsProvider;
  }

  @Override
  public TrustApiImpl get() {
    return newInstance(networkFacadeProvider.get(), requestsLoggerProvider.get(), serializerProvider.get(), pollingOptionsProvider.get());
  }

  public static TrustApiImpl_Factory create(Provider<NetworkFacade> networkFacadeProvider,
      Provider<RequestsLogger> requestsLoggerProvider, Provider<Serializer> serializerProvider,
      Provider<PollingOptions> pollingOptionsProvider) {
    return new TrustApiImpl_Factory(networkFacadeProvider, requestsLoggerProvider, serializerProvider, pollingOptionsProvider);
  }

  public static TrustApiImpl newInstance(NetworkFacade networkFacade,
      RequestsLogger requestsLogger, Serializer serializer, PollingOptions pollingOptions) {
    return new TrustApiImpl(networkFacade, requestsLogger, serializer, pollingOptions);
  }
}

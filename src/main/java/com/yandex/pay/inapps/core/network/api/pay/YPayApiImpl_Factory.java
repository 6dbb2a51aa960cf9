/*
 * Builds YPayApiImpl objects for Dagger from four injected providers. The constructor stores the
 * providers. On each get() call, the factory asks every provider for a value and hands them to the
 * static newInstance, which calls the YPayApiImpl constructor. create is the static entry point
 * used to wire up the factory. No instance is cached here, so whether callers share one
 * YPayApiImpl depends on the scoping around this factory.
 */
package com.yandex.pay.inapps.core.network.api.pay;

import com.yandex.pay.inapps.core.network.common.NetworkFacade;
import com.yandex.pay.inapps.core.network.logger.RequestsLogger;
import com.yandex.pay.inapps.core.network.polling.PollingOptions;
import com.yandex.pay.inapps.core.network.serializer.Serializer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class YPayApiImpl_Factory implements Factory<YPayApiImpl> {
  private final Provider<NetworkFacade> networkFacadeProvider;

  private final Provider<RequestsLogger> requestsLoggerProvider;

  private final Provider<PollingOptions> pollingOptionsProvider;

  private final Provider<Serializer> serializerProvider;

  public YPayApiImpl_Factory(Provider<NetworkFacade> networkFacadeProvider,
      Provider<RequestsLogger> requestsLoggerProvider,
      Provider<PollingOptions> pollingOptionsProvider, Provider<Serializer> serializerProvider) {
    this.networkFacadeProvider = networkFacadeProvider;
    this.requestsLoggerProvider = requestsLoggerProvider;
    this.pollingOptionsProvider = pollingOptionsProvider;
    this.serializerProvider = serializerProvider;
  }

  /**
   * Each call reads all four providers in the constructor's parameter order: facade, logger,
   * polling options, then serializer.
   */
  @Override
  public YPayApiImpl get() {
    return newInstance(networkFacadeProvider.get(), requestsLoggerProvider.get(), pollingOptionsProvider.get(), serializerProvider.get());
  }

  public static YPayApiImpl_Factory create(Provider<NetworkFacade> networkFacadeProvider,
      Provider<RequestsLogger> requestsLoggerProvider,
      Provider<PollingOptions> pollingOptionsProvider, Provider<Serializer> serializerProvider) {
    return new YPayApiImpl_Factory(networkFacadeProvider, requestsLoggerProvider, pollingOptionsProvider, serializerProvider);
  }

  /**
   * Lets callers build the object directly from ready values, without going through any provider.
   */
  public static YPayApiImpl newInstance(NetworkFacade networkFacade,
      RequestsLogger requestsLogger, PollingOptions pollingOptions, Serializer serializer) {
    return new YPayApiImpl(networkFacade, requestsLogger, pollingOptions, serializer);
  }
}

/*
 * Builds SplitTransactionProcessor objects for Dagger from ten stored Providers. create() or the
 * constructor keeps the providers and calls none of them. Each get() resolves the providers in
 * argument order and hands the values to newInstance(), which runs the processor's constructor.
 * The dependency set matches the SBP factory's processor except for two parameters: a Serializer
 * in the ninth slot instead of a UserPaymentMethodsRepository, and Metrica as the last argument.
 * newInstance() also serves callers that already have the dependencies.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.processors;

import com.yandex.pay.inapps.base.core.models.config.BaseConfig;
import com.yandex.pay.inapps.base.core.usecases.cashback.GetCashbackUseCase;
import com.yandex.pay.inapps.base.core.usecases.network.sessionbinding.SessionBindingUseCase;
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade;
import com.yandex.pay.inapps.core.network.metrica.Metrica;
import com.yandex.pay.inapps.core.network.serializer.Serializer;
import com.yandex.pay.inapps.domain.repositories.order.url.OrderDetailsRepository;
import com.yandex.pay.inapps.domain.usecases.billingemail.GetBillingEmailUseCase;
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.CheckTrxUseCase;
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.StartTrxUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Because Factory extends Provider, this object can be injected wherever a Provider of
 * SplitTransactionProcessor is required.
 */
public final class SplitTransactionProcessor_Factory implements Factory<SplitTransactionProcessor> {
  /**
   * Its value is passed as config, the first constructor argument.
   */
  private final Provider<BaseConfig> configProvider;

  private final Provider<GetCashbackUseCase> getCashbackUseCaseProvider;

  private final Provider<IAuthFacade> authFacadeProvider;

  private final Provider<GetBillingEmailUseCase> getBillingEmailUseCaseProvider;

  /**
   * Its value becomes the orderDetailsRepository argument.
   */
  private final Provider<OrderDetailsRepository> orderDetailsRepositoryProvider;

  private final Provider<SessionBindingUseCase> sessionBindingUseCaseProvider;

  private final Provider<StartTrxUseCase> startTrxUseCaseProvider;

  private final Provider<CheckTrxUseCase> checkTrxUseCaseProvider;

  /**
   * Ninth provider; its Serializer sits between CheckTrxUseCase and Metrica in the constructor
   * call.
   */
  private final Provider<Serializer> serializerProvider;

  private final Provider<Metrica> metricaProvider;

  public SplitTransactionProcessor_Factory(Provider<BaseConfig> configProvider,
      Provider<GetCashbackUseCase> getCashbackUseCaseProvider,
      Provider<IAuthFacade> authFacadeProvider,
      Provider<GetBillingEmailUseCase> getBillingEmailUseCaseProvider,
      Provider<OrderDetailsRepository> orderDetailsRepositoryProvider,
      Provider<SessionBindingUseCase> sessionBindingUseCaseProvider,
      Provider<StartTrxUseCase> startTrxUseCaseProvider,
      Provider<CheckTrxUseCase> checkTrxUseCaseProvider, Provider<Serializer> serializerProvider,
      Provider<Metrica> metricaProvider) {
    // Assignments only; the providers are first used when get() is called.
    this.configProvider = configProvider;
    this.getCashbackUseCaseProvider = getCashbackUseCaseProvider;
    this.authFacadeProvider = authFacadeProvider;
    this.getBillingEmailUseCaseProvider = getBillingEmailUseCaseProvider;
    this.orderDetailsRepositoryProvider = orderDetailsRepositoryProvider;
    this.sessionBindingUseCaseProvider = sessionBindingUseCaseProvider;
    this.startTrxUseCaseProvider = startTrxUseCaseProvider;
    this.checkTrxUseCaseProvider = checkTrxUseCaseProvider;
    this.serializerProvider = serializerProvider;
    this.metricaProvider = metricaProvider;
  }

  /**
   * Each call resolves all ten dependencies afresh and returns a new processor. Whether the
   * dependencies are new or shared depends on each provider.
   */
  @Override
  public SplitTransactionProcessor get() {
    // Arguments are evaluated left to right, so an exception from one provider means the later
    // providers are not asked. The parameter types are all distinct, so an out-of-order argument
    // fails to compile.
    return newInstance(configProvider.get(), getCashbackUseCaseProvider.get(), authFacadeProvider.get(), getBillingEmailUseCaseProvider.get(), orderDetailsRepositoryProvider.get(), sessionBindingUseCaseProvider.get(), startTrxUseCaseProvider.get(), checkTrxUseCaseProvider.get(), serializerProvider.get(), metricaProvider.get());
  }

  /**
   * Same as the constructor, with the providers in the same order.
   */
  public static SplitTransactionProcessor_Factory create(Provider<BaseConfig> configProvider,
      Provider<GetCashbackUseCase> getCashbackUseCaseProvider,
      Provider<IAuthFacade> authFacadeProvider,
      Provider<GetBillingEmailUseCase> getBillingEmailUseCaseProvider,
      Provider<OrderDetailsRepository> orderDetailsRepositoryProvider,
      Provider<SessionBindingUseCase> sessionBindingUseCaseProvider,
      Provider<StartTrxUseCase> startTrxUseCaseProvider,
      Provider<CheckTrxUseCase> checkTrxUseCaseProvider, Provider<Serializer> serializerProvider,
      Provider<Metrica> metricaProvider) {
    return new SplitTransactionProcessor_Factory(configProvider, getCashbackUseCaseProvider, authFacadeProvider, getBillingEmailUseCaseProvider, orderDetailsRepositoryProvider, sessionBindingUseCaseProvider, startTrxUseCaseProvider, checkTrxUseCaseProvider, serializerProvider, metricaProvider);
  }

  public static SplitTransactionProcessor newInstance(BaseConfig config,
      GetCashbackUseCase getCashbackUseCase, IAuthFacade authFacade,
      GetBillingEmailUseCase getBillingEmailUseCase, OrderDetailsRepository orderDetailsRepository,
      SessionBindingUseCase sessionBindingUseCase, StartTrxUseCase startTrxUseCase,
      CheckTrxUseCase checkTrxUseCase, Serializer serializer, Metrica metrica) {
    // The arguments are forwarded in the same order the processor's constructor declares them.
    return new SplitTransactionProcessor(config, getCashbackUseCase, authFacade, getBillingEmailUseCase, orderDetailsRepository, sessionBindingUseCase, startTrxUseCase, checkTrxUseCase, serializer, metrica);
  }
}

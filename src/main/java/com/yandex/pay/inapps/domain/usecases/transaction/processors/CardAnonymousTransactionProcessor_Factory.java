/*
 * Creates CardAnonymousTransactionProcessor from eight dependencies: config, the cashback and
 * billing-email use cases, the auth facade, the order details repository, the start and check
 * transaction use cases, and metrics. get() resolves each stored provider in field order and
 * forwards the values to newInstance, which calls the processor constructor. When the
 * StartTrxUseCase and CheckTrxUseCase providers are the ProcessingModule factories, those values
 * come from the module's provides methods. PaymentInteractorUrlFlow_Factory can take this class as
 * its anonymous card processor provider.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.processors;

import com.yandex.pay.inapps.base.core.models.config.BaseConfig;
import com.yandex.pay.inapps.base.core.usecases.cashback.GetCashbackUseCase;
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade;
import com.yandex.pay.inapps.core.network.metrica.Metrica;
import com.yandex.pay.inapps.domain.repositories.order.url.OrderDetailsRepository;
import com.yandex.pay.inapps.domain.usecases.billingemail.GetBillingEmailUseCase;
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.CheckTrxUseCase;
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.StartTrxUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * One final Provider field per processor constructor argument, all assigned once in the
 * constructor.
 */
public final class CardAnonymousTransactionProcessor_Factory implements Factory<CardAnonymousTransactionProcessor> {
  private final Provider<BaseConfig> configProvider;

  private final Provider<GetCashbackUseCase> getCashbackUseCaseProvider;

  private final Provider<IAuthFacade> authFacadeProvider;

  private final Provider<GetBillingEmailUseCase> getBillingEmailUseCaseProvider;

  private final Provider<OrderDetailsRepository> orderRepositoryProvider;

  private final Provider<StartTrxUseCase> startTrxUseCaseProvider;

  private final Provider<CheckTrxUseCase> checkTrxUseCaseProvider;

  private final Provider<Metrica> metricaProvider;

  /**
   * Stores the providers only. A dependency that cannot be built therefore fails when get() runs,
   * not when the factory is created.
   */
  public CardAnonymousTransactionProcessor_Factory(Provider<BaseConfig> configProvider,
      Provider<GetCashbackUseCase> getCashbackUseCaseProvider,
      Provider<IAuthFacade> authFacadeProvider,
      Provider<GetBillingEmailUseCase> getBillingEmailUseCaseProvider,
      Provider<OrderDetailsRepository> orderRepositoryProvider,
      Provider<StartTrxUseCase> startTrxUseCaseProvider,
      Provider<CheckTrxUseCase> checkTrxUseCaseProvider, Provider<Metrica> metricaProvider) {
    this.configProvider = configProvider;
    this.getCashbackUseCaseProvider = getCashbackUseCaseProvider;
    this.authFacadeProvider = authFacadeProvider;
    this.getBillingEmailUseCaseProvider = getBillingEmailUseCaseProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.startTrxUseCaseProvider = startTrxUseCaseProvider;
    this.checkTrxUseCaseProvider = checkTrxUseCaseProvider;
    this.metricaProvider = metricaProvider;
  }

  @Override
  public CardAnonymousTransactionProcessor get() {
    // All eight providers are queried on every call, and newInstance constructs a new processor
    // each time.
    return newInstance(configProvider.get(), getCashbackUseCaseProvider.get(), authFacadeProvider.get(), getBillingEmailUseCaseProvider.get(), orderRepositoryProvider.get(), startTrxUseCaseProvider.get(), checkTrxUseCaseProvider.get(), metricaProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same eight providers in the same order.
   */
  public static CardAnonymousTransactionProcessor_Factory create(Provider<BaseConfig> configProvider,
      Provider<GetCashbackUseCase> getCashbackUseCaseProvider,
      Provider<IAuthFacade> authFacadeProvider,
      Provider<GetBillingEmailUseCase> getBillingEmailUseCaseProvider,
      Provider<OrderDetailsRepository> orderRepositoryProvider,
      Provider<StartTrxUseCase> startTrxUseCaseProvider,
      Provider<CheckTrxUseCase> checkTrxUseCaseProvider, Provider<Metrica> metricaProvider) {
    return new CardAnonymousTransactionProcessor_Factory(configProvider, getCashbackUseCaseProvider, authFacadeProvider, getBillingEmailUseCaseProvider, orderRepositoryProvider, startTrxUseCaseProvider, checkTrxUseCaseProvider, metricaProvider);
  }

  /**
   * Constructs the processor from resolved values, bypassing the providers. The argument order
   * must match the processor constructor; all eight types differ, so a swap is a compile error.
   */
  public static CardAnonymousTransactionProcessor newInstance(BaseConfig config,
      GetCashbackUseCase getCashbackUseCase, IAuthFacade authFacade,
      GetBillingEmailUseCase getBillingEmailUseCase, OrderDetailsRepository orderRepository,
      StartTrxUseCase startTrxUseCase, CheckTrxUseCase checkTrxUseCase, Metrica metrica) {
    return new CardAnonymousTransactionProcessor(config, getCashbackUseCase, authFacade, getBillingEmailUseCase, orderRepository, startTrxUseCase, checkTrxUseCase, metrica);
  }
}

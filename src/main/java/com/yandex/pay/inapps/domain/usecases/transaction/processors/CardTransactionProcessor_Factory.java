/*
 * Creates CardTransactionProcessor from ten dependencies. Besides the eight shared with the
 * anonymous card and anonymous SBP processors (config, cashback, auth facade, billing email, order
 * details, start and check transaction use cases, metrics), it also needs SessionBindingUseCase
 * and UserPaymentMethodsRepository. get() resolves every provider in field order and passes the
 * values positionally to newInstance, which calls the CardTransactionProcessor constructor. The
 * start and check transaction providers can be the ProcessingModule factories.
 * PaymentInteractorUrlFlow_Factory can take this class as its card processor provider.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.processors;

import com.yandex.pay.inapps.base.core.models.config.BaseConfig;
import com.yandex.pay.inapps.base.core.repositories.cards.UserPaymentMethodsRepository;
import com.yandex.pay.inapps.base.core.usecases.cashback.GetCashbackUseCase;
import com.yandex.pay.inapps.base.core.usecases.network.sessionbinding.SessionBindingUseCase;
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
public final class CardTransactionProcessor_Factory implements Factory<CardTransactionProcessor> {
  private final Provider<BaseConfig> configProvider;

  private final Provider<GetCashbackUseCase> getCashbackUseCaseProvider;

  private final Provider<IAuthFacade> authFacadeProvider;

  private final Provider<GetBillingEmailUseCase> getBillingEmailUseCaseProvider;

  private final Provider<OrderDetailsRepository> orderRepositoryProvider;

  /**
   * Appears only in this processor factory, not in the two anonymous ones.
   */
  private final Provider<SessionBindingUseCase> sessionBindingUseCaseProvider;

  private final Provider<StartTrxUseCase> startTrxUseCaseProvider;

  private final Provider<CheckTrxUseCase> checkTrxUseCaseProvider;

  private final Provider<Metrica> metricaProvider;

  /**
   * Like sessionBindingUseCaseProvider, this appears only here among the three processor
   * factories. It is the last constructor argument, after metrics.
   */
  private final Provider<UserPaymentMethodsRepository> userPaymentMethodsRepositoryProvider;

  /**
   * The parameter order puts the session binding provider between the order repository and the
   * start transaction provider, and the user payment methods provider last. create() and
   * newInstance keep this order, and the ten distinct types turn any swap into a compile error.
   */
  public CardTransactionProcessor_Factory(Provider<BaseConfig> configProvider,
      Provider<GetCashbackUseCase> getCashbackUseCaseProvider,
      Provider<IAuthFacade> authFacadeProvider,
      Provider<GetBillingEmailUseCase> getBillingEmailUseCaseProvider,
      Provider<OrderDetailsRepository> orderRepositoryProvider,
      Provider<SessionBindingUseCase> sessionBindingUseCaseProvider,
      Provider<StartTrxUseCase> startTrxUseCaseProvider,
      Provider<CheckTrxUseCase> checkTrxUseCaseProvider, Provider<Metrica> metricaProvider,
      Provider<UserPaymentMethodsRepository> userPaymentMethodsRepositoryProvider) {
    this.configProvider = configProvider;
    this.getCashbackUseCaseProvider = getCashbackUseCaseProvider;
    this.authFacadeProvider = authFacadeProvider;
    this.getBillingEmailUseCaseProvider = getBillingEmailUseCaseProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.sessionBindingUseCaseProvider = sessionBindingUseCaseProvider;
    this.startTrxUseCaseProvider = startTrxUseCaseProvider;
    this.checkTrxUseCaseProvider = checkTrxUseCaseProvider;
    this.metricaProvider = metricaProvider;
    this.userPaymentMethodsRepositoryProvider = userPaymentMethodsRepositoryProvider;
  }

  @Override
  public CardTransactionProcessor get() {
    // All ten providers are queried on every call before construction. If one throws, no processor
    // is built, and each successful call yields a new CardTransactionProcessor.
    return newInstance(configProvider.get(), getCashbackUseCaseProvider.get(), authFacadeProvider.get(), getBillingEmailUseCaseProvider.get(), orderRepositoryProvider.get(), sessionBindingUseCaseProvider.get(), startTrxUseCaseProvider.get(), checkTrxUseCaseProvider.get(), metricaProvider.get(), userPaymentMethodsRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; it stores the ten providers and resolves none of them.
   */
  public static CardTransactionProcessor_Factory create(Provider<BaseConfig> configProvider,
      Provider<GetCashbackUseCase> getCashbackUseCaseProvider,
      Provider<IAuthFacade> authFacadeProvider,
      Provider<GetBillingEmailUseCase> getBillingEmailUseCaseProvider,
      Provider<OrderDetailsRepository> orderRepositoryProvider,
      Provider<SessionBindingUseCase> sessionBindingUseCaseProvider,
      Provider<StartTrxUseCase> startTrxUseCaseProvider,
      Provider<CheckTrxUseCase> checkTrxUseCaseProvider, Provider<Metrica> metricaProvider,
      Provider<UserPaymentMethodsRepository> userPaymentMethodsRepositoryProvider) {
    return new CardTransactionProcessor_Factory(configProvider, getCashbackUseCaseProvider, authFacadeProvider, getBillingEmailUseCaseProvider, orderRepositoryProvider, sessionBindingUseCaseProvider, startTrxUseCaseProvider, checkTrxUseCaseProvider, metricaProvider, userPaymentMethodsRepositoryProvider);
  }

  /**
   * Constructs the processor from resolved values without touching any provider. No null checks
   * happen here, so whatever is passed reaches the constructor.
   */
  public static CardTransactionProcessor newInstance(BaseConfig config,
      GetCashbackUseCase getCashbackUseCase, IAuthFacade authFacade,
      GetBillingEmailUseCase getBillingEmailUseCase, OrderDetailsRepository orderRepository,
      SessionBindingUseCase sessionBindingUseCase, StartTrxUseCase startTrxUseCase,
      CheckTrxUseCase checkTrxUseCase, Metrica metrica,
      UserPaymentMethodsRepository userPaymentMethodsRepository) {
    return new CardTransactionProcessor(config, getCashbackUseCase, authFacade, getBillingEmailUseCase, orderRepository, sessionBindingUseCase, startTrxUseCase, checkTrxUseCase, metrica, userPaymentMethodsRepository);
  }
}

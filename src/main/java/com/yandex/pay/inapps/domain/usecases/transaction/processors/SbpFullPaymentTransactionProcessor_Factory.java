/*
 * Builds SbpFullPaymentTransactionProcessor objects for Dagger from ten injected Providers. The
 * constructor or the static create() only stores the providers. Each get() asks every provider for
 * a value, in argument order, and passes the ten results to newInstance(), which calls the
 * processor's constructor. Callers that already hold the objects can call newInstance() directly
 * and skip the providers. The factory keeps no state besides the providers, so whether
 * dependencies are shared between get() calls depends only on what each provider returns.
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
 * Dagger's Factory extends Provider, so the graph can use this object wherever a Provider of the
 * processor is expected.
 */
public final class SbpFullPaymentTransactionProcessor_Factory implements Factory<SbpFullPaymentTransactionProcessor> {
  /**
   * Its value is passed to newInstance() as the config argument; the field and the parameter have
   * different names but carry the same BaseConfig.
   */
  private final Provider<BaseConfig> baseConfigProvider;

  private final Provider<GetCashbackUseCase> getCashbackUseCaseProvider;

  private final Provider<IAuthFacade> authFacadeProvider;

  private final Provider<GetBillingEmailUseCase> getBillingEmailUseCaseProvider;

  /**
   * Its value becomes the orderRepository argument, the fifth constructor parameter.
   */
  private final Provider<OrderDetailsRepository> orderRepositoryProvider;

  private final Provider<SessionBindingUseCase> sessionBindingUseCaseProvider;

  private final Provider<StartTrxUseCase> startTrxUseCaseProvider;

  private final Provider<CheckTrxUseCase> checkTrxUseCaseProvider;

  private final Provider<Metrica> metricaProvider;

  /**
   * Last of the ten providers; its value is the final constructor argument, after Metrica.
   */
  private final Provider<UserPaymentMethodsRepository> userPaymentMethodsRepositoryProvider;

  public SbpFullPaymentTransactionProcessor_Factory(Provider<BaseConfig> baseConfigProvider,
      Provider<GetCashbackUseCase> getCashbackUseCaseProvider,
      Provider<IAuthFacade> authFacadeProvider,
      Provider<GetBillingEmailUseCase> getBillingEmailUseCaseProvider,
      Provider<OrderDetailsRepository> orderRepositoryProvider,
      Provider<SessionBindingUseCase> sessionBindingUseCaseProvider,
      Provider<StartTrxUseCase> startTrxUseCaseProvider,
      Provider<CheckTrxUseCase> checkTrxUseCaseProvider, Provider<Metrica> metricaProvider,
      Provider<UserPaymentMethodsRepository> userPaymentMethodsRepositoryProvider) {
    // Assignments only: no provider is called here, so no dependency is resolved until get() runs.
    this.baseConfigProvider = baseConfigProvider;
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

  /**
   * Every call resolves all ten dependencies and constructs a new processor, because newInstance()
   * always uses new.
   */
  @Override
  public SbpFullPaymentTransactionProcessor get() {
    // Java evaluates the arguments left to right, so if one provider throws, the later providers
    // are not asked and no processor is built. All ten parameter types differ, so passing
    // arguments in the wrong order fails to compile.
    return newInstance(baseConfigProvider.get(), getCashbackUseCaseProvider.get(), authFacadeProvider.get(), getBillingEmailUseCaseProvider.get(), orderRepositoryProvider.get(), sessionBindingUseCaseProvider.get(), startTrxUseCaseProvider.get(), checkTrxUseCaseProvider.get(), metricaProvider.get(), userPaymentMethodsRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor; it takes the providers in the same order and does no
   * other work.
   */
  public static SbpFullPaymentTransactionProcessor_Factory create(
      Provider<BaseConfig> baseConfigProvider, Provider<GetCashbackUseCase> getCashbackUseCaseProvider,
      Provider<IAuthFacade> authFacadeProvider,
      Provider<GetBillingEmailUseCase> getBillingEmailUseCaseProvider,
      Provider<OrderDetailsRepository> orderRepositoryProvider,
      Provider<SessionBindingUseCase> sessionBindingUseCaseProvider,
      Provider<StartTrxUseCase> startTrxUseCaseProvider,
      Provider<CheckTrxUseCase> checkTrxUseCaseProvider, Provider<Metrica> metricaProvider,
      Provider<UserPaymentMethodsRepository> userPaymentMethodsRepositoryProvider) {
    return new SbpFullPaymentTransactionProcessor_Factory(baseConfigProvider, getCashbackUseCaseProvider, authFacadeProvider, getBillingEmailUseCaseProvider, orderRepositoryProvider, sessionBindingUseCaseProvider, startTrxUseCaseProvider, checkTrxUseCaseProvider, metricaProvider, userPaymentMethodsRepositoryProvider);
  }

  public static SbpFullPaymentTransactionProcessor newInstance(BaseConfig config,
      GetCashbackUseCase getCashbackUseCase, IAuthFacade authFacade,
      GetBillingEmailUseCase getBillingEmailUseCase, OrderDetailsRepository orderRepository,
      SessionBindingUseCase sessionBindingUseCase, StartTrxUseCase startTrxUseCase,
      CheckTrxUseCase checkTrxUseCase, Metrica metrica,
      UserPaymentMethodsRepository userPaymentMethodsRepository) {
    // The argument order must match the processor constructor's parameter order.
    return new SbpFullPaymentTransactionProcessor(config, getCashbackUseCase, authFacade, getBillingEmailUseCase, orderRepository, sessionBindingUseCase, startTrxUseCase, checkTrxUseCase, metrica, userPaymentMethodsRepository);
  }
}

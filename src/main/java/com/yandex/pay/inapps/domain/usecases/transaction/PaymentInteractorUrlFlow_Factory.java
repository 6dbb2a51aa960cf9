/*
 * Builds PaymentInteractorUrlFlow from nine dependencies: metrics, five transaction processors
 * (card, split, SBP full payment, anonymous card, anonymous SBP), coroutine scopes and two
 * payment-details use cases. The constructor and create() only store providers. get() resolves all
 * nine in field order and passes them positionally to newInstance, which calls the
 * PaymentInteractorUrlFlow constructor. Three of the processor providers can be filled by
 * CardTransactionProcessor_Factory, CardAnonymousTransactionProcessor_Factory and
 * SbpAnonymousTransactionProcessor_Factory. Those in turn take the start and check transaction use
 * cases from the ProcessingModule factories.
 */
package com.yandex.pay.inapps.domain.usecases.transaction;

import com.yandex.pay.inapps.core.network.metrica.Metrica;
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineScopes;
import com.yandex.pay.inapps.domain.usecases.paymentdetails.GetSuccessPaymentDetailsUseCase;
import com.yandex.pay.inapps.domain.usecases.paymentdetails.IsPaymentCompletedUseCase;
import com.yandex.pay.inapps.domain.usecases.transaction.processors.CardAnonymousTransactionProcessor;
import com.yandex.pay.inapps.domain.usecases.transaction.processors.CardTransactionProcessor;
import com.yandex.pay.inapps.domain.usecases.transaction.processors.SbpAnonymousTransactionProcessor;
import com.yandex.pay.inapps.domain.usecases.transaction.processors.SbpFullPaymentTransactionProcessor;
import com.yandex.pay.inapps.domain.usecases.transaction.processors.SplitTransactionProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds one Provider per constructor argument of PaymentInteractorUrlFlow. The fields are final
 * and set only in the constructor, so a given factory always resolves against the same nine
 * providers.
 */
public final class PaymentInteractorUrlFlow_Factory implements Factory<PaymentInteractorUrlFlow> {
  private final Provider<Metrica> metricaProvider;

  private final Provider<CardTransactionProcessor> cardTransactionProcessorProvider;

  private final Provider<SplitTransactionProcessor> splitTransactionProcessorProvider;

  private final Provider<SbpFullPaymentTransactionProcessor> sbpFullPaymentTransactionProcessorProvider;

  private final Provider<CardAnonymousTransactionProcessor> cardAnonymousTransactionProcessorProvider;

  private final Provider<SbpAnonymousTransactionProcessor> sbpAnonymousTransactionProcessorProvider;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private final Provider<IsPaymentCompletedUseCase> isPaymentCompletedUseCaseProvider;

  private final Provider<GetSuccessPaymentDetailsUseCase> getSuccessPaymentDetailsUseCaseProvider;

  /**
   * The parameter order matches the field list, create() and newInstance. Every parameter has a
   * distinct type, so swapping two arguments fails to compile rather than silently miswiring a
   * processor.
   */
  public PaymentInteractorUrlFlow_Factory(Provider<Metrica> metricaProvider,
      Provider<CardTransactionProcessor> cardTransactionProcessorProvider,
      Provider<SplitTransactionProcessor> splitTransactionProcessorProvider,
      Provider<SbpFullPaymentTransactionProcessor> sbpFullPaymentTransactionProcessorProvider,
      Provider<CardAnonymousTransactionProcessor> cardAnonymousTransactionProcessorProvider,
      Provider<SbpAnonymousTransactionProcessor> sbpAnonymousTransactionProcessorProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<IsPaymentCompletedUseCase> isPaymentCompletedUseCaseProvider,
      Provider<GetSuccessPaymentDetailsUseCase> getSuccessPaymentDetailsUseCaseProvider) {
    this.metricaProvider = metricaProvider;
    this.cardTransactionProcessorProvider = cardTransactionProcessorProvider;
    this.splitTransactionProcessorProvider = splitTransactionProcessorProvider;
    this.sbpFullPaymentTransactionProcessorProvider = sbpFullPaymentTransactionProcessorProvider;
    this.cardAnonymousTransactionProcessorProvider = cardAnonymousTransactionProcessorProvider;
    this.sbpAnonymousTransactionProcessorProvider = sbpAnonymousTransactionProcessorProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.isPaymentCompletedUseCaseProvider = isPaymentCompletedUseCaseProvider;
    this.getSuccessPaymentDetailsUseCaseProvider = getSuccessPaymentDetailsUseCaseProvider;
  }

  @Override
  public PaymentInteractorUrlFlow get() {
    // Every call queries all nine providers before constructing anything. If any provider throws,
    // no interactor is created. Because newInstance uses a new expression, each call returns a
    // distinct PaymentInteractorUrlFlow even when the providers hand back shared dependencies.
    return newInstance(metricaProvider.get(), cardTransactionProcessorProvider.get(), splitTransactionProcessorProvider.get(), sbpFullPaymentTransactionProcessorProvider.get(), cardAnonymousTransactionProcessorProvider.get(), sbpAnonymousTransactionProcessorProvider.get(), coroutineScopesProvider.get(), isPaymentCompletedUseCaseProvider.get(), getSuccessPaymentDetailsUseCaseProvider.get());
  }

  /**
   * Static way to build the factory from the same nine providers. It behaves exactly like the
   * public constructor and resolves nothing yet.
   */
  public static PaymentInteractorUrlFlow_Factory create(Provider<Metrica> metricaProvider,
      Provider<CardTransactionProcessor> cardTransactionProcessorProvider,
      Provider<SplitTransactionProcessor> splitTransactionProcessorProvider,
      Provider<SbpFullPaymentTransactionProcessor> sbpFullPaymentTransactionProcessorProvider,
      Provider<CardAnonymousTransactionProcessor> cardAnonymousTransactionProcessorProvider,
      Provider<SbpAnonymousTransactionProcessor> sbpAnonymousTransactionProcessorProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<IsPaymentCompletedUseCase> isPaymentCompletedUseCaseProvider,
      Provider<GetSuccessPaymentDetailsUseCase> getSuccessPaymentDetailsUseCaseProvider) {
    return new PaymentInteractorUrlFlow_Factory(metricaProvider, cardTransactionProcessorProvider, splitTransactionProcessorProvider, sbpFullPaymentTransactionProcessorProvider, cardAnonymousTransactionProcessorProvider, sbpAnonymousTransactionProcessorProvider, coroutineScopesProvider, isPaymentCompletedUseCaseProvider, getSuccessPaymentDetailsUseCaseProvider);
  }

  /**
   * Builds the interactor directly from already-resolved dependencies, with no providers involved.
   * No null checks are made here, so whatever the caller passes reaches the constructor unchanged.
   */
  public static PaymentInteractorUrlFlow newInstance(Metrica metrica,
      CardTransactionProcessor cardTransactionProcessor,
      SplitTransactionProcessor splitTransactionProcessor,
      SbpFullPaymentTransactionProcessor sbpFullPaymentTransactionProcessor,
      CardAnonymousTransactionProcessor cardAnonymousTransactionProcessor,
      SbpAnonymousTransactionProcessor sbpAnonymousTransactionProcessor,
      CoroutineScopes coroutineScopes, IsPaymentCompletedUseCase isPaymentCompletedUseCase,
      GetSuccessPaymentDetailsUseCase getSuccessPaymentDetailsUseCase) {
    return new PaymentInteractorUrlFlow(metrica, cardTransactionProcessor, splitTransactionProcessor, sbpFullPaymentTransactionProcessor, cardAnonymousTransactionProcessor, sbpAnonymousTransactionProcessor, coroutineScopes, isPaymentCompletedUseCase, getSuccessPaymentDetailsUseCase);
  }
}

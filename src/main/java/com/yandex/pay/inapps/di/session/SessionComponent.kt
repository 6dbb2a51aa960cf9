/*
 * Builds one payment session from a SdkComponent. It copies references to the SDK's config,
 * dispatchers, scopes, metrica and auth facade, then creates per-session repositories and use
 * cases on top of the SDK's APIs. These are wired into the payment interactor and the new card
 * view model factory. Properties initialize in declaration order, so each must come after every
 * property it reads, which is why the interactor and view model factory sit near the end. Objects
 * built here are shared within the session; for example, one OrderDetailsRepository serves every
 * processor.
 */
package com.yandex.pay.inapps.di.session

import com.yandex.pay.inapps.base.core.repositories.cards.UserPaymentMethodsRepository
import com.yandex.pay.inapps.base.core.repositories.operations.OperationsRepository
import com.yandex.pay.inapps.base.core.usecases.cardtokenization.CardTokenizationUseCase
import com.yandex.pay.inapps.base.core.usecases.cashback.GetCashbackUseCase
import com.yandex.pay.inapps.base.core.usecases.network.sessionbinding.SessionBindingUseCase
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.inapps.base.data.repositories.user.UserDetailsRepository
import com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.CardNumberFormatter
import com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateFormatter
import com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateParser
import com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.NetworkImageFacade
import com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.SecurityCodeTypeStringFacade
import com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators.ValidationFacade
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.core.network.models.trust.ServiceToken
import com.yandex.pay.inapps.core.network.models.trust.TrustEnvironment
import com.yandex.pay.inapps.di.SdkComponent
import com.yandex.pay.inapps.domain.repositories.order.url.OrderDetailsRepository
import com.yandex.pay.inapps.domain.usecases.billingemail.GetBillingEmailUseCase
import com.yandex.pay.inapps.domain.usecases.paymentdetails.GetSuccessPaymentDetailsUseCase
import com.yandex.pay.inapps.domain.usecases.paymentdetails.IsPaymentCompletedUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.PaymentInteractorUrlFlow
import com.yandex.pay.inapps.domain.usecases.transaction.PaymentInteractorUrlFlow_Factory
import com.yandex.pay.inapps.domain.usecases.transaction.processors.CardAnonymousTransactionProcessor_Factory
import com.yandex.pay.inapps.domain.usecases.transaction.processors.CardTransactionProcessor_Factory
import com.yandex.pay.inapps.domain.usecases.transaction.processors.SbpAnonymousTransactionProcessor_Factory
import com.yandex.pay.inapps.domain.usecases.transaction.processors.SbpFullPaymentTransactionProcessor_Factory
import com.yandex.pay.inapps.domain.usecases.transaction.processors.SplitTransactionProcessor_Factory
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.BackendSupplyPaymentDataUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.CheckTrxUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.InitVerificationUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.StartTrxUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.SupplyPaymentDataUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.backend.BackendCheckTrxUseCase_Factory
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.backend.BackendInitVerificationUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.backend.BackendStartTrxUseCase_Factory
import com.yandex.pay.inapps.presentation.features.paymentflow.bankselection.launcher.SbpBankLauncher
import com.yandex.pay.inapps.presentation.features.paymentflow.newcard.NewCardChallengeViewModel
import com.yandex.pay.inapps.presentation.features.paymentflow.newcard.NewCardChallengeViewModel_Factory
import com.yandex.pay.inapps.presentation.features.paymentflow.newcard.NewCardChallengeViewModel_Factory_Impl

import dagger.internal.InstanceFactory

/**
 * One payment session, written by hand in place of Dagger's generated subcomponent: one instance
 * of each session-scoped object, created through the committed factories and modules where they
 * exist.
 */
class SessionComponent internal constructor(sdk: SdkComponent) {
    /**
     * These come from the SDK, so every session shares the same instances.
     */
    private val config = sdk.config
    private val dispatchers = sdk.coroutineDispatchers
    private val scopes = sdk.coroutineScopes
    private val metrica = sdk.metrica
    private val authFacade = sdk.authFacade

    /**
     * Created new for each session; checkTrxUseCase below receives this instance.
     */
    internal val operationsRepository = OperationsRepository()
    /**
     * Created with no arguments and passed to all five processors.
     */
    internal val getCashbackUseCase = GetCashbackUseCase()
    /**
     * These repositories receive the SDK-wide scopes and dispatchers and the same yPayApi, not
     * session-owned ones.
     */
    internal val orderDetailsRepository = OrderDetailsRepository(sdk.yPayApi, scopes, dispatchers)
    internal val userPaymentMethodsRepository = UserPaymentMethodsRepository(sdk.yPayApi, scopes, dispatchers)
    internal val userDetailsRepository = UserDetailsRepository(sdk.yPayApi, scopes, dispatchers)
    /**
     * The card, split and full SBP processors receive it; the two anonymous ones do not.
     */
    internal val sessionBindingUseCase = SessionBindingUseCase(sdk.yPayApi, dispatchers)
    internal val getBillingEmailUseCase = GetBillingEmailUseCase(sdk.yPayApi, dispatchers)
    /**
     * Routed through ProcessingModule so the interface binding stays the one the module declares.
     * The backend factory takes the dispatchers first, then the API.
     */
    internal val startTrxUseCase: StartTrxUseCase = ProcessingModule.providesStartTrxUseCase(
        BackendStartTrxUseCase_Factory.newInstance(dispatchers, sdk.yPayApi)
    )
    /**
     * The check use case also gets metrica and this session's operationsRepository.
     */
    internal val checkTrxUseCase: CheckTrxUseCase = ProcessingModule.providesCheckTrxUseCase(
        BackendCheckTrxUseCase_Factory.newInstance(dispatchers, sdk.yPayApi, metrica, operationsRepository)
    )
    /**
     * Built directly without a factory. Both this and the supply use case below use the mobile
     * payment API.
     */
    internal val initVerificationUseCase: InitVerificationUseCase =
        BackendInitVerificationUseCase(dispatchers, sdk.mobilePaymentApi)
    internal val supplyPaymentDataUseCase: SupplyPaymentDataUseCase =
        BackendSupplyPaymentDataUseCase(dispatchers, sdk.mobilePaymentApi)
    /**
     * This is the only use case here on the Trust API. It is passed on only to the view model
     * factory.
     */
    internal val cardTokenizationUseCase = CardTokenizationUseCase(dispatchers, sdk.trustApi)

    /**
     * Each processor factory takes its arguments by position, so their order must match its
     * signature. The card and full SBP processors get userPaymentMethodsRepository, the split
     * processor gets the serializer instead, and the two anonymous processors get neither of these
     * nor sessionBindingUseCase. All five share one startTrxUseCase, checkTrxUseCase and
     * orderDetailsRepository. IsPaymentCompletedUseCase and GetSuccessPaymentDetailsUseCase also
     * read that repository.
     */
    internal val paymentInteractor: PaymentInteractorUrlFlow = PaymentInteractorUrlFlow_Factory.newInstance(
        metrica,
        CardTransactionProcessor_Factory.newInstance(
            config, getCashbackUseCase, authFacade, getBillingEmailUseCase, orderDetailsRepository,
            sessionBindingUseCase, startTrxUseCase, checkTrxUseCase, metrica, userPaymentMethodsRepository,
        ),
        SplitTransactionProcessor_Factory.newInstance(
            config, getCashbackUseCase, authFacade, getBillingEmailUseCase, orderDetailsRepository,
            sessionBindingUseCase, startTrxUseCase, checkTrxUseCase, sdk.serializer, metrica,
        ),
        SbpFullPaymentTransactionProcessor_Factory.newInstance(
            config, getCashbackUseCase, authFacade, getBillingEmailUseCase, orderDetailsRepository,
            sessionBindingUseCase, startTrxUseCase, checkTrxUseCase, metrica, userPaymentMethodsRepository,
        ),
        CardAnonymousTransactionProcessor_Factory.newInstance(
            config, getCashbackUseCase, authFacade, getBillingEmailUseCase, orderDetailsRepository,
            startTrxUseCase, checkTrxUseCase, metrica,
        ),
        SbpAnonymousTransactionProcessor_Factory.newInstance(
            config, getCashbackUseCase, authFacade, getBillingEmailUseCase, orderDetailsRepository,
            startTrxUseCase, checkTrxUseCase, metrica,
        ),
        scopes,
        IsPaymentCompletedUseCase(orderDetailsRepository, authFacade),
        GetSuccessPaymentDetailsUseCase(orderDetailsRepository, authFacade),
    )

    /**
     * Declared before the view model factory, which reads it. There is one emitter per session.
     */
    internal val snackbarDataEmitter = SnackbarDataEmitter()

    /**
     * InstanceFactory wraps each ready object, so the provider returns that same instance on every
     * get. The router, store config, validators and formatters are created fresh here and are not
     * shared with any other property. The TrustEnvironment wraps config.serviceToken. The factory
     * also receives the three card binding use cases, the user details repository and the
     * application context. The final get() yields the assisted factory from the provider.
     */
    internal val newCardChallengeViewModelFactory: NewCardChallengeViewModel.Factory = NewCardChallengeViewModel_Factory_Impl.create(
        NewCardChallengeViewModel_Factory.create(
            InstanceFactory.create(FullscreenRouter()),
            InstanceFactory.create(StoreConfig()),
            InstanceFactory.create(ValidationFacade()),
            InstanceFactory.create(NetworkImageFacade()),
            InstanceFactory.create(SecurityCodeTypeStringFacade()),
            InstanceFactory.create(CardNumberFormatter()),
            InstanceFactory.create(ExpirationDateFormatter()),
            InstanceFactory.create(ExpirationDateParser()),
            InstanceFactory.create(cardTokenizationUseCase),
            InstanceFactory.create(initVerificationUseCase),
            InstanceFactory.create(supplyPaymentDataUseCase),
            InstanceFactory.create(authFacade),
            InstanceFactory.create(TrustEnvironment(ServiceToken(config.serviceToken))),
            InstanceFactory.create(metrica),
            InstanceFactory.create(snackbarDataEmitter),
            InstanceFactory.create(userDetailsRepository),
            InstanceFactory.create(sdk.applicationContext),
        )
    ).get()

    /**
     * Given the application context, so the launcher holds no Activity.
     */
    internal val sbpBankLauncher = SbpBankLauncher(sdk.applicationContext)
}

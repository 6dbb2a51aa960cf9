package com.yandex.pay.inapps.domain.usecases.transaction.processors

import android.content.res.Resources
import com.yandex.pay.inapps.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import com.yandex.pay.inapps.base.core.models.order.OrderByUrlDetails
import com.yandex.pay.inapps.base.core.usecases.cashback.GetCashbackUseCase
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.strings.R
import com.yandex.pay.inapps.domain.usecases.billingemail.GetBillingEmailUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.PaymentInteractor
import com.yandex.pay.inapps.domain.usecases.transaction.models.BrowserData
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionError
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState
import com.yandex.pay.inapps.feature.splitview.model.SplitPlan
import com.yandex.pay.inapps.presentation.features.paymentflow.result.success.PaymentResultSuccessData

import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.flow.FlowCollector

/**
 * The steps every payment method shares. A subclass runs one method's payment in [process] and
 * emits its states to the collector.
 */
internal abstract class TransactionProcessor<D : TransactionProcessor.ProcessorData>(
    config: BaseConfig,
    getCashbackUseCase: GetCashbackUseCase,
    authFacade: IAuthFacade,
    private val getBillingEmailUseCase: GetBillingEmailUseCase,
) {

    /**
     * What a payment method needs beyond the payment URL.
     */
    interface ProcessorData

    abstract suspend fun process(
        collector: FlowCollector<TransactionState>,
        paymentUrl: String,
        processorData: D,
        plusTrial: PaymentInteractor.PlusTrial?,
    )

    protected fun isEmailRequired(details: OrderByUrlDetails): Boolean = details.isEmailRequired

    /**
     * The signed-in user's email for the receipt. Null without a token, or when the user has no
     * email or it cannot be read.
     */
    protected suspend fun processBillingEmail(
        collector: FlowCollector<TransactionState>,
        oAuthToken: OAuthToken?,
    ): String? {
        oAuthToken ?: return null
        return getBillingEmailUseCase.execute(oAuthToken).getOrNull()
    }

    /**
     * The device's screen, time zone and language; the app's window is taken as the whole screen.
     */
    protected fun getBrowserData(): BrowserData {
        val metrics = Resources.getSystem().displayMetrics
        val offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / MILLIS_IN_MINUTE
        return BrowserData(
            screenWidth = metrics.widthPixels,
            screenHeight = metrics.heightPixels,
            windowWidth = metrics.widthPixels,
            windowHeight = metrics.heightPixels,
            timezone = offsetMinutes,
            screenColorDepth = SCREEN_COLOR_DEPTH,
            language = Locale.getDefault().toLanguageTag(),
            javaEnabled = false,
        )
    }

    protected fun handle3DSChallenge(url: String, javascriptInterfaces: List<Any>): TransactionState {
        return TransactionState.ThreeDSChallenge(url, javascriptInterfaces)
    }

    /**
     * The final error state, with the method the payment used where known.
     */
    protected fun getAndSaveErrorState(
        error: TransactionError,
        details: OrderByUrlDetails,
        selectedPaymentMethod: UserPaymentMethod?,
        splitPlan: SplitPlan?,
        plusTrial: PaymentInteractor.PlusTrial?,
    ): TransactionState.Error {
        return TransactionState.Error(error, selectedPaymentMethod)
    }

    /**
     * The final success state with the order's total and the method the payment used.
     */
    protected fun getAndSaveSuccessState(
        details: OrderByUrlDetails,
        selectedPaymentMethod: UserPaymentMethod?,
        splitPlan: SplitPlan?,
        plusTrial: PaymentInteractor.PlusTrial?,
    ): TransactionState {
        return TransactionState.Success(
            PaymentResultSuccessData(
                total = details.cart.total,
                currencyCode = details.currencyCode.name,
                paymentMethod = selectedPaymentMethod,
                splitPlan = splitPlan,
            )
        )
    }

    protected fun getAndSaveCancelledErrorState(): TransactionState {
        return TransactionState.Error(TransactionError.Cancelled)
    }

    /**
     * Shown while an SBP payment waits for the bank.
     */
    protected fun getSbpLoading(): TransactionState {
        return TransactionState.Loading(R.string.ypay_finish_payment, R.string.ypay_loading_subtitle, false)
    }

    companion object {
        const val NULL_DETAILS_ERROR_MESSAGE = "Order details are not loaded"
        private const val MILLIS_IN_MINUTE = 60_000
        private const val SCREEN_COLOR_DEPTH = 24
    }
}

/*
 * Runs a card entry screen that moves focus through card number, expiry date and CVV, and then
 * pays with the new card. Each UI callback runs inside intent and writes the card input state
 * through reducer. It then calls updatePayButtonState, which sets the main button's state and text
 * from the focused field. onMainButtonClicked moves focus forward one step at a time, and from the
 * CVV step it starts tokenizeCardData. That method chains init verification, card tokenization and
 * supply payment data; a failure re-enables the button and shows an error snackbar.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.newcard

import android.content.Context
import android.text.Editable

import androidx.lifecycle.SavedStateHandle

import com.yandex.pay.inapps.base.core.usecases.cardtokenization.CardTokenizationUseCase
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarEvent
import com.yandex.pay.inapps.base.data.repositories.user.UserDetailsRepository
import com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.CardNumberFormatter
import com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateFormatter
import com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateParser
import com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.NetworkImageFacade
import com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.SecurityCodeTypeStringFacade
import com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators.ValidationFacade
import com.yandex.pay.inapps.base.presentation.views.cardbinding.CardInputViewV2.State
import com.yandex.pay.inapps.base.presentation.views.cardbinding.contract.CardNumber
import com.yandex.pay.inapps.base.presentation.views.cardbinding.contract.Cvv
import com.yandex.pay.inapps.base.presentation.views.cardbinding.contract.ExpiryDate
import com.yandex.pay.inapps.core.analytics.api.errors.RtmError
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.design.extensions.getCurrentLocale
import com.yandex.pay.inapps.core.di.context.ApplicationContext
import com.yandex.pay.inapps.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.inapps.core.mvi.BaseViewModel
import com.yandex.pay.inapps.core.mvi.components.IntentContext
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.mvi.components.intent
import com.yandex.pay.inapps.core.mvi.components.reducer
import com.yandex.pay.inapps.core.mvi.components.sideEffect
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.network.models.cards.PurchaseToken
import com.yandex.pay.inapps.core.network.models.trust.TrustEnvironment
import com.yandex.pay.inapps.core.strings.R
import com.yandex.pay.inapps.core.utils.ext.awaitOrNull
import com.yandex.pay.inapps.core.widgets.buttons.MainButtonStateView
import com.yandex.pay.inapps.core.widgets.buttons.MainButtonStateView.State.DISABLED
import com.yandex.pay.inapps.core.widgets.buttons.MainButtonStateView.State.ENABLED
import com.yandex.pay.inapps.domain.usecases.transaction.models.supplypayment.SupplyPaymentDataParams
import com.yandex.pay.inapps.domain.usecases.transaction.models.supplypayment.SupplyPaymentDataResponse
import com.yandex.pay.inapps.domain.usecases.transaction.models.tokenization.InitPaymentTokenizationDataParams
import com.yandex.pay.inapps.domain.usecases.transaction.models.tokenization.InitPaymentTokenizationDataResponse
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.InitVerificationUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.SupplyPaymentDataUseCase
import com.yandex.pay.inapps.presentation.features.paymentflow.newcard.models.NewCardChallengeArgs

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Created through the assisted Factory at the bottom, so savedStateHandle is passed in at creation
 * and every other dependency is injected. The initial state is built in the superclass call,
 * before challengeArgs is initialized, which is why it reads the arguments from savedStateHandle
 * directly.
 */
internal class NewCardChallengeViewModel @AssistedInject constructor(
    router: FullscreenRouter,
    storeConfig: StoreConfig,
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val validationFacade: ValidationFacade,
    private val networkImageFacade: NetworkImageFacade,
    private val securityCodeTypeStringFacade: SecurityCodeTypeStringFacade,
    private val cardNumberFormatter: CardNumberFormatter,
    private val expirationDateFormatter: ExpirationDateFormatter,
    private val expirationDateParser: ExpirationDateParser,
    private val cardTokenizationUseCase: CardTokenizationUseCase,
    private val initPaymentTokenizationUseCase: InitVerificationUseCase,
    private val supplyPaymentDataUseCase: SupplyPaymentDataUseCase,
    private val iAuthFacade: IAuthFacade,
    private val trustEnvironment: TrustEnvironment,
    private val metrica: Metrica,
    private val snackbarDataEmitter: SnackbarDataEmitter,
    private val userDetailsRepository: UserDetailsRepository,
    @ApplicationContext private val applicationContext: Context,
) : BaseViewModel<NewCardChallengeState, NewCardChallengeSideEffect>(
    initialState = NewCardChallengeState.default().run {
        /**
         * The button starts DISABLED with the empty-card text. Card binding is visible only when
         * an OAuth token exists, the arguments are present and isCardBindingAvailable is true; any
         * missing piece yields false.
         */
        copy(
            cardInputState = cardInputState,
            mainButtonState = mainButtonState.copy(
                buttonState = MainButtonStateView.State.DISABLED,
                buttonText = applicationContext.getString(R.string.ypay_payment_addcard_empty)
            ),
            isCardBindingVisible = iAuthFacade.getOAuthToken()
                    ?.let { savedStateHandle.get<NewCardChallengeArgs>(BUNDLE_TRANSACTION_ARG_KEY) }
                    ?.isCardBindingAvailable ?: false
        )
    },
    storeConfig = storeConfig,
    baseRouter = router,
) {

    companion object {
        /**
         * The same key is read twice: for the initial state and for challengeArgs. Whatever puts
         * the arguments into the saved state must use this key.
         */
        const val BUNDLE_TRANSACTION_ARG_KEY = "transaction_args_key"
    }

    // Nullable because the saved state may lack the arguments. tokenizeCardData stops and reports
    // a logic error when this is null, and the CVV button text falls back to an empty amount.
    private val challengeArgs: NewCardChallengeArgs? =
        savedStateHandle[BUNDLE_TRANSACTION_ARG_KEY]

    // These getters read the store's current snapshot, not a captured value. Inside one intent the
    // code relies on them seeing the values written by earlier reducer calls.
    private fun getCurrentCardInputState() = store.stateFlow.value.cardInputState
    private fun getCurrentCardNumber(): String = getCurrentCardInputState().numberInputState.cardNumber
    private fun getCurrentCardExpirationDate(): String = getCurrentCardInputState().dateInputState.date
    private fun getCurrentCardCvv(): String = getCurrentCardInputState().cvvInputState.cvv

    private fun isCardBindChecked() = store.stateFlow.value.isCardBindingChecked
    // Requires both the number check and the length check. validateAndUpdateCardNumberState is
    // looser: it skips the number check for input shorter than the minimum length.
    fun isCardNumberValid(): Boolean =
        with(CardNumber(getCurrentCardNumber())) {
            validationFacade.validateCardNumber(this) && validationFacade.validateCardNumberLength(this)
        }

    // The flag is toggled first and the button is recomputed afterwards. The CVV step's button
    // text depends on isCardBindingChecked, choosing between "add and pay" and the amount title.
    fun cardBindingClicked() {
        intent {
            reducer { state.copy(isCardBindingChecked = !state.isCardBindingChecked) }

            val cardNumber = getCurrentCardNumber()
            val cardDateExpiration = getCurrentCardExpirationDate()
            val cardCvv = getCurrentCardCvv()
            updatePayButtonState(cardNumber, cardDateExpiration, cardCvv)
        }
    }

    // Back on the number step stops the payment, closes the keyboard and defers to the base
    // handler. From the date or CVV step it only returns focus to the number field and keeps the
    // screen open.
    override fun onBackPressed() {
        val isInputCardNumber = store.stateFlow.value.cardInputState.focusedElement is State.FocusedElement.Number
        if (isInputCardNumber) {
            intent {
                sideEffect(NewCardChallengeSideEffect.StopPaymentProcess)
                sideEffect(NewCardChallengeSideEffect.CloseKeyboard)
                super.onBackPressed()
            }
        } else {
            onCardNumberTouched()
        }
    }

    //region Card Number Handlers

    fun onCardNumberTouched() {
        intent {
            // Acts only when focus is elsewhere, so a repeated touch on the number field does not
            // re-run validation or rewrite the button.
            if (getCurrentCardInputState().focusedElement != State.FocusedElement.Number) {
                reducer {
                    state.copy(
                        cardInputState = state.cardInputState.copy(focusedElement = State.FocusedElement.Number)
                    )
                }
                // Revalidating the stored number after the focus switch makes updatePayButtonState
                // apply the number step's rules to the button.
                val cardNumber = getCurrentCardNumber()
                validateAndUpdateCardNumberState(cardNumber)
            }
        }
    }

    fun focusDateExpirationInput() {
        intent {
            reducer {
                state.copy(
                    cardInputState = state.cardInputState.copy(
                        focusedElement = State.FocusedElement.Details.DateExpiration
                    )
                )
            }
            // The stored date is revalidated after the focus is written, so the button shows the
            // date step's state and text.
            validateAndUpdateCardExpirationState(getCurrentCardExpirationDate())
        }
    }

    fun focusCvvInput() {
        intent {
            reducer {
                state.copy(
                    cardInputState = state.cardInputState.copy(focusedElement = State.FocusedElement.Details.Cvv)
                )
            }
            // The stored CVV is revalidated after the focus change, so the button switches to the
            // CVV step's pay or error text.
            validateAndUpdateCardCvvState(getCurrentCardCvv())
        }
    }

    fun formatCardNumber(editable: String): String {
        // Only formats the text. State is updated separately, when the view reports the result
        // through onCardNumberChanged.
        return cardNumberFormatter.format(editable)
    }

    fun onCardNumberChanged(number: String) {
        intent {
            // An unchanged number returns early, so echoes of the same text do not recompute the
            // network image, the destination string or the button.
            if (store.stateFlow.value.cardInputState.numberInputState.cardNumber == number) return@intent

            //валидируем и обновляем состояние инпута
            validateAndUpdateCardNumberState(number)
        }
    }

    fun formatExpireDate(editable: Editable, changeWasAddition: Boolean) {
        // Returns nothing, so any formatting happens on the passed Editable itself.
        expirationDateFormatter.formatContent(editable, changeWasAddition)
    }

    fun onCardDateExpiredChanged(date: String) {
        intent {
            // A date equal to the stored one returns early, which keeps focus where it is instead
            // of jumping to the CVV again.
            if (date == getCurrentCardInputState().dateInputState.date) return@intent

            validateAndUpdateCardExpirationState(date)

            // The date is parsed and validated again because the focus decision needs the result.
            // Once focus has moved to the CVV, a valid date revalidates the stored CVV, so the CVV
            // field state matches the current card number.
            val expiredDate = expirationDateParser.parseExpiryDate(date)
            // For an empty date the result comes from validateExpiryDate itself. That differs from
            // validateAndUpdateCardExpirationState, which treats an empty date as valid for the
            // field state.
            val isDateValid = validationFacade.validateExpiryDate(expiredDate)

            // при валидной дате фокус переходит на CVV
            val focusedElement = if (!isDateValid) {
                State.FocusedElement.Details.DateExpiration
            } else {
                State.FocusedElement.Details.Cvv
            }

            // Focus is written before the CVV is revalidated, so the button state computed there
            // follows the CVV step's rules.
            reducer {
                state.copy(
                    cardInputState = state.cardInputState.copy(
                        focusedElement = focusedElement
                    )
                )
            }
            if (isDateValid) validateAndUpdateCardCvvState(getCurrentCardCvv())
        }
    }

    fun onCardCvvChanged(text: String) {
        intent {
            // Unlike the number and date handlers, there is no duplicate check, so every CVV
            // callback revalidates and rewrites the button.
            validateAndUpdateCardCvvState(text)
        }
    }

    //region Common Handlers - Validations flow

    private suspend fun IntentContext<NewCardChallengeState, NewCardChallengeSideEffect>.validateAndUpdateCardCvvState(
        cardCvv: String,
    ) {

        val newCvv = Cvv(cardCvv)
        // An empty CVV counts as valid, so a blank field shows no error state. The button step
        // still validates it strictly and stays disabled.
        val isCvvValid =
            if (cardCvv.isNotEmpty()) validationFacade.validateCvv(
                newCvv,
                CardNumber(getCurrentCardInputState().numberInputState.cardNumber)
            ) else true

        reducer {
            state.copy(
                cardInputState = state.cardInputState.copy(
                    cvvInputState = State.CvvInputState(
                        cvv = cardCvv,
                        isValid = isCvvValid
                    )
                )
            )
        }

        // The new CVV is passed explicitly, while the number and date come from the store.
        updatePayButtonState(
            cardNumber = getCurrentCardNumber(),
            cardDateExpiration = getCurrentCardExpirationDate(),
            cardCvv = cardCvv
        )
    }

    private suspend fun IntentContext<NewCardChallengeState, NewCardChallengeSideEffect>.validateAndUpdateCardExpirationState(
        cardDateExpiration: String,
    ) {
        val data = expirationDateParser.parseExpiryDate(cardDateExpiration)
        // Only a non-empty parse is validated; an empty date leaves the field marked valid.
        val isDateValid = if (data is ExpiryDate.NonEmpty) validationFacade.validateExpiryDate(data) else true

        reducer {
            state.copy(
                cardInputState = state.cardInputState.copy(
                    dateInputState = State.DateInputState(
                        date = cardDateExpiration,
                        isValid = isDateValid
                    )
                )
            )
        }

        // The new date is passed in, while the number and CVV are read from the current state.
        updatePayButtonState(
            cardNumber = getCurrentCardNumber(),
            cardDateExpiration = cardDateExpiration,
            cardCvv = getCurrentCardCvv()
        )
    }

    private suspend fun IntentContext<NewCardChallengeState, NewCardChallengeSideEffect>.validateAndUpdateCardNumberState(
        cardNumber: String,
    ) {
        // The network image is computed from the raw, possibly partial, number on every change.
        val image = networkImageFacade.getCardNetworkImage(CardNumber(cardNumber))

        val destinationString = cardNumber.replace(" ", "")
        // For "4111 1111 1111 1234" the spaces are removed and takeLast(4) gives "1234", which
        // fills the ypay_dot_n format. A number with fewer than four digits uses all of them.
        val cardDestination = applicationContext.getString(R.string.ypay_dot_n, destinationString.takeLast(4))

        // A number below the minimum length is marked valid, so partial input is not flagged. Only
        // numbers at or above the minimum get the full check.
        val isCardNumberValid = if (validationFacade.isBiggerOrEqualThanMinCardLength(CardNumber(cardNumber))) {
            validationFacade.validateCardNumber(CardNumber(cardNumber))
        } else true

        reducer {
            state.copy(
                cardInputState = state.cardInputState.copy(
                    numberInputState = State.NumberInputState(
                        cardNumber = cardNumber,
                        cardDestination = cardDestination,
                        isValid = isCardNumberValid,
                        networkImage = image
                    )
                )
            )
        }

        // The button is recomputed from the new number and the stored date and CVV.
        updatePayButtonState(
            cardNumber = cardNumber,
            cardDateExpiration = getCurrentCardExpirationDate(),
            cardCvv = getCurrentCardCvv()
        )
    }

    private suspend fun IntentContext<NewCardChallengeState, NewCardChallengeSideEffect>.updatePayButtonState(
        cardNumber: String,
        cardDateExpiration: String,
        cardCvv: String,
    ) {
        // The focus is read from the store, so callers must write any focus change through reducer
        // before calling this.
        val focusedElement = store.stateFlow.value.cardInputState.focusedElement

        // Each focus has its own rule: number needs both number checks, date needs a valid parsed
        // date, and CVV needs a CVV valid for the stored card. The result is always either ENABLED
        // with a forward text or DISABLED with that field's error text.
        val (buttonState, buttonText) = when (focusedElement) {
            State.FocusedElement.Number -> {
                val cardNumberValidation = CardNumber(cardNumber)
                val isCardNumberValid = validationFacade.validateCardNumber(cardNumberValidation)
                val isLengthValid = validationFacade.validateCardNumberLength(cardNumberValidation)

                if (isCardNumberValid && isLengthValid) {
                    ENABLED to applicationContext.getString(R.string.ypay_continue)
                } else {
                    DISABLED to applicationContext.getString(R.string.ypay_addcard_input_number_wrong)
                }
            }
            State.FocusedElement.Details.DateExpiration -> {
                val data = expirationDateParser.parseExpiryDate(cardDateExpiration)
                // The parsed date is validated whether or not it is empty, so an empty date
                // disables the button even though the date field shows no error.
                val isDateValid = validationFacade.validateExpiryDate(data)

                if (isDateValid) {
                    ENABLED to applicationContext.getString(R.string.ypay_continue)
                } else {
                    DISABLED to applicationContext.getString(R.string.ypay_addcard_input_expirydate_wrong)
                }
            }
            State.FocusedElement.Details.Cvv -> {
                val newCvv = Cvv(cardCvv)
                // The stored number is used here rather than the cardNumber parameter. Every
                // caller passes the current number, so both match.
                val newCardNumber = CardNumber(getCurrentCardInputState().numberInputState.cardNumber)
                val isCvvValid = validationFacade.validateCvv(newCvv, newCardNumber)

                if (isCvvValid) {
                    // With binding checked the text is "add and pay". Otherwise it is the pay
                    // title with the formatted order amount, in the current locale and the
                    // arguments' currency.
                    val buttonText = if (isCardBindChecked())
                        applicationContext.getString(R.string.ypay_add_and_pay)
                    else {
                        val amount = challengeArgs?.run {
                            orderAmount.toFormatted(
                                locale = applicationContext.getCurrentLocale(),
                                currencyCode = currencyCode
                            )
                        } ?: ""

                        applicationContext.getString(R.string.ypay_payment_button_title_with_amount, amount)
                    }
                    ENABLED to buttonText
                } else {
                    // The error text embeds the security code type name for this card's network,
                    // so the wording follows the card.
                    DISABLED to applicationContext.getString(
                        R.string.ypay_addcard_input_cvv_wrong,
                        applicationContext.getString(
                            securityCodeTypeStringFacade.getSecurityCodeTypeStringRes(
                                newCardNumber
                            )
                        )
                    )
                }
            }
        }
        // Only the button state and text change; the card input state written by the caller is
        // left as is.
        reducer {
            state.copy(
                mainButtonState = state.mainButtonState.copy(
                    buttonState = buttonState,
                    buttonText = buttonText
                )
            )
        }
    }
    //endregion

    //endregion

    fun onMainButtonClicked() {
        // The state is captured before intent runs, so the branch follows the focus and validity
        // at click time, even if another intent changes the state first.
        val cardInputState = store.stateFlow.value.cardInputState

        val cardNumberState = cardInputState.numberInputState
        val dateInputState = cardInputState.dateInputState
        val cvvInputState = cardInputState.cvvInputState
        val focusedElement = cardInputState.focusedElement

        intent {
            when (focusedElement) {
                State.FocusedElement.Number -> {
                    // A valid number moves focus to the date. An invalid one calls
                    // onCardNumberTouched, which does nothing while focus is already on the
                    // number.
                    if (cardNumberState.isValid) {
                        focusDateExpirationInput()
                    } else {
                        onCardNumberTouched()
                    }
                }
                State.FocusedElement.Details.DateExpiration -> {
                    // An invalid date does nothing. The button already shows the date error from
                    // the last update.
                    if (dateInputState.isValid) {
                        focusCvvInput()
                    }
                }
                State.FocusedElement.Details.Cvv -> {
                    // Payment starts only from the CVV step with a CVV marked valid. An empty CVV
                    // also counts as valid here, because of the field's empty-input rule.
                    if (cvvInputState.isValid) {
                        tokenizeCardData()
                    }
                }
            }
        }
    }

    private fun tokenizeCardData() {
        intent {
            // The keyboard is closed before the guards, so it closes even when the flow stops
            // early.
            sideEffect(NewCardChallengeSideEffect.CloseKeyboard)

            val parsedData = expirationDateParser.parseExpiryDate(getCurrentCardExpirationDate())
            // Tokenization needs a month and year, so an empty date stops the flow before any
            // request is made, and before the button shows loading.
            if (parsedData !is ExpiryDate.NonEmpty) {
                // The flow ends silently with only a logic-error report. The button is not put
                // into LOADING, so it stays clickable.
                metrica.reportLogicError("Empty expiration date in AddNewCardChallenge")
                return@intent
            }

            if (challengeArgs == null) {
                metrica.reportLogicError("Empty AddNewCardChallenge arguments")
                return@intent
            }
            // The button goes into LOADING only after both guards pass. It stays LOADING on
            // success, because no branch below resets it then.
            reduceLoading()

            val authToken = iAuthFacade.getOAuthToken()
            // The uid is an empty string when there is no token, or when the user details request
            // yields null.
            val userUid = authToken?.let { userDetailsRepository.getData(it).awaitOrNull()?.uid } ?: ""

            try {
                val initPaymentContextParams =
                    InitPaymentTokenizationDataParams(
                        purchaseToken = challengeArgs.purchaseToken,
                        oAuthToken = authToken,
                        serviceToken = trustEnvironment.serviceToken,
                        uid = userUid,
                    )

                // getOrElse throws on failure, so each failed step jumps to the catch below. Later
                // steps never run with missing data.
                val verificationData =
                    initPaymentTokenizationUseCase.execute(initPaymentContextParams)
                        .getOrElse { throw IllegalStateException("init verification request was failed") }

                // Tokenization needs the uid, login and operation context returned by init
                // verification, so the order of these calls is fixed.
                val tokenizedCardData =
                    cardTokenizationUseCase.execute(
                        getCardTokenizationData(
                            parsedData,
                            authToken,
                            verificationData
                        )
                    ).getOrElse { throw IllegalStateException("Tokenization request was failed") }

                // isRegisterCard takes the current checkbox value. The uid comes from the
                // verification response, not from the user details lookup above.
                val supplyPaymentDataParams = SupplyPaymentDataParams(
                    data = tokenizedCardData,
                    isRegisterCard = isCardBindChecked(),
                    serviceToken = trustEnvironment.serviceToken,
                    authToken = authToken,
                    purchaseToken = PurchaseToken(challengeArgs.purchaseToken),
                    uid = verificationData.uid
                )
                val supplyPaymentDataResponse =
                    supplyPaymentDataUseCase.execute(supplyPaymentDataParams)
                        .getOrElse { throw IllegalStateException("Update trx payment data request was failed") }

                // A reply that is not SUCCESS is not an exception. It is reported with its status
                // and message codes, re-enables the button and shows the same error snackbar as
                // the catch.
                if (supplyPaymentDataResponse.status != SupplyPaymentDataResponse.Status.SUCCESS) {
                    metrica.sendError(
                        RtmError.Transaction(
                            null,
                            statusMessage = "SupplyPaymentDataError",
                            details = mapOf(
                                "status" to supplyPaymentDataResponse.status.code,
                                "message_code" to supplyPaymentDataResponse.messageCode.code
                            )
                        )
                    )
                    reduceData()
                    snackbarDataEmitter.emitSnackbarData(tokenizationErrorSnackbar())
                }
            } catch (e: Exception) {
                metrica.sendError(RtmError.Exception(e, "tokenization flow was failed"))
                reduceData()
                snackbarDataEmitter.emitSnackbarData(tokenizationErrorSnackbar())
            }
        }
    }

    private fun getCardTokenizationData(
        parsedData: ExpiryDate.NonEmpty,
        authToken: OAuthToken?,
        tokenizationContext: InitPaymentTokenizationDataResponse,
    ): CardTokenizationUseCase.Data {
        // Month 3 becomes "03", and year 27 becomes "27" and then "2027". The year is always
        // prefixed with "20".
        val cardMonth = parsedData.month.toString().padStart(2, '0')
        val cardYear = parsedData.year.toString().padStart(2, '0')

        // The card number is sent with spaces removed, and the CVV is taken from the current state
        // at call time.
        return CardTokenizationUseCase.Data(
            card = CardTokenizationUseCase.Data.Card(
                number = getCurrentCardNumber().replace(" ", ""),
                year = "20$cardYear",
                month = cardMonth,
                cvn = getCurrentCardCvv()
            ),
            context = CardTokenizationUseCase.Data.Context(
                uid = tokenizationContext.uid,
                loginId = tokenizationContext.loginId,
                operationId = tokenizationContext.opId,
                operationDetails = tokenizationContext.op
            ),
            oAuthToken = authToken,
            serviceToken = trustEnvironment.serviceToken
        )
    }

    private fun tokenizationErrorSnackbar(): SnackbarEvent.Show {
        // One generic payment error message is shown for every failure in the tokenization flow.
        return SnackbarEvent.Show(R.string.ypay_payment_error)
    }

    private suspend fun IntentContext<NewCardChallengeState, NewCardChallengeSideEffect>.reduceLoading() {
        // Only the button state changes, so the text from the CVV step stays in place while
        // loading.
        reducer {
            state.copy(
                mainButtonState = state.mainButtonState.copy(buttonState = MainButtonStateView.State.LOADING)
            )
        }
    }

    private suspend fun IntentContext<NewCardChallengeState, NewCardChallengeSideEffect>.reduceData() {
        // Sets ENABLED without recomputing the text, restoring the button as it was before
        // loading.
        reducer {
            state.copy(
                mainButtonState = state.mainButtonState.copy(buttonState = ENABLED)
            )
        }
    }

    // Lets the caller supply the SavedStateHandle that holds the arguments under
    // BUNDLE_TRANSACTION_ARG_KEY.
    @AssistedFactory
    internal interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<NewCardChallengeViewModel>
}

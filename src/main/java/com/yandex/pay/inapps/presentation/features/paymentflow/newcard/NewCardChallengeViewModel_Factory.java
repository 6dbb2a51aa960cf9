/*
 * Builds NewCardChallengeViewModel instances by pairing seventeen injected providers with a
 * SavedStateHandle that is only known when a view model is created. The providers are stored once,
 * through the constructor or the static create method. Each call to get then resolves every
 * provider anew and hands the results, together with the handle, to newInstance. newInstance is
 * the single place that calls the view model constructor, so building through get or from already
 * resolved values produces the same wiring. Nothing is shared between calls except the stored
 * providers.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.newcard;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.yandex.pay.inapps.base.core.usecases.cardtokenization.CardTokenizationUseCase;
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarDataEmitter;
import com.yandex.pay.inapps.base.data.repositories.user.UserDetailsRepository;
import com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.CardNumberFormatter;
import com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateFormatter;
import com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateParser;
import com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.NetworkImageFacade;
import com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.SecurityCodeTypeStringFacade;
import com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators.ValidationFacade;
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade;
import com.yandex.pay.inapps.core.mvi.components.StoreConfig;
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.inapps.core.network.metrica.Metrica;
import com.yandex.pay.inapps.core.network.models.trust.TrustEnvironment;
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.InitVerificationUseCase;
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.SupplyPaymentDataUseCase;

import javax.inject.Provider;

public final class NewCardChallengeViewModel_Factory {
  /**
   * Providers are kept instead of resolved values so each get call obtains its dependencies
   * lazily; whether two view models receive the same instance depends on how each provider is
   * scoped, not on this class.
   */
  private final Provider<FullscreenRouter> routerProvider;

  private final Provider<StoreConfig> storeConfigProvider;

  private final Provider<ValidationFacade> validationFacadeProvider;

  private final Provider<NetworkImageFacade> networkImageFacadeProvider;

  private final Provider<SecurityCodeTypeStringFacade> securityCodeTypeStringFacadeProvider;

  private final Provider<CardNumberFormatter> cardNumberFormatterProvider;

  private final Provider<ExpirationDateFormatter> expirationDateFormatterProvider;

  private final Provider<ExpirationDateParser> expirationDateParserProvider;

  private final Provider<CardTokenizationUseCase> cardTokenizationUseCaseProvider;

  /**
   * Supplies the InitVerificationUseCase that is passed into the view model's
   * initPaymentTokenizationUseCase parameter.
   */
  private final Provider<InitVerificationUseCase> initPaymentTokenizationUseCaseProvider;

  private final Provider<SupplyPaymentDataUseCase> supplyPaymentDataUseCaseProvider;

  private final Provider<IAuthFacade> iAuthFacadeProvider;

  private final Provider<TrustEnvironment> trustEnvironmentProvider;

  private final Provider<Metrica> metricaProvider;

  private final Provider<SnackbarDataEmitter> snackbarDataEmitterProvider;

  private final Provider<UserDetailsRepository> userDetailsRepositoryProvider;

  /**
   * Last in every parameter list here, so adding a dependency means updating the fields, the
   * constructor, create, get and newInstance, all in the same relative order.
   */
  private final Provider<Context> applicationContextProvider;

  /**
   * Only stores the providers and resolves none of them, so a provider that would fail or return
   * an unusable value is not noticed until get is called.
   */
  public NewCardChallengeViewModel_Factory(Provider<FullscreenRouter> routerProvider,
      Provider<StoreConfig> storeConfigProvider, Provider<ValidationFacade> validationFacadeProvider,
      Provider<NetworkImageFacade> networkImageFacadeProvider,
      Provider<SecurityCodeTypeStringFacade> securityCodeTypeStringFacadeProvider,
      Provider<CardNumberFormatter> cardNumberFormatterProvider,
      Provider<ExpirationDateFormatter> expirationDateFormatterProvider,
      Provider<ExpirationDateParser> expirationDateParserProvider,
      Provider<CardTokenizationUseCase> cardTokenizationUseCaseProvider,
      Provider<InitVerificationUseCase> initPaymentTokenizationUseCaseProvider,
      Provider<SupplyPaymentDataUseCase> supplyPaymentDataUseCaseProvider,
      Provider<IAuthFacade> iAuthFacadeProvider, Provider<TrustEnvironment> trustEnvironmentProvider,
      Provider<Metrica> metricaProvider, Provider<SnackbarDataEmitter> snackbarDataEmitterProvider,
      Provider<UserDetailsRepository> userDetailsRepositoryProvider,
      Provider<Context> applicationContextProvider) {
    // Assignments run in declaration order; none depends on another, and each field is final, so
    // the set of providers is fixed for the factory's lifetime.
    this.routerProvider = routerProvider;
    this.storeConfigProvider = storeConfigProvider;
    this.validationFacadeProvider = validationFacadeProvider;
    this.networkImageFacadeProvider = networkImageFacadeProvider;
    this.securityCodeTypeStringFacadeProvider = securityCodeTypeStringFacadeProvider;
    this.cardNumberFormatterProvider = cardNumberFormatterProvider;
    this.expirationDateFormatterProvider = expirationDateFormatterProvider;
    this.expirationDateParserProvider = expirationDateParserProvider;
    this.cardTokenizationUseCaseProvider = cardTokenizationUseCaseProvider;
    this.initPaymentTokenizationUseCaseProvider = initPaymentTokenizationUseCaseProvider;
    this.supplyPaymentDataUseCaseProvider = supplyPaymentDataUseCaseProvider;
    this.iAuthFacadeProvider = iAuthFacadeProvider;
    this.trustEnvironmentProvider = trustEnvironmentProvider;
    this.metricaProvider = metricaProvider;
    this.snackbarDataEmitterProvider = snackbarDataEmitterProvider;
    this.userDetailsRepositoryProvider = userDetailsRepositoryProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  /**
   * The handle is the only argument not drawn from a provider, and it goes third, between
   * storeConfig and validationFacade, to match newInstance's parameter order. All seventeen
   * provider get calls run on every invocation, so calling this twice yields two distinct view
   * models, each built from whatever its providers return at that moment.
   */
  public NewCardChallengeViewModel get(SavedStateHandle savedStateHandle) {
    // Arguments are evaluated left to right, so providers are resolved in field order; a provider
    // that throws stops construction before any later provider is asked.
    return newInstance(routerProvider.get(), storeConfigProvider.get(), savedStateHandle, validationFacadeProvider.get(), networkImageFacadeProvider.get(), securityCodeTypeStringFacadeProvider.get(), cardNumberFormatterProvider.get(), expirationDateFormatterProvider.get(), expirationDateParserProvider.get(), cardTokenizationUseCaseProvider.get(), initPaymentTokenizationUseCaseProvider.get(), supplyPaymentDataUseCaseProvider.get(), iAuthFacadeProvider.get(), trustEnvironmentProvider.get(), metricaProvider.get(), snackbarDataEmitterProvider.get(), userDetailsRepositoryProvider.get(), applicationContextProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same providers in the same order and
   * returning a new factory on each call; it performs no caching.
   */
  public static NewCardChallengeViewModel_Factory create(
      Provider<FullscreenRouter> routerProvider, Provider<StoreConfig> storeConfigProvider,
      Provider<ValidationFacade> validationFacadeProvider,
      Provider<NetworkImageFacade> networkImageFacadeProvider,
      Provider<SecurityCodeTypeStringFacade> securityCodeTypeStringFacadeProvider,
      Provider<CardNumberFormatter> cardNumberFormatterProvider,
      Provider<ExpirationDateFormatter> expirationDateFormatterProvider,
      Provider<ExpirationDateParser> expirationDateParserProvider,
      Provider<CardTokenizationUseCase> cardTokenizationUseCaseProvider,
      Provider<InitVerificationUseCase> initPaymentTokenizationUseCaseProvider,
      Provider<SupplyPaymentDataUseCase> supplyPaymentDataUseCaseProvider,
      Provider<IAuthFacade> iAuthFacadeProvider, Provider<TrustEnvironment> trustEnvironmentProvider,
      Provider<Metrica> metricaProvider, Provider<SnackbarDataEmitter> snackbarDataEmitterProvider,
      Provider<UserDetailsRepository> userDetailsRepositoryProvider,
      Provider<Context> applicationContextProvider) {
    // Forwards the providers positionally, so their order here must match the constructor's
    // parameter list exactly.
    return new NewCardChallengeViewModel_Factory(routerProvider, storeConfigProvider, validationFacadeProvider, networkImageFacadeProvider, securityCodeTypeStringFacadeProvider, cardNumberFormatterProvider, expirationDateFormatterProvider, expirationDateParserProvider, cardTokenizationUseCaseProvider, initPaymentTokenizationUseCaseProvider, supplyPaymentDataUseCaseProvider, iAuthFacadeProvider, trustEnvironmentProvider, metricaProvider, snackbarDataEmitterProvider, userDetailsRepositoryProvider, applicationContextProvider);
  }

  /**
   * Builds the view model directly from already resolved dependencies, forwarding each one
   * unchanged, so code that holds the values can create an instance wired the same way as through
   * get.
   */
  public static NewCardChallengeViewModel newInstance(FullscreenRouter router,
      StoreConfig storeConfig, SavedStateHandle savedStateHandle,
      ValidationFacade validationFacade, NetworkImageFacade networkImageFacade,
      SecurityCodeTypeStringFacade securityCodeTypeStringFacade,
      CardNumberFormatter cardNumberFormatter, ExpirationDateFormatter expirationDateFormatter,
      ExpirationDateParser expirationDateParser, CardTokenizationUseCase cardTokenizationUseCase,
      InitVerificationUseCase initPaymentTokenizationUseCase,
      SupplyPaymentDataUseCase supplyPaymentDataUseCase, IAuthFacade iAuthFacade,
      TrustEnvironment trustEnvironment, Metrica metrica,
      SnackbarDataEmitter snackbarDataEmitter, UserDetailsRepository userDetailsRepository,
      Context applicationContext) {
    // Arguments are positional, so this order must track the view model constructor exactly; the
    // handle again sits third, mirroring get.
    return new NewCardChallengeViewModel(router, storeConfig, savedStateHandle, validationFacade, networkImageFacade, securityCodeTypeStringFacade, cardNumberFormatter, expirationDateFormatter, expirationDateParser, cardTokenizationUseCase, initPaymentTokenizationUseCase, supplyPaymentDataUseCase, iAuthFacade, trustEnvironment, metrica, snackbarDataEmitter, userDetailsRepository, applicationContext);
  }
}

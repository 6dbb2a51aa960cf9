package com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils

import com.yandex.pay.inapps.base.presentation.views.cardbinding.contract.CardNumber
import javax.inject.Inject

/**
 * Picks the network logo shown beside the card number.
 */
internal class NetworkImageFacade @Inject constructor() {

    /**
     * The network whose logo is shown, or null (no logo) while the number matches none.
     */
    fun getCardNetworkImage(cardNumber: CardNumber): CardNetwork? = CardNetwork.of(cardNumber.value.cardDigits)
}

package com.yandex.pay.inapps.domain.usecases.transaction.models.tokenization

/**
 * A card turned into a token by Trust; the token stands for the card's data from then on.
 */
internal data class TokenizedCard(val token: String)

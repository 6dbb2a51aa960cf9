package com.yandex.pay.inapps.base.core.usecases.cashback

import javax.inject.Inject

/**
 * Handed to the transaction processors; no payment step asks it for cashback yet.
 */
internal class GetCashbackUseCase @Inject constructor()

/*
 * Helpers that turn empty strings into null or insert a character at an index.
 */
package com.yandex.pay.inapps.core.utils.ext

internal fun String?.nullIfEmpty(): String? {
    return this.takeIf { !it.isNullOrEmpty() }
}

internal fun String.appendSymbolIfNeed(symbol: Char, indexPosition: Int): String {
    return if (this[indexPosition] != symbol) {
        // For example, "1234" with '-' at 2 gives "12-34"; indexPosition must be below length.
        slice(0..indexPosition.dec()) + symbol + slice(indexPosition..length.dec())
    } else this
}

package com.yandex.pay.inapps.core.utils.ext

import kotlinx.coroutines.Deferred

/**
 * Waits for a repository load and returns its value, or the value of [block] when the load failed.
 */
internal suspend fun <T> Deferred<Result<T>>.awaitOrElse(block: () -> T): T {
    return await().getOrElse { block() }
}

/**
 * Waits for a repository load and returns its value, or null when the load failed.
 */
internal suspend fun <T> Deferred<Result<T>>.awaitOrNull(): T? {
    return await().getOrNull()
}

/*
 * A javax.inject qualifier kept at runtime that picks one binding of a type.
 */
package com.yandex.pay.inapps.core.di.context

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationContext

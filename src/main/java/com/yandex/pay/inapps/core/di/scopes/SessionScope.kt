/*
 * A javax.inject scope, kept at runtime, for bindings shared within one component.
 */
package com.yandex.pay.inapps.core.di.scopes

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SessionScope

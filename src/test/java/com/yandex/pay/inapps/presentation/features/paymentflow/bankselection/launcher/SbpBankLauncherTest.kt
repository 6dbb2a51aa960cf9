/*
 * Tests the session's sbpBankLauncher against Robolectric's package manager, where installApp
 * registers one activity with an ACTION_VIEW filter for one URI scheme. Each test calls launchBank
 * with the same QR URL and reads the started intent from the shadow application. An https handler
 * in the bank package gets the web-client link pinned to that package. A handler for only the bank
 * scheme gets the QR URL rewritten to that scheme. With no bank package, any https handler gets
 * the unpinned web-client link, and when nothing resolves, launchBank returns null.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.bankselection.launcher

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.yandex.pay.inapps.base.core.models.banks.AvailablePaymentsBank
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import com.yandex.pay.inapps.core.network.models.banks.AvailableBankDto
import com.yandex.pay.inapps.di.SdkComponent
import com.yandex.pay.inapps.presentation.features.paymentflow.bankselection.metrica.EventBankSelection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SbpBankLauncherTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val launcher = SdkComponent(app, BaseConfig(NO_SERVER, NO_SERVER, NO_SERVER, "token"))
        .newSession().sbpBankLauncher

    @Before
    fun failWhenNoAppResolves() {
        // With checkActivities on, starting an intent that no activity resolves throws, so only a
        // resolvable route gets recorded.
        shadowOf(app).checkActivities(true)
    }

    @Test
    fun `the bank app opens the web client link with the QR path, pinned to its package`() {
        installApp(BANK_PACKAGE, "https")

        // Only an https handler exists in the bank package, so the web-client link is the route
        // that resolves.
        val schema = launcher.launchBank(bank(), QR_URL)

        assertEquals(SbpBankLauncher.LaunchedSchema.NATIVE, schema)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(BANK_PACKAGE, intent.`package`)
        assertWebClientLink(intent)
        assertEquals(
            mapOf("is_launched" to "true", "schema" to "native"),
            EventBankSelection.BankLaunched(schema != null, schema?.schemaName).additionalParams,
        )
    }

    @Test
    fun `without an app for the web client link the bank scheme is launched`() {
        installApp(BANK_PACKAGE, "bankapp")

        // The bank package handles only bankapp, so the web-client link does not resolve and the
        // bank scheme is tried next, still reported as NATIVE.
        assertEquals(SbpBankLauncher.LaunchedSchema.NATIVE, launcher.launchBank(bank(), QR_URL))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(BANK_PACKAGE, intent.`package`)
        assertEquals("bankapp://qr.example/AD100004?type=02", intent.dataString)
    }

    @Test
    fun `a bank without a package name opens the web client once and reports WEB`() {
        // This handler sits outside the bank package, and it can take the link only because the
        // intent is not pinned.
        installApp("com.example.browser", "https")

        assertEquals(
            SbpBankLauncher.LaunchedSchema.WEB,
            launcher.launchBank(bank(packageName = null), QR_URL),
        )
        val intent = shadowOf(app).nextStartedActivity
        assertNull(intent.`package`)
        assertWebClientLink(intent)
        // A second read returns null, so exactly one activity was started.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun `nothing is launched when no app takes any route`() {
        // No app is installed, so every route fails to resolve and launchBank returns null.
        val schema = launcher.launchBank(bank(), QR_URL)

        assertNull(schema)
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(
            mapOf("is_launched" to "false", "schema" to ""),
            EventBankSelection.BankLaunched(schema != null, schema?.schemaName).additionalParams,
        )
    }

    /** The QR URL's path goes onto the web client URL; its host and query do not. */
    private fun assertWebClientLink(intent: Intent) {
        assertEquals("web.bank.example", intent.data?.host)
        assertEquals(listOf("sbp", "AD100004"), intent.data?.pathSegments)
        assertNull(intent.data?.query)
    }

    private fun installApp(packageName: String, scheme: String) {
        // The activity class name is built from the package name, so each installed package gets
        // its own component.
        val activity = ComponentName(packageName, "$packageName.Main")
        with(shadowOf(app.packageManager)) {
            addActivityIfNotPresent(activity)
            addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme(scheme)
            })
        }
    }

    /**
     * The bank has the bankapp scheme and an active web-client URL. Passing a null packageName
     * tests the unpinned route.
     */
    private fun bank(packageName: String? = BANK_PACKAGE) = AvailablePaymentsBank(
        AvailableBankDto(
            memberId = "100000000004",
            isTokenSubscribeSupported = true,
            memberName = "Bank",
            memberNameRus = "Bank",
            issuerBank = "Bank",
            bankScheme = "bankapp",
            bankPackageName = packageName,
            webClientUrl = "https://web.bank.example/sbp",
            isWebClientActive = true,
        )
    )

    private companion object {
        const val BANK_PACKAGE = "com.example.bank"
        const val NO_SERVER = "http://127.0.0.1:1/"
        const val QR_URL = "https://qr.example/AD100004?type=02"
    }
}

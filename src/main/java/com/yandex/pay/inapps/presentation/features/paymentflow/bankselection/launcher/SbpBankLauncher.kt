/*
 * Opens a bank's app or web page for a Faster Payments System (SBP) QR payment link and reports
 * which route worked. launchBank tries the native route first and the web route second. The native
 * route may pin the intent to the bank's package. It tries the bank's web client URL first, then
 * the QR link rewritten to the bank's own scheme. The web route opens the web client URL without a
 * package. Every attempt goes through tryToLaunch, and each intent is started from the application
 * context.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.bankselection.launcher

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import com.yandex.pay.inapps.base.core.models.banks.AvailablePaymentsBank
import com.yandex.pay.inapps.core.di.context.ApplicationContext
import javax.inject.Inject

internal class SbpBankLauncher @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    /**
     * Names the route that opened the bank; launchBank returns null when no route worked.
     */
    enum class LaunchedSchema(val schemaName: String) {
        NATIVE("native"),
        WEB("web"),
    }

    internal fun launchBank(
        bank: AvailablePaymentsBank,
        qrUrl: String,
        enableBankPackageSetup: Boolean = true,
    ): LaunchedSchema? {
        // The web route runs only when the native route returns false, so a successful pinned
        // launch always wins.
        return when {
            launchNativeBank(bank, qrUrl, enableBankPackageSetup) -> LaunchedSchema.NATIVE
            launchWebBank(bank, qrUrl) -> LaunchedSchema.WEB
            else -> null
        }
    }

    private fun launchNativeBank(
        bank: AvailablePaymentsBank,
        qrUrl: String,
        enablePackageSetup: Boolean,
    ): Boolean {
        val launcherWebClientUrl = bank.data.launcherWebClientUrl
        // A null flag counts as inactive, so the web client URL is then ignored.
        val useWebClientUrl = bank.data.isWebClientActive ?: false
        // Without a package name nothing can be pinned; the caller then tries the web client route.
        val packageName = bank.data.bankPackageName
            ?: return false

        val launcherScheme = bank.data.launcherScheme

        // One intent is reused for both native attempts; only its data changes, so the package pin
        // and flags carry over.
        val intent = Intent().apply {
            if (enablePackageSetup) {
                setPackage(packageName)
            }
            action = Intent.ACTION_VIEW
            // This flag is set because startActivity is called on an application context, not an
            // Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        val launchedWebClient = if (launcherWebClientUrl != null && useWebClientUrl) {
            intent.data = qrUrl.buildWebUrlIntentData(launcherWebClientUrl)
            tryToLaunch(intent)
        } else {
            false
        }
        if (launchedWebClient) {
            return true
        }

        // The bank's own scheme is tried when the web client link could not be opened
        return if (launcherScheme != null) {
            intent.data = qrUrl.toUri().buildUpon().scheme(launcherScheme).build()
            tryToLaunch(intent)
        } else {
            false
        }
    }

    private fun launchWebBank(
        bank: AvailablePaymentsBank,
        qrUrl: String,
    ): Boolean {
        val launcherWebClientUrl = bank.data.launcherWebClientUrl
        val useWebClientUrl = bank.data.isWebClientActive ?: false

        // This intent has no package, so any app that handles the URL may open it, even when
        // bankPackageName is null.
        return if (useWebClientUrl && launcherWebClientUrl != null) {
            Intent(
                Intent.ACTION_VIEW,
                qrUrl.buildWebUrlIntentData(launcherWebClientUrl),
            )
                .apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                .let(::tryToLaunch)
        } else {
            false
        }
    }

    private fun tryToLaunch(intent: Intent): Boolean {
        // Only ActivityNotFoundException is turned into false; any other exception from
        // startActivity reaches the caller.
        return try {
            context.startActivity(intent)
            true
        } catch (ex: ActivityNotFoundException) {
            false
        }
    }

    /**
     * Only the QR link's path is kept and appended under the web client URL's path; the QR link's
     * host, query and fragment are dropped.
     */
    private fun String.buildWebUrlIntentData(url: String): Uri {
        val path = toUri().path
        return url.toUri().buildUpon()
            .appendEncodedPath(path)
            .build()
    }
}

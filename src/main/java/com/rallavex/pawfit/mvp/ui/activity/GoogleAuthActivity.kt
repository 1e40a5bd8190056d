/*
 * Answers an authorization request started for a result. The request is accepted only when the
 * Intent's CLIENT_ID extra equals a fixed constant and the caller's signing-certificate SHA-256
 * fingerprint, written as colon-separated upper-case hex, matches the calling_app_fingerprint
 * string resource, ignoring case. On a match it adds the auth-check fragment, wires the Continue
 * and Cancel buttons, and observes the login state from authorizeViewModel. A signed-in user is
 * kept in userAuth and shown as the current account, and Continue returns that user's uid as
 * AUTHORIZATION_CODE. A failed check, a null session or Continue with no user ends with
 * RESULT_CANCELED.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Bundle
import android.text.method.LinkMovementMethod
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.TextStyleBuilder
import com.rallavex.pawfit.databinding.ActivityGoogleAuthorizeBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.UserAuth
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Formatter
import java.util.Locale

class GoogleAuthActivity : BaseLinkActivity<ActivityGoogleAuthorizeBinding>() {

    companion object {
        const val LOG_TAG = "GoogleAuthActivity"

        private const val GOOGLE_HOME_CLIENT_ID =
            "YOUR_GOOGLE_HOME_CLIENT_ID"

        //алгоритм хеширования
        private const val SHA_256_ALGORITHM = "SHA-256"
        private const val EXTRA_CLIENT_ID = "CLIENT_ID"


        fun createIntent(context: Context): Intent {
            return Intent(context, GoogleAuthActivity::class.java)
        }
    }

    /**
     * Set only by onUserSessionChanged with a non-null session and read by the Continue button.
     */
    private var userAuth: UserAuth? = null
    /**
     * Both resource strings are read on first use and then cached by lazy.
     */
    private val callingAppPackageNameLazy = lazy { getString2(R.string.calling_app_package_name) }

    private val callingAppPackageName: String get() = callingAppPackageNameLazy.value

    private val callingAppFingerprintLazy = lazy { getString2(R.string.calling_app_fingerprint) }

    //отпечаток (сигнатура) привилегированного приложения
    private val callingAppFingerprint: String get() = callingAppFingerprintLazy.value


    /**
     * Привести байты SHA-256 отпечатка к 16ричному формату
     * @param fingerprintBytes байты SHA-256 отпечатка
     * @return отпечаток в 16ричном формате
     */
    private fun toHexFingerprint(fingerprintBytes: ByteArray): String {
        val formatter = Formatter()
        // Every byte except the last gets a trailing colon, so bytes 0x0a and 0xff give "0a:ff",
        // which is upper-cased to "0A:FF".
        for (i in 0 until fingerprintBytes.size - 1) {
            formatter.format("%02x:", fingerprintBytes[i])
        }
        formatter.format("%02x", fingerprintBytes[fingerprintBytes.size - 1])
        return formatter.toString().uppercase(Locale.getDefault())
    }


    /**
     * Вычислить SHA-256 цифровой отпечаток сертификата, приведя байты к hex-формату
     * @param context контекст
     * @param packageName имя вызывающего приложения
     * @return отпечаток в hex-формате.
     * @throws PackageManager.NameNotFoundException если приложение не установлено
     */
    @Throws(PackageManager.NameNotFoundException::class)
    private fun computeSignatureFingerprint(context: Context, packageName: String): String? {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
        // this method lets it reach isCallingAppTrusted.
        val packageInfo: PackageInfo =
            context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)

        //если подпись приложения неизвестна
        val signatures: Array<Signature?>? = packageInfo.signatures
        // Returns null when the package reports no signatures.
        if (signatures == null)
            return null

        // Only the first signature is hashed.
        val certStream = ByteArrayInputStream(signatures[0]!!.toByteArray())
        try {
            val certFactory: CertificateFactory = CertificateFactory.getInstance("X509")
            val x509Cert: X509Certificate = certFactory.generateCertificate(certStream) as X509Certificate
            val sha256: MessageDigest = MessageDigest.getInstance(SHA_256_ALGORITHM)
            // The digest covers the whole encoded certificate (x509Cert.encoded).
            val publicKey: ByteArray = sha256.digest(x509Cert.encoded)
            return toHexFingerprint(publicKey)
        } catch (e: CertificateException) {
            AppLog.errorTagged(
                LOG_TAG,
                "Failed to process the certificate\n${AppLog.getStackTrace(e)}"
            )
        } catch (e: NoSuchAlgorithmException) {
            AppLog.errorTagged(
                LOG_TAG,
                "Failed to process the certificate\n${AppLog.getStackTrace(e)}"
            )
        }
        // Certificate or algorithm failures are logged and then fall through to null.
        return null
    }


    private fun observeUserSession() {
        // The observer is registered before checkLoginStatus is called and is tied to this
        // activity's lifecycle.
        authorizeViewModel.userAuthLiveData.observe(this) {
            onUserSessionChanged(it)
        }
        authorizeViewModel.checkLoginStatus()
    }

    private fun onUserSessionChanged(userSession: UserAuth?) {
        AppLog.debugTagged(LOG_TAG, "userSession = $userSession")
        // A null session ends the request as cancelled instead of showing an empty account.
        if (userSession != null) {
            userAuth = userSession
            binding.tvCurrentAccount.text =
                String.format(getString2(R.string.signed_in_as), userSession.account)
            removeAuthCheckFragment()
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Показать в виде кликабельного текста ссылку
     */
    private fun setupPrivacyText() {
        binding.tvPrivacy.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvPrivacy.text = TextStyleBuilder()
            .appendText("Review Google's ")
            .appendText(getString2(R.string.title_privacy_policy))
            .addColor(getColor2(R.color.colorPrimaryDark))
            .addUnderline()
            .addClick {
                // Tapping the underlined title opens the privacy policy page in
                // RemoteHtmlActivity.
                startActivity(
                    RemoteHtmlActivity.buildIntent(
                        this,
                        getString2(R.string.title_privacy_policy),
                        "https://policies.google.com/"
                    )
                )
            }.appendText("\nYou can unlink at google.")
            .toSpannable()
    }

    /**
     * Проверить приложение (его компоненты) с помощью отпечатка
     * @param component имя компоненты, в которой указано имя пакета приложения
     */
    private fun isCallingAppTrusted(component: ComponentName?): Boolean {
        // callingActivity is null unless this activity was started for a result, so such a launch
        // fails the check.
        if (component == null) {
            return false
        }
        val packageName: String = component.packageName
        AppLog.debugTagged(LOG_TAG, "packageName = $packageName")

        try {
            val fingerprint: String
            val fingerprintSHA256: String? =
                computeSignatureFingerprint(applicationContext, packageName)
            fingerprint = fingerprintSHA256 ?: ""
            AppLog.debugTagged(LOG_TAG, "fingerPrint = $fingerprint")
            // Ignoring case lets the resource hold either lower- or upper-case hex.
            return callingAppFingerprint.equals(fingerprint, true)
        } catch (e: PackageManager.NameNotFoundException) {
            // A calling package that is not installed fails the check.
            AppLog.errorTagged(LOG_TAG, "No such app is installed\n${AppLog.getStackTrace(e)}")
            return false
        }
    }


    override fun onRefreshUi(refreshAll: Boolean) {
        super.onRefreshUi(refreshAll)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvCurrentAccount.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvTitleAuth.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvTipAuth.setTextColor(darkUtils.getPrimaryTextColor())
        // initContent builds the privacy text directly, so only partial refreshes rebuild it with
        // the current theme colors.
        if (!refreshAll) {
            setupPrivacyText()
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        binding.tbTitle.initToolbar()
        setupPrivacyText()
        // The clickable span needs LinkMovementMethod to receive taps.
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        finishIfLaunchedFromRecents()
        // The && short-circuits, so the certificate is checked only when the client id matches.
        val isTrusted =
            intent.getStringExtra(EXTRA_CLIENT_ID) == GOOGLE_HOME_CLIENT_ID && isCallingAppTrusted(
                callingActivity
            )
        AppLog.infoTagged(LOG_TAG, "client_id:${intent.getStringExtra(EXTRA_CLIENT_ID)}")
        if (isTrusted) {
            addAuthCheckFragment()
            binding.tvContinueAs.setOnMultiClickListener {
                // Continue returns OK only when a session has arrived; before that it cancels.
                if (userAuth != null) {
                    Intent().apply {
                        putExtra("AUTHORIZATION_CODE", userAuth?.uid.toString())
                        setResult(Activity.RESULT_OK, this)
                    }
                    finish()
                } else {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }

            binding.tvCancel.setOnMultiClickListener {
                Intent().apply {
                    // Cancel returns result code -2 with ERROR_TYPE and ERROR_CODE extras, which
                    // differs from the RESULT_CANCELED paths.
                    putExtra("ERROR_TYPE", 2)
                    putExtra("ERROR_CODE", 14)
                    setResult(-2, this)
                }
                finish()
            }
            // Observation starts only after the check passes, so a rejected caller never triggers
            // checkLoginStatus.
            observeUserSession()
            refreshAll(true)
        } else {
            // A rejected request finishes at once without adding the auth-check fragment.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }
}

// Plain stand-in for the AWS Mobile SDK's AWSMobileClient (a host service): initialised once with
// the app context; anonymous credentials.
package com.amazonaws.mobile.client

import android.content.Context
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.mobile.config.AWSConfiguration

class AWSMobileClient private constructor() {
    var configuration: AWSConfiguration? = null
        private set
    val credentialsProvider: AWSCredentialsProvider = object : AWSCredentialsProvider {}

    fun initialize(context: Context): InitializeBuilder = InitializeBuilder(context.applicationContext)

    inner class InitializeBuilder internal constructor(private val context: Context) {
        fun execute() {
            configuration = AWSConfiguration(context)
        }
    }

    companion object {
        private val client by lazy { AWSMobileClient() }

        @JvmStatic
        fun getInstance(): AWSMobileClient = client
    }
}

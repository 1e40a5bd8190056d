/*
 * Supplies app-wide Koin singletons: a Firebase message handler, an S3 TransferUtility,
 * FlavorsSources and PermissionUtils. Their dependencies come from get(), so the Context and the
 * repositories must be registered in the running Koin before first injection.
 */
package com.rallavex.pawfit

import android.content.Context
import com.amazonaws.ClientConfiguration
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3Client
import com.rallavex.pawfit.common.util.PermissionUtils
import com.rallavex.pawfit.service.FirebaseMessageProxy
import com.rallavex.pawfit.source.FlavorsSources
import org.koin.dsl.ModuleDeclaration

val AppHolderModuleDeclaration: ModuleDeclaration = {
    single {
        FirebaseMessageProxy(
            ctx = get(),
            trackDataRepository = get(),
            messageDataRepository = get(),
            pawfitWalkDataRepository = get()
        )
    }

    single {
        val appContext: Context = get()

        // Reads the configuration and credentials from the AWSMobileClient singleton when this is
        // first built, so that client must already be initialized.
        TransferUtility.builder()
            .context(appContext)
            .awsConfiguration(AWSMobileClient.getInstance().configuration)
            .s3Client(
                AmazonS3Client(
                    AWSMobileClient.getInstance().credentialsProvider, ClientConfiguration().apply {
                        // Connect and socket timeouts are both 60000 ms, and a failed request is
                        // retried up to 2 times.
                        connectionTimeout = 60000
                        socketTimeout = 60000
                        maxErrorRetry = 2
                    }
                )
            )
            .build()
    }

    single {
        FlavorsSources(
            paymentDataRepository = get()
        )
    }

    single {
        PermissionUtils()
    }
}

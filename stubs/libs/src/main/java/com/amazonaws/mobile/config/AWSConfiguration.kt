// Plain stand-in for the AWS Mobile SDK (a host service): the app's AWS settings.
package com.amazonaws.mobile.config

import android.content.Context

class AWSConfiguration(val context: Context)

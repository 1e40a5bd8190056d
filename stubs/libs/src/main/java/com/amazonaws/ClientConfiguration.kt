// Plain stand-in for the AWS Mobile SDK (a host service): client timeouts and retries.
package com.amazonaws

class ClientConfiguration {
    var connectionTimeout = 15_000
    var socketTimeout = 15_000
    var maxErrorRetry = 3
}

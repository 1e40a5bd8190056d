/*
 * On each call, the proxy parses the stored text with prefix 103 and returns the result.
 */
package com.rallavex.pawfit.service

class ParsedTimeSupplier(
    private val proxy: BaseFirebaseMessageProxy,
    private val text: String
) : () -> Long {
    override fun invoke(): Long {
        return proxy.parseIdWithPrefix(103, text)
    }
}

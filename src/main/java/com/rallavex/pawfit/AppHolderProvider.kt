/*
 * Supplies a new AppHolder on every invocation.
 */
package com.rallavex.pawfit

object AppHolderProvider : () -> AppHolder {
    override fun invoke(): AppHolder {
        return AppHolder()
    }
}

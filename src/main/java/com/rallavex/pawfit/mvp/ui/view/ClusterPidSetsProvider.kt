/*
 * Each call returns a new, empty HashSet of Long keys.
 */
package com.rallavex.pawfit.mvp.ui.view

private object ClusterPidSetsProvider : () -> HashSet<Long> {
    override fun invoke(): HashSet<Long> = HashSet()
}

/*
 * Predicate that delegates entirely to the coordinate's own isValid check.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.imap.ILatLng

class ValidLatLngPredicate : (ILatLng) -> Boolean {
    override fun invoke(latLng: ILatLng): Boolean {
        return latLng.isValid()
    }
}

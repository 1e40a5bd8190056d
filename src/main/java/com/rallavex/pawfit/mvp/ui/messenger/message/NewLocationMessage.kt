/*
 * Carries a single ILatLng as an immutable value with value-based equality.
 */
package com.rallavex.pawfit.mvp.ui.messenger.message

import com.rallavex.imap.ILatLng

data class NewLocationMessage(val latLng : ILatLng)

/*
 * Throwable whose message is read from the Network_unavailable string resource when it is
 * constructed. Callers must catch or declare it.
 */
package com.rallavex.pawfit.mvp.model.exceptions;

import androidx.compose.runtime.internal.StabilityInferred;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.ext.ResourceExtKt;

@StabilityInferred(parameters = 1)
public final class PhoneNotNetworkException extends Throwable {
    public PhoneNotNetworkException() {
        super(ResourceExtKt.getString2(R.string.Network_unavailable));
    }
}

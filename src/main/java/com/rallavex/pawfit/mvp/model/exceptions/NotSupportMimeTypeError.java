/*
 * Checked exception with an empty message, so every caller must catch or declare it.
 */
package com.rallavex.pawfit.mvp.model.exceptions;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class NotSupportMimeTypeError extends Exception {
    public NotSupportMimeTypeError() {
        super("");
    }
}

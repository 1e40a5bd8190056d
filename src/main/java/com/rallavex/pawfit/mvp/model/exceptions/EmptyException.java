/*
 * Bare Throwable subtype with a null message, so callers can tell it apart only by type.
 */
package com.rallavex.pawfit.mvp.model.exceptions;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class EmptyException extends Throwable {
}

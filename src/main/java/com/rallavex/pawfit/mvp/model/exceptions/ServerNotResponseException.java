/*
 * Bare Throwable subtype with a null message, so only its type carries meaning.
 */
package com.rallavex.pawfit.mvp.model.exceptions;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class ServerNotResponseException extends Throwable {
}

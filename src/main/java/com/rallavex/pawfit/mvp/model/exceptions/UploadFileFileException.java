/*
 * Checked exception with a null message, so callers must catch or declare it.
 */
package com.rallavex.pawfit.mvp.model.exceptions;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class UploadFileFileException extends Exception {

}

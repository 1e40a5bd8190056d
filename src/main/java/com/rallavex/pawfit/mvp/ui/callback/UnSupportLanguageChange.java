/*
 * Empty marker interface; it declares no methods, so implementing it adds only the type.
 */
package com.rallavex.pawfit.mvp.ui.callback;

public interface UnSupportLanguageChange {
}

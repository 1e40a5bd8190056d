/*
 * Empty interface with no methods; implementing it adds no obligations.
 */
package com.rallavex.pawfit.mvp.ui.callback;

public interface CurrentDayProvider {
}

/*
 * Contract taking one int, resId, to set the status font.
 */
package com.rallavex.pawfit.mvp.ui.interfaces;

public interface ISetStatusFont {
    void setStatusFont(int resId);
}

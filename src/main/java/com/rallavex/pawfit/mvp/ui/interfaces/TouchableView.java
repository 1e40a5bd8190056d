/*
 * Contract for switching touchability on or off with one boolean.
 */
package com.rallavex.pawfit.mvp.ui.interfaces;

public interface TouchableView {

    void setTouchable(boolean touchable);
}

/*
 * Contract with paired showRedPoint and hideRedPoint methods, neither taking arguments.
 */
package com.rallavex.pawfit.mvp.ui.interfaces;

public interface RedPointShower {
    void showRedPoint();

    void hideRedPoint();
}

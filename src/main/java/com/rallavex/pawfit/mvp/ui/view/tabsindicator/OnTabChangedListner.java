/*
 * Single-method callback interface; implementers receive an int id through onTabChanged.
 */
package com.rallavex.pawfit.mvp.ui.view.tabsindicator;

public interface OnTabChangedListner {
    void onTabChanged(int familyId);
}

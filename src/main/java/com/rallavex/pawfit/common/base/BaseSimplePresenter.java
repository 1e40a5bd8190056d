/*
 * Minimal presenter contract whose only method is destroy.
 */
package com.rallavex.pawfit.common.base;

public interface BaseSimplePresenter {

    void destroy();
}

/*
 * View contract typed to its presenter, which setPresenter receives as non-null.
 */
package com.rallavex.pawfit.common.base;

import org.jetbrains.annotations.NotNull;

public interface BaseSimpleView<T extends BaseSimplePresenter> {

    void setPresenter(@NotNull T presenter);
}

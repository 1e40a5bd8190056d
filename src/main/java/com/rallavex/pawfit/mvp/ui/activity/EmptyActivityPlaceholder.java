/*
 * Empty final class with no members; instantiating it carries no state.
 */
package com.rallavex.pawfit.mvp.ui.activity;

public final class EmptyActivityPlaceholder {
}

/*
 * Empty final class with no members, state or behavior at all.
 */
package com.rallavex.pawfit.mvp.ui.activity;

public final class EmptyActivityAnchor {
}

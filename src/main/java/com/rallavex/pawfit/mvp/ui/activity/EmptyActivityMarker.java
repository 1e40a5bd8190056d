/*
 * Empty final class; it declares nothing and does nothing when used.
 */
package com.rallavex.pawfit.mvp.ui.activity;

public final class EmptyActivityMarker {
}

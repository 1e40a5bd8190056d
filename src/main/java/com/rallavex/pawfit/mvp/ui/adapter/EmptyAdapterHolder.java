/*
 * Empty final class with no members, state or behavior at all.
 */
package com.rallavex.pawfit.mvp.ui.adapter;

public final class EmptyAdapterHolder {
}

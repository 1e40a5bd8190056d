/*
 * Empty final class with no fields, methods or behavior of its own.
 */
package com.rallavex.pawfit.mvp.ui.activity;

public final class EmptyActivityHolder {
}

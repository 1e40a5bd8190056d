/*
 * Empty final class: it declares no fields, constructors or methods.
 */
package com.rallavex.pawfit.mvp.ui.dialog;

public final class DialogHelper {
}

/*
 * Empty final class holding no state and defining no behavior whatsoever.
 */
package com.rallavex.pawfit.mvp.ui.activity;

public final class EmptyActivityStub {
}

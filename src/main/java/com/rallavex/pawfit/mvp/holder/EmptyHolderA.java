/*
 * Declares an empty, final class with no fields or behaviour.
 */
package com.rallavex.pawfit.mvp.holder;

public final class EmptyHolderA {
}

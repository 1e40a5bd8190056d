/*
 * Holds only an empty final class with no fields or methods.
 */
package com.rallavex.pawfit.ext;

public final class ExtPlaceholder {
}

/*
 * Declares an empty final class with no fields or methods.
 */
package com.rallavex.pawfit.common.util;

public final class UnusedMarkerK {
}

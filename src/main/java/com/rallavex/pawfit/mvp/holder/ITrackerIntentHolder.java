/*
 * Interface with no methods or constants, usable only as a type.
 */
package com.rallavex.pawfit.mvp.holder;

public interface ITrackerIntentHolder {
}

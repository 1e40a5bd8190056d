/*
 * Generic predicate: matches tells whether one argument of type T is accepted.
 */
package com.rallavex.pawfit.common.interfaces;

public interface IMatcher<T> {
	boolean matches(T arg);
}

/*
 * Generic read and write access to one value of type T.
 */
package com.rallavex.base.interfaces;

public interface FunctionValue<T> {

    T get();

    void set(T value);
}

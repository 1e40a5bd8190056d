/*
 * No-op ICircle whose remove has no effect.
 */
package com.rallavex.imap;

/**
 * 空的覆盖物,执行方法无反应
 */
public final class EmptyCircle implements ICircle{
    @Override
    public void remove() {
    }
}

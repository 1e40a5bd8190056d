/*
 * No-op IPolygon whose remove has no effect.
 */
package com.rallavex.imap;

public final class EmptyPolygon implements IPolygon{
    /**
     * 执行方法无反应
     */
    @Override
    public void remove() {
    }
}

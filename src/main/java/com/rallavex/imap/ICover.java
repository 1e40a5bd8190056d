/*
 * Base type for map overlays, each of which can be taken off through remove.
 */
package com.rallavex.imap;

/**
 * 地图上标记点，在程序上转移、销毁的行为统称为  `Cover`
 */
public interface ICover {

    @SuppressWarnings("unused")
    void remove();
}

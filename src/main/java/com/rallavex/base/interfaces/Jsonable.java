package com.rallavex.base.interfaces;

/**
 *支持玩Export/Import Json 的类
 */
public interface Jsonable {
}

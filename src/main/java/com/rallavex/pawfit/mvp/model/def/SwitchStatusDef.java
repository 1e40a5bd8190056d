package com.rallavex.pawfit.mvp.model.def;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 定义用于标示开关的状态
 */
@Retention(RetentionPolicy.CLASS)
public @interface SwitchStatusDef {
}

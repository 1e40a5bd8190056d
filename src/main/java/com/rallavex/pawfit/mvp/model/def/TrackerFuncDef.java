/*
 * Empty annotation that is kept in class files but not readable by reflection at runtime.
 */
package com.rallavex.pawfit.mvp.model.def;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface TrackerFuncDef {
}

/*
 * Runtime-visible class annotation that subclasses also report. Its one string has no default, so
 * every use must supply a value.
 */
package com.rallavex.pawfit.point;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface UiPoint {
    String value();
}

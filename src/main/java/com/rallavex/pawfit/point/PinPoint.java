/*
 * Runtime-retained, deprecated class annotation with optional pvName and tsName, both empty by
 * default, also reported for subclasses via @Inherited.
 */
package com.rallavex.pawfit.point;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Target({ElementType.TYPE})
@Deprecated
@Retention(RetentionPolicy.RUNTIME)
public @interface PinPoint {
    String pvName() default "";
    String tsName() default "";
}

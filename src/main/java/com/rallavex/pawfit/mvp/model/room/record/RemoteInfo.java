/*
 * Marks fields with a name string that can be read by reflection at runtime (RUNTIME retention),
 * and only fields can carry it (FIELD target).
 */
package com.rallavex.pawfit.mvp.model.room.record;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RemoteInfo {
    String name() default "";
}

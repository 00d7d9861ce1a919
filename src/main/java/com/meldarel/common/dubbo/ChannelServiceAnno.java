/*
 * Marks a type with one required string value, kept at runtime and inherited by subclasses, so
 * reflection can read it.
 */
package com.meldarel.common.dubbo;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface ChannelServiceAnno {

    /**
     * There is no default, so every use of the annotation must supply this value.
     */
    String value();

}

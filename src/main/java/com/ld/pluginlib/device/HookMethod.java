/*
 * Marks a static method as a replacement for a call to targetName on targetClass; CLASS retention
 * keeps the annotation in class files but not at runtime.
 */
package com.ld.pluginlib.device;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface HookMethod {
    boolean hook() default false;

    String targetClass();

    String targetDesc() default "";

    int targetMethodOpcode();
    
    String targetName() default "";
}

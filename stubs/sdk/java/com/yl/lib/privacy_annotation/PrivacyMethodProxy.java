// Stand-in for PrivacySentry (no registry serves it): marks a method that stands in for a platform call.
package com.yl.lib.privacy_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface PrivacyMethodProxy {
    Class<?> originalClass();

    String originalMethod() default "";

    int originalOpcode() default 184;

    boolean ignoreClass() default false;
}

// Stand-in for the hotfix runtime's (Titan) marker of classes that patches must not hook.
package com.baidu.titan.runtime.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface DisableIntercept {
}

package com.baidu.searchbox.plugins.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a host method that plugins may call, with its name and parameter types as the plugin
 * names them; {@link PluginAccessRegistry} lists the marked methods of a class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PluginAccessable {
    String methodName();

    Class<?>[] paramClasses() default {};
}

/*
 * Holds one named read-mode rule: a regex Pattern, a replacement string, an exclusive flag and the
 * ReadModeJsItem handler tied to it. The constructor sets every field, and among the methods only
 * setHandler changes one afterwards. The getters return the stored values unless the static $ic
 * hook returns a result first.
 */
package com.baidu.browser.sailor.feature.readmode;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.regex.Pattern;

public class ReadModeRule {
    public static Interceptable $ic;
    /**
     * The constructor sets fallback and matched to null and false, and no method in this class
     * reads or changes them.
     */
    public String fallback;
    public ReadModeJsItem handler;
    public String replacement;
    public String name;
    public boolean matched;

    public Pattern pattern;
    public boolean exclusive;

    /**
     * Assigns defaults first and then overwrites replacement, exclusive, matched and fallback
     * again, so the final values are rep, exc, false and null. itemPattern and itemHandler are
     * stored as given, null included.
     */
    public ReadModeRule(String itemName, Pattern itemPattern, String rep, boolean exc, ReadModeJsItem itemHandler) {
        this.replacement = null;
        this.exclusive = false;
        this.fallback = null;
        this.matched = false;
        this.name = itemName;
        this.pattern = itemPattern;
        this.handler = itemHandler;
        this.replacement = rep;
        this.exclusive = exc;
        this.matched = false;
        this.fallback = null;
    }

    public String getName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(12648, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return this.name;
    }

    /**
     * Replaces the handler given at construction; a null argument is stored and later returned by
     * getHandler.
     */
    public void setHandler(ReadModeJsItem itemHandler) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12649, this, itemHandler) == null) {
            this.handler = itemHandler;
        }
    }

    public Pattern getPattern() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(12650, this);
            if (invokeV != null) {
                return (Pattern) invokeV.objValue;
            }
        }
        return this.pattern;
    }

    public ReadModeJsItem getHandler() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(12651, this);
            if (invokeV != null) {
                return (ReadModeJsItem) invokeV.objValue;
            }
        }
        return this.handler;
    }

    public boolean isExclusive() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(12652, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return this.exclusive;
    }
}

/*
 * Concrete ViewTranslator with only the base layout-based behaviour, which getInstance builds when
 * neither API check passes.
 */
package com.baidu.android.ext.widget;

public final class DefaultTranslator extends ViewTranslator {
    public DefaultTranslator() {}
}

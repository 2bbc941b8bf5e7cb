/*
 * Holds two lookup tables indexed by enum ordinal, one sized to ICategoryChangeListener.Category
 * and one to ToolType. BARCODE and MORE map to 1, and every other constant stays 0.
 */
package com.baidu.searchbox.qrcode.ui.widget;

import com.baidu.searchbox.qrcode.config.ToolType;
import com.baidu.searchbox.qrcode.ui.ICategoryChangeListener;

public class CategoryToolTypeSwitchMap {

    public static final int[] $SwitchMap$com$baidu$searchbox$qrcode$ui$ICategoryChangeListener$Category = new int[ICategoryChangeListener.Category.values().length];
    public static final int[] $SwitchMap$com$baidu$searchbox$qrcode$config$ToolType;

    static {
        // NoSuchFieldError is swallowed so class initialization still succeeds if the constant is
        // absent at run time, and its slot then stays 0.
        try {
            $SwitchMap$com$baidu$searchbox$qrcode$ui$ICategoryChangeListener$Category[ICategoryChangeListener.Category.BARCODE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$baidu$searchbox$qrcode$config$ToolType = new int[ToolType.values().length];
        try {
            $SwitchMap$com$baidu$searchbox$qrcode$config$ToolType[ToolType.MORE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
    }
}

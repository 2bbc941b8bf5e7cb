package com.baidu.searchbox.ui;

import com.baidu.titan.runtime.Interceptable;

/**
 * Case indices for switch statements over {@link AutoScalableImageView.Gravity}.
 */
public class GravitySwitchMap {
    // Runtime patch hook; when set, it may take over the methods of this class.
    public static Interceptable $ic;
    /**
     * Sized from values(), so every ordinal is a valid index. Entries left at 0 match no case.
     */
    public static final int[] $SwitchMap$com$baidu$searchbox$ui$AutoScalableImageView$Gravity = new int[AutoScalableImageView.Gravity.values().length];

    static {
        // Each entry is set in its own try, so a constant missing at run time leaves only its own
        // entry at 0.
        try {
            $SwitchMap$com$baidu$searchbox$ui$AutoScalableImageView$Gravity[AutoScalableImageView.Gravity.CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$ui$AutoScalableImageView$Gravity[AutoScalableImageView.Gravity.CENTER_HORIZONTAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$ui$AutoScalableImageView$Gravity[AutoScalableImageView.Gravity.CENTER_VERTICAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}

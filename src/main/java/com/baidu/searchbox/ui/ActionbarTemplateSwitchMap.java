package com.baidu.searchbox.ui;

import com.baidu.titan.runtime.Interceptable;

/**
 * Case indices for switch statements over {@link BdActionBar.ActionbarTemplate}.
 */
public class ActionbarTemplateSwitchMap {
    // Runtime patch hook; when set, it may take over the methods of this class.
    public static Interceptable $ic;
    /**
     * One entry per template ordinal. White title maps to case 1 and black title to case 2. Any
     * other template stays 0 and matches no case.
     */
    public static final int[] $SwitchMap$com$baidu$searchbox$ui$BdActionBar$ActionbarTemplate = new int[BdActionBar.ActionbarTemplate.values().length];

    static {
        // Separate try blocks keep one missing constant from stopping the other entry from being
        // set.
        try {
            $SwitchMap$com$baidu$searchbox$ui$BdActionBar$ActionbarTemplate[BdActionBar.ActionbarTemplate.WHITE_TITLE_TEMPLATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$ui$BdActionBar$ActionbarTemplate[BdActionBar.ActionbarTemplate.BALCK_TITLE_TEMPLATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}

package com.baidu.searchbox.ui;

import com.baidu.titan.runtime.Interceptable;

/**
 * Case indices for switch statements over {@link BdMultiStateView.ViewState}.
 */
public class BdMultiStateViewSwitchMap {
    // Runtime patch hook; when set, it may take over the methods of this class.
    public static Interceptable $ic;
    /**
     * LOADING maps to case 1 and ERROR to case 2. Every other state stays 0 and matches no case.
     */
    public static final int[] $SwitchMap$com$baidu$searchbox$ui$BdMultiStateView$ViewState = new int[BdMultiStateView.ViewState.values().length];

    static {
        try {
            $SwitchMap$com$baidu$searchbox$ui$BdMultiStateView$ViewState[BdMultiStateView.ViewState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$ui$BdMultiStateView$ViewState[BdMultiStateView.ViewState.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}

/*
 * Builds a table, indexed by DestinationMode ordinal, that maps AUTO, INTERNAL_ONLY, EXTERNAL_ONLY
 * and CUSTOM to the case numbers 1 to 4 used by switches over that enum. The array is sized from
 * values() at class load, so each ordinal has a slot, and any slot left unset reads as 0.
 */
package com.baidu.searchbox.downloads;

import com.baidu.titan.runtime.Interceptable;

/* Ordinal lookup table for switches over Downloads.DestinationMode. */
public class DestinationModeMapper {
    public static Interceptable $ic;
    public static final int[] $SwitchMap$com$baidu$searchbox$downloads$Downloads$DestinationMode = new int[Downloads.DestinationMode.values().length];

    static {
        try {
            // Each entry sits in its own try so a constant missing at runtime only leaves its own
            // slot at 0 while the others are still filled.
            $SwitchMap$com$baidu$searchbox$downloads$Downloads$DestinationMode[Downloads.DestinationMode.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$downloads$Downloads$DestinationMode[Downloads.DestinationMode.INTERNAL_ONLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$downloads$Downloads$DestinationMode[Downloads.DestinationMode.EXTERNAL_ONLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$downloads$Downloads$DestinationMode[Downloads.DestinationMode.CUSTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}

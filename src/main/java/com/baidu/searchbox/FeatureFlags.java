/*
 * Holds process-wide integer switches with fixed defaults of 0 or 1, plus OEM_TYPE. The class has
 * no behaviour of its own; other code reads the fields directly.
 */
package com.baidu.searchbox;

import com.baidu.titan.runtime.Interceptable;

public final class FeatureFlags {
    public static Interceptable $ic;
    /**
     * None of these fields is final, so any code can change a switch at runtime, and readers see
     * the value current at the moment they read it.
     */
    public static int featureFlagB = 0;
    public static int featureFlagC = 1;
    public static int featureFlagD = 1;
    public static int featureFlagE = 1;
    public static int featureFlagF = 1;
    public static int featureFlagG = 0;
    public static int featureFlagH = 0;
    public static int featureFlagI = 0;
    public static int featureFlagJ = 1;
    public static int featureFlagK = 1;
    public static int featureFlagL = 1;
    public static int featureFlagM = 1;
    public static int featureFlagN = 1;
    public static int featureFlagO = 1;
    public static int featureFlagP = 1;
    public static int featureFlagQ = 1;
    public static int featureFlagR = 1;
    public static int featureFlagS = 1;
    public static int featureFlagT = 0;
    public static int featureFlagU = 0;
    public static int featureFlagV = 0;
    public static int featureFlagW = 1;
    public static int featureFlagX = 1;
    public static int featureFlagY = 1;
    public static int featureFlagZ = 1;
    public static int featureFlagAra = 1;
    public static int featureFlagArb = 1;
    public static int featureFlagArc = 0;
    public static int featureFlagArd = 0;
    /** 0 in the mainline build, the OEM type id in an OEM build. */
    public static int OEM_TYPE = 0;
}

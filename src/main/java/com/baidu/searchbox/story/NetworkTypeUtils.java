/*
 * Turns the device's current connection and SIM operator into small integer codes. getNetworkType
 * reads the active network from the connectivity service. For connection type 0 it passes the
 * subtype through mapSubtypeToNetworkClass. getOperatorType compares the SIM operator code with
 * fixed strings.
 */
package com.baidu.searchbox.story;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class NetworkTypeUtils {
    public static Interceptable $ic;

    /**
     * Sorts a subtype into fixed groups that give 3, 4 or 5; any unlisted subtype, including 0,
     * gives 1. Example: subtype 2 gives 3, subtype 12 gives 4 and subtype 13 gives 5.
     */
    private static int mapSubtypeToNetworkClass(int networkSubType) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeI = interceptable.invokeI(48983, null, networkSubType)) != null) {
            return invokeI.intValue;
        }
        switch (networkSubType) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return 3;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                return 4;
            case 13:
                return 5;
            default:
                return 1;
        }
    }

    public static int getNetworkType(Context context) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(48981, null, context)) != null) {
            return invokeL.intValue;
        }
        NetworkInfo info = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        // A missing or unconnected network gives -1, and so does any connection type other than 0,
        // 1 or 9.
        if (info == null || !info.isConnected()) {
            return -1;
        }
        // Type 1 gives 2 and type 9 gives 6, codes that never clash with the 1 and 3 to 5 that the
        // subtype mapping returns.
        if (info.getType() == 1) {
            return 2;
        }
        if (info.getType() == 9) {
            return 6;
        }
        if (info.getType() == 0) {
            return mapSubtypeToNetworkClass(info.getSubtype());
        }
        return -1;
    }

    public static int getOperatorType(Context context) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(48982, null, context)) != null) {
            return invokeL.intValue;
        }
        TelephonyManager iPhoneSt = (TelephonyManager) context.getSystemService("phone");
        String IMSI = iPhoneSt.getSimOperator();
        // Only a null operator code gives 0. "46000" and "46002" both give 1, and any other code
        // gives 4.
        if (IMSI == null) {
            return 0;
        }
        if (IMSI.equals("46000") || IMSI.equals("46002")) {
            return 1;
        }
        if (IMSI.equals("46001")) {
            return 3;
        }
        return IMSI.equals("46003") ? 2 : 4;
    }
}

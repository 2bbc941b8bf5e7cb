/*
 * Carries one whitelist payload from a server config response, a version string and the whitelist
 * content. WhiteListListener.parseData creates it and executeCommand reads it back.
 */
package com.baidu.searchbox.r;

import com.baidu.searchbox.net.CommandParser;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class WhiteListEntry implements CommandParser.FunctionCodeSource {
    public static Interceptable $ic;
    public String mContent;
    public String mVersion;

    public WhiteListEntry() {
    }

    /**
     * Neither value is checked here; parseData only passes non-empty ones.
     */
    public WhiteListEntry(String mVersion, String mContent) {
        this.mVersion = mVersion;
        this.mContent = mContent;
    }

    public String getContent() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(40442, this)) != null) {
            return (String) invokeV.objValue;
        }
        return this.mContent;
    }

    public String getmVersion() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(40443, this)) != null) {
            return (String) invokeV.objValue;
        }
        return this.mVersion;
    }
}

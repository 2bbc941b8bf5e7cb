/*
 * Builds the parameter map for a speech-recognition session from the given numbers and strings
 * plus fixed audio, decoder and vad settings.
 */
package com.baidu.dcs.acl;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;

public class AsrParam {
    public static Interceptable $ic;

    public static HashMap<String, Object> getAsrParam(int i, String str, String str2, int i2, String str3) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(17007, null, new Object[]{Integer.valueOf(i), str, str2, Integer.valueOf(i2), str3})) != null) {
            return (HashMap) invokeCommon.objValue;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pid", Integer.valueOf(i));
        // A null or empty key falls back to a fixed default value.
        hashMap.put("key", TextUtils.isEmpty(str3) ? "com.baidu.robot" : str3);
        hashMap.put("dumi_client_id", str);
        hashMap.put("audio_compression_type", 2);
        hashMap.put("decoder", 0);
        if (!TextUtils.isEmpty(str2) && i2 > 0) {
            hashMap.put("decoder-server.agent.url", "http://" + str2 + ":" + i2);
        }
        hashMap.put("vad", "touch");
        return hashMap;
    }
}

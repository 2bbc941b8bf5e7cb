/*
 * Holds one mutable static base URL for the log upload API, beside the $ic slot.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog;

import com.baidu.titan.runtime.Interceptable;

public class LogUploadApiConstants {
    public static Interceptable $ic;


    public static String BASE_URL = "https://voice.example";
}

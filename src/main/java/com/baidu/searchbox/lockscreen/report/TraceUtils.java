package com.baidu.searchbox.lockscreen.report;

public class TraceUtils {

    public static String TAG = "LifeCycle";

    // Index 3 is the method that called the method invoking this one.
    public static String getCallerMethodName() {
        // Wrapping this call in another helper shifts which frame gets named.
        return Thread.currentThread().getStackTrace()[3].getMethodName();
    }

}

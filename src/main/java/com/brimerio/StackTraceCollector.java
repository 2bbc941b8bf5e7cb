/*
 * Saves the calling thread's stack trace into a static field with capture, and toJson turns the
 * saved frames into a JSON object keyed by frame position, also kept in cachedJson. capture must
 * run first; otherwise stackTrace is null, reading its length throws, the exception is printed,
 * and an empty object is returned and cached. Both methods defer to the $ic hook when it returns a
 * result.
 */
package com.brimerio;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public final class StackTraceCollector {
    public static Interceptable $ic;
    public static JSONObject cachedJson;
    public static StackTraceElement[] stackTrace;

    static {
        StackTraceCollector.cachedJson = null;
        StackTraceCollector.stackTrace = null;
    }

    public StackTraceCollector() {
        super();
    }

    public static void capture() {
        if ($ic == null || $ic.invokeV(24599, null) == null) {
            // getAllStackTraces maps each live thread to its frames, and looking up the current
            // thread gives the caller's own trace.
            StackTraceCollector.stackTrace = Thread.getAllStackTraces().get(Thread.currentThread());
            return;
        }
    }

    public static JSONObject toJson() {
        int index;
        if ($ic != null) {
            InterceptResult result = $ic.invokeV(24600, null);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }

        int start = 0;
        JSONObject json = new JSONObject();
        try {
            StackTraceElement[] elements = StackTraceCollector.stackTrace;
            int length = elements.length;
            int i = 0;
            index = start;
            // Keys are decimal strings counting from 0, so three frames give keys "0", "1" and
            // "2", each holding that frame's toString text.
            while (i < length) {
                String frame = elements[i].toString();
                int next = index + 1;
                json.put(String.valueOf(index), frame);
                ++i;
                index = next;
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        StackTraceCollector.cachedJson = json;
        return json;
    }
}

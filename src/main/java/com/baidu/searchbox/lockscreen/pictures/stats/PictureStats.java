/*
 * Reports lock-screen picture events to UBC. logPicSlide sends one event per slide, and createFlow
 * and endFlow bracket a timed flow. Callers keep the Flow from createFlow and later pass it to
 * endFlow, which attaches page, type and nid and then ends the flow; a null flow is ignored.
 */
package com.baidu.searchbox.lockscreen.pictures.stats;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

public class PictureStats {
    public static Interceptable $ic;

    public static void logPicSlide(int position, String nid) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(29889, null, position, nid) == null) {
            try {
                JSONObject ext = new JSONObject();
                ext.put("type", "picslide");
                ext.put("from", "LockScreen");
                ext.put("page", "atlas");
                // position is zero-based and is reported one-based, so sliding to index 0 sends
                // value 1.
                ext.put("value", position + 1);
                ext.put("nid", nid);
                // The event is sent inside the try, so a JSONException while building ext means no
                // event is sent.
                UBC.onEvent("313", ext.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static Flow createFlow() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(29891, null)) == null) {
            return UBC.beginFlow("524");
        }
        return (Flow) invokeV.objValue;
    }

    public static void endFlow(Flow flow, String nid) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeLL(29890, null, flow, nid) == null) && flow != null) {
            JSONObject ext = new JSONObject();
            try {
                ext.put("page", "page_landing");
                ext.put("type", "card_picture");
                ext.put("nid", nid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A JSONException while filling ext still lets the flow end, carrying whatever fields
            // were put before the failure.
            flow.setValueWithDuration(ext.toString());
            flow.end();
        }
    }
}

/*
 * Adapts the EventTracker interface to a UBC flow. The constructor begins a flow named by the
 * source, and each override forwards to that flow, doing nothing when flow is null or when $ic
 * returns a non-null result. end and cancel forward to the flow's end and cancel but never clear
 * the field, so later calls still reach the same flow object.
 */
package com.baidu.searchbox.home.feed.support;

import com.baidu.searchbox.feed.report.EventTracker;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import org.json.JSONObject;

public class FeedFlowTracer extends EventTracker {
    public static Interceptable $ic = null;
    public Flow flow;

    public FeedFlowTracer(String source) {
        super(source);
        this.flow = UBC.beginFlow(source);
    }

    @Override
    public void end() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(19257, this) != null) {
            return;
        }
        if (this.flow != null) {
            this.flow.end();
        }
    }

    /**
     * Passes an empty string as the middle argument, along with the caller's type.
     */
    public FeedFlowTracer(String source, int type) {
        super(source);
        this.flow = UBC.beginFlow(source, "", type);
    }

    @Override
    public void setValueWithDuration(String value) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(19258, this, value) != null) {
            return;
        }
        if (this.flow != null) {
            this.flow.setValueWithDuration(value);
        }
    }

    @Override
    public void addEventObject(JSONObject value) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(19255, this, value) != null) {
            return;
        }
        if (this.flow != null) {
            String str = "";
            // A null JSON object is sent as an empty string and a non-null one as its toString
            // text, both through setValueWithDuration.
            if (value != null) {
                str = value.toString();
            }
            this.flow.setValueWithDuration(str);
        }
    }

    @Override
    public void addEvent(String id, String value) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(19254, this, id, value) != null) {
            return;
        }
        if (this.flow != null) {
            this.flow.addEvent(id, value);
        }
    }

    @Override
    public void cancel() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(19256, this) != null) {
            return;
        }
        if (this.flow != null) {
            this.flow.cancel();
        }
    }
}

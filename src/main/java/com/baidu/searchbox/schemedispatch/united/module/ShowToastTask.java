/*
 * Shows a toast on the UI thread for the showToast scheme action and replies through the callback
 * handler. The type selects the style: "1" a plain single toast, "2" a highlight toast, and "3" a
 * toast with a button whose click reports back through the callback name. Every field is fixed at
 * construction, so the task carries all request data from the dispatcher to the UI thread. An
 * unknown type, or type "3" without a callback, sets status 202 on the entity and sends no reply.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.util.Utility;

import org.json.JSONObject;

public class ShowToastTask implements Runnable {

    public static final String TYPE_SINGLE_TOAST = "1";
    public static final String TYPE_SINGLE_TOAST_SELECTABLE = "2";
    public static final String TYPE_SINGLE_TOAST_CLICKABLE = "3";
    public final DeviceActionDispatcher owner;

    public final String type ;
    public final Context context;
    public final String message ;
    public final int duration;
    public final CallbackHandler handler;
    public final ActivityParams entity;
    public final JSONObject params ;
    public final String callback ;

    public ShowToastTask(DeviceActionDispatcher owner, String type, Context context, String message,
                         int duration, CallbackHandler handler, ActivityParams entity, JSONObject json,
                         String callback) {
        this.owner = owner;
        this.type = type;
        this.context = context;
        this.message = message;
        this.duration = duration;
        this.handler = handler;
        this.entity = entity;
        this.params = json;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (type) {
            case TYPE_SINGLE_TOAST:
                Utility.showSingleToast(context, message, duration);
                DispatchStatus.callbackResult(handler, entity, DispatchStatus.buildStatus(0));
                break;
            case TYPE_SINGLE_TOAST_SELECTABLE:
                Utility.showHighlightToast(context, message, null, duration);
                DispatchStatus.callbackResult(handler, entity, DispatchStatus.buildStatus(0));
                break;
            // optString gives an empty string for missing keys, so style is never null here. Style
            // "2" shows a plain toast whose click goes to ToastClickListener; any other style,
            // including a missing one, shows the clickable variant handled by
            // SchemeToastClickHandler.
            case TYPE_SINGLE_TOAST_CLICKABLE:
                String text = params.optString("buttonText");
                String style = params.optString("style");
                if(TextUtils.isEmpty(callback)){
                    entity.result = DispatchStatus.buildStatus(202);
                }else if(style.equals("2")){
                    ToastBuilder.makeText(context, message).setButtonText(text).setDuration(duration)
                            .setClickCallback(new ToastClickListener(this)).show();
                    DispatchStatus.callbackResult(handler, entity, DispatchStatus.buildStatus(0));
                }else {

                    ToastBuilder.makeText(context, message).setButtonText(text).setDuration(duration)
                            .setClickCallback(new SchemeToastClickHandler(this)).showClickableToast();
                    DispatchStatus.callbackResult(handler, entity, DispatchStatus.buildStatus(0));
                }
                break;
            default:
                entity.result = DispatchStatus.buildStatus(202);
                break;
        }
    }
}

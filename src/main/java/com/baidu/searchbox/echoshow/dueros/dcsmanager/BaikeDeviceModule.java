/*
 * Sends a RenderBaike directive's payload to the echo-show callback as display type 2. Any other
 * directive name raises UNSUPPORTED_OPERATION. supportPayload registers BaikePayload as the
 * payload class for that one directive. No client context is reported and release holds nothing.
 */
package com.baidu.searchbox.echoshow.dueros.dcsmanager;

import android.util.Log;

import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.echoshow.callback.EchoShowServiceCallback;
import com.baidu.searchbox.echoshow.dueros.model.DCSAPIConstants;
import com.baidu.searchbox.echoshow.dueros.response.payload.BaikePayload;

import java.util.HashMap;

public class BaikeDeviceModule extends BaseDeviceModule {

    public final static String TAG = BaikeDeviceModule.class.getSimpleName();
    public final static boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public EchoShowServiceCallback echoshowCallback;

    public BaikeDeviceModule(String namespace, EchoShowServiceCallback callBack) {
        super(namespace);
        this.echoshowCallback = callBack;
    }

    @Override
    public ClientContext clientContext() {
        return null;
    }

    @Override
    public void handleDirective(Directive directive) throws HandleDirectiveException {
        // With no callback the directive is dropped silently before its name is checked, so even
        // unsupported names do not throw in that case.
        if (echoshowCallback == null) {
            if (DEBUG) {
                Log.d(TAG, "======= echoshowServiceCallBack is null ====");
            }
            return;
        }

        String directiveName = directive.header.getName();
        if (DCSAPIConstants.Screen.Directive.RenderBaike.NAME.equals(directiveName)) {
            // 上屏
            BaikePayload baikePayload = (BaikePayload) directive.getPayload();
            // A null payload means nothing is shown and no error is raised; the cast above throws
            // ClassCastException if the payload is of another class.
            if (baikePayload != null) {
                if (DEBUG) {
                    Log.d(TAG, baikePayload.getTitle() + "<<=====百科UI上屏");
                }
                // Type 2 tells the receiver the payload is a BaikePayload; ScreenExtendCardModule
                // uses 1 for weather and 5 for stock.
                echoshowCallback.onDisplay(2, baikePayload);
            }
        } else {
            throw new HandleDirectiveException(
                    HandleDirectiveException.ExceptionType.UNSUPPORTED_OPERATION,
                    "screen cannot handle the directive");
        }
    }

    @Override
    public HashMap<String, Class<?>> supportPayload() {
        HashMap<String, Class<?>> payloadHashMap = new HashMap<>();
        // The key is the Screen namespace joined directly to the directive name, with no separator
        // in between.
        payloadHashMap.put(DCSAPIConstants.Screen
                .NAMESPACE + DCSAPIConstants.Screen.Directive.RenderBaike.NAME,
                BaikePayload.class);
        return payloadHashMap;
    }

    @Override
    public void release() {

    }

}

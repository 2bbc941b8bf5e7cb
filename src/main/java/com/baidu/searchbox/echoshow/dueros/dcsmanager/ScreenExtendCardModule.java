/*
 * Routes screen extended-card directives to the echo-show callback: RenderWeather payloads go out
 * as display type 1 and RenderStock payloads as type 5. Other directive names raise
 * UNSUPPORTED_OPERATION. supportPayload pairs each of the two directives with its payload class.
 * No client context is reported and release does nothing.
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
import com.baidu.searchbox.echoshow.dueros.response.payload.MarketPayload;
import com.baidu.searchbox.echoshow.dueros.response.payload.WeatherPayload;

import java.util.HashMap;

public class ScreenExtendCardModule extends BaseDeviceModule {

    public final static String TAG = ScreenExtendCardModule.class.getSimpleName();
    public final static boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public EchoShowServiceCallback echoshowCallback;

    public ScreenExtendCardModule(String namespace, EchoShowServiceCallback callBack) {
        super(namespace);
        this.echoshowCallback = callBack;
    }

    @Override
    public ClientContext clientContext() {
        return null;
    }

    @Override
    public void handleDirective(Directive directive) throws HandleDirectiveException {
        // No callback means an early silent return, before the directive name is even checked.
        if (echoshowCallback == null) {
            if (DEBUG) {
                Log.d(TAG, "======= echoshowServiceCallBack is null ====");
            }
            return;
        }

        String directiveName = directive.header.getName();
        if (DCSAPIConstants.ScreenExtendCard.Directive.RenderWeather.NAME.equals(directiveName)) {
            // 上屏
            WeatherPayload weatherPayload = (WeatherPayload) directive.getPayload();
            // A null payload is skipped without error; a payload of another class would make the
            // cast throw ClassCastException.
            if (weatherPayload != null) {
                if (DEBUG) {
                    Log.d(TAG, weatherPayload.getCity() + "<<=====天气UI上屏");
                }
                // Type 1 marks a WeatherPayload for the receiver.
                echoshowCallback.onDisplay(1, weatherPayload);
            }
        } else if (DCSAPIConstants.ScreenExtendCard.Directive.RenderStock.NAME.equals(directiveName)) {
            // 上屏
            MarketPayload marketPayload = (MarketPayload) directive.getPayload();
            if (marketPayload != null) {
                if (DEBUG) {
                    Log.d(TAG, marketPayload.getName() + "<<=====股票UI上屏");
                }
                // Type 5 marks a MarketPayload. The receiver tells payload classes apart by this
                // number, so it must stay distinct from BaikeDeviceModule's 2.
                echoshowCallback.onDisplay(5, marketPayload);
            }
        } else {
            // Any name other than the two render directives ends here.
            throw new HandleDirectiveException(
                        HandleDirectiveException.ExceptionType.UNSUPPORTED_OPERATION,
                        "screen cannot handle the directive");
        }
    }

    @Override
    public HashMap<String, Class<?>> supportPayload() {
        HashMap<String, Class<?>> payloadHashMap = new HashMap<>();
        // Keys join the namespace literal directly to the directive name. Each key's class must
        // match the cast made for that name in handleDirective.
        payloadHashMap.put("ai.dueros.device_interface.screen_extended_card"
                + DCSAPIConstants.ScreenExtendCard.Directive.RenderWeather.NAME,
                WeatherPayload.class);
        payloadHashMap.put("ai.dueros.device_interface.screen_extended_card"
                + DCSAPIConstants.ScreenExtendCard.Directive.RenderStock.NAME,
                MarketPayload.class);
        return payloadHashMap;
    }

    @Override
    public void release() {

    }
}

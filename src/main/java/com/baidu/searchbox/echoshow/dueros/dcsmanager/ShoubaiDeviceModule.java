/*
 * Receives DuerOS device directives for one namespace and forwards each recognized directive name
 * to the EchoShowServiceCallback as a numeric command code. handleDirective dispatches on the
 * header name, and its confirm and cancel branches also act on the mini player's box dialog before
 * forwarding. supportPayload maps six keys to BoxBasePayload, and each key ends in "shoubai" plus
 * one of the six handled names. The callback given to the constructor is the only instance state,
 * and while it is null every directive is dropped silently.
 */
package com.baidu.searchbox.echoshow.dueros.dcsmanager;

import android.util.Log;

import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.echoshow.callback.EchoShowServiceCallback;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.home.feed.widget.HomeFeedView;
import com.baidu.searchbox.music.MiniPlayerView;
import com.baidu.searchbox.music.adapter.AbstractMusicAdapter;
import com.baidu.searchbox.music.adapter.EchoScheduler;

import java.util.HashMap;

public class ShoubaiDeviceModule extends BaseDeviceModule {

    public final static String TAG = ShoubaiDeviceModule.class.getSimpleName();
    public final static boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * Public and non-final, so it can be replaced after construction; handleDirective reads it
     * afresh on each call.
     */
    public EchoShowServiceCallback echoshowCallback;

    public ShoubaiDeviceModule(String namespace, EchoShowServiceCallback callBack) {
        super(namespace);
        this.echoshowCallback = callBack;
    }

    @Override
    public ClientContext clientContext() {
        return null;
    }

    @Override
    public void handleDirective(Directive directive) throws HandleDirectiveException {
        // Checked before the name is read, so with no callback even an unknown name returns
        // quietly instead of throwing.
        if (echoshowCallback == null) {
            if (DEBUG) {
                Log.d(TAG, "======= echoshowServiceCallBack is null ====");
            }
            return;
        }

        String directiveName = directive.header.getName();
        // Names are compared exactly and case-sensitively, and the constant-first equals means a
        // null name falls through to the exception rather than causing a NullPointerException.
        if ("Return".equals(directiveName)) {
            if (DEBUG) {
                Log.d(TAG, "<<=====return command====");
            }
            echoshowCallback.onCommand(6, null);
        } else if ("ReportError".equals(directiveName)) {
            if (DEBUG) {
                Log.d(TAG, "<<=====reporterror command====");
            }
            echoshowCallback.onCommand(7, null);
        } else if ("PlayFeed".equals(directiveName)) {
            if (DEBUG) {
                Log.d(TAG, "<<=====playfeed command====");
            }
            echoshowCallback.onCommand(9, null);
        } else if ("Awaken".equals(directiveName)) {
            if (DEBUG) {
                Log.d(TAG, "<<=====Awaken command====");
            }
            echoshowCallback.onCommand(11, null);
        } else if ("Confirm111111".equals(directiveName)) {
            if (DEBUG) {
                Log.d(TAG, "<<=====Confirm command====");
            }
            // Only while the box dialog is showing does this record the mobile-data confirmation,
            // close the dialog and call playOrPause(0, false) on the top player if one exists;
            // code 13 is sent to the callback either way.
            if (MiniPlayerView.getInstance().isBoxDialogShowing()) {
                HomeFeedView.setHasConfirmUseMobileData(true);
                MiniPlayerView.getInstance().dismissBoxDialog();
                AbstractMusicAdapter topPlayer = EchoScheduler.getInstance().getTopPlayer();
                if (topPlayer != null) {
                    topPlayer.playOrPause(0, false);
                }
            }
            echoshowCallback.onCommand(13, null);
        } else if ("Cancel111111".equals(directiveName)) {
            if (DEBUG) {
                Log.d(TAG, "<<=====Cancel command====");
            }
            // Unlike the confirm branch, this sets no flag and leaves playback alone; code 14 is
            // sent whether or not a dialog was open.
            if (MiniPlayerView.getInstance().isBoxDialogShowing()) {
                MiniPlayerView.getInstance().dismissBoxDialog();
            }
            echoshowCallback.onCommand(14, null);
        } else {
            // Reached only when a callback exists and the name matched none of the six branches
            // above.
            throw new HandleDirectiveException(
                        HandleDirectiveException.ExceptionType.UNSUPPORTED_OPERATION,
                        "screen cannot handle the directive");
        }
    }

    @Override
    public HashMap<String, Class<?>> supportPayload() {
        // A new map is built on every call, so each caller gets its own copy.
        HashMap<String, Class<?>> payloadHashMap = new HashMap<>();
        payloadHashMap.put("ai.dueros.device_interface.thirdparty.baidu.shoubaiReturn",
                BoxBasePayload.class);
        payloadHashMap.put("ai.dueros.device_interface.thirdparty.baidu.shoubaiReportError",
                BoxBasePayload.class);
        payloadHashMap.put("ai.dueros.device_interface.thirdparty.baidu.shoubaiPlayFeed",
                BoxBasePayload.class);
        payloadHashMap.put("ai.dueros.device_interface.thirdparty.baidu.shoubaiAwaken",
                BoxBasePayload.class);
        payloadHashMap.put("ai.dueros.device_interface.thirdparty.baidu.shoubaiConfirm111111",
                BoxBasePayload.class);
        payloadHashMap.put("ai.dueros.device_interface.thirdparty.baidu.shoubaiCancel111111",
                BoxBasePayload.class);
        return payloadHashMap;
    }

    /**
     * Does nothing, so the callback reference stays set after release.
     */
    @Override
    public void release() {

    }

}

/*
 * Handles the IM SDK's reply to joining a star group for EnterStarRoomJsInterface. On success it
 * launches the IM plugin with the saved plugin name and parameters. On failure it shows a toast
 * chosen by the code, or hands the error message on. In every case it then reports success or
 * failure to the page through onInvokeImpluginCallback with the saved callback id.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.common.logging.Log;
import com.baidu.android.imsdk.group.BIMValueCallBack;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

public class JoinStarGroupCallback implements BIMValueCallBack {
    public final String callbackId;
    public final String pluginName;
    public final String pluginParams;
    public final EnterStarRoomJsInterface owner;

    public JoinStarGroupCallback(EnterStarRoomJsInterface owner, String pluginName, String pluginParams,String callbackId) {
        this.owner = owner;
        this.pluginName = pluginName;
        this.pluginParams = pluginParams;
        this.callbackId = callbackId;
    }

    @Override
    public void onResult(int responseCode, String errmsg, Object result) {
        handleJoinStarGroupResult(responseCode, errmsg, (String) result);
    }

    public void handleJoinStarGroupResult(int responseCode, String errmsg, String result) {
        if (EnterStarRoomJsInterface.DEBUG) {
            Log.i("EnterGroupJsInterface", "joinStarGroup onResult i:" + responseCode + ", s:" + errmsg + ",s2:" + result);
        }
        // Code 1025 forwards errmsg to joinStarGroupError. Codes 52007 and 1012 show the
        // group-full and no-network strings, and any other non-zero code shows the system-error
        // string.
        if (responseCode == 0) {
            EnterStarRoomJsInterface.invokeImplugin(pluginName, pluginParams);
        } else if (responseCode == 1025) {
            EnterStarRoomJsInterface.joinStarGroupError(errmsg);
        } else if (responseCode == 52007) {
            EnterStarRoomJsInterface.showToast(AppContextHolder.getAppContext().getResources().getString(R.string.join_star_group_full));
        }else if(responseCode == 1012){
            EnterStarRoomJsInterface.showToast(AppContextHolder.getAppContext().getString(R.string.join_star_group_no_network));
        } else {
            EnterStarRoomJsInterface.showToast(AppContextHolder.getAppContext().getResources().getString(R.string.join_star_system_error));
        }
        // This is kept separate from the toast chain so every code, including 1025, also reaches
        // the page callback. Only 0 counts as INVOKE_SUCESS.
        if (responseCode == 0) {
            owner.onInvokeImpluginCallback(callbackId,EnterStarRoomJsInterface.INVOKE_SUCESS);
        }else {
            owner.onInvokeImpluginCallback(callbackId,EnterStarRoomJsInterface.INVOKE_FAIL);
        }
    }
}

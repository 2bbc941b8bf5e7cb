/*
 * Receives WeChat SDK callbacks for this app. Each incoming intent, at creation or on reuse, goes
 * to IWXAPI.handleIntent, which calls back onReq or onResp. Requests are simply closed. A
 * successful type 1 response is forwarded to WXSsoLoginActivity, and any other response type is
 * handed to ShareHandler. The activity finishes at the end of both onReq and onResp.
 */
package com.baidu.searchbox.info.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.baidu.android.app.account.activity.WXSsoLoginActivity;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.strings.ActivityGuard;
import com.baidu.searchbox.share.social.share.handler.ShareHandler;
import com.baidu.titan.runtime.Interceptable;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG = "WXEntryActivity";
    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(24728, this, bundle) == null) {
            super.onCreate(bundle);
            // When ActivityGuard says to skip creation, no API object is made and the intent is
            // not handled.
            if (!ActivityGuard.shouldSkipCreate(this)) {
                this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
                this.wxApi.handleIntent(getIntent(), this);
                return;
            }
            return;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(24729, this, intent) == null) {
            if (DEBUG) {
                Log.i(TAG, "onNewIntent");
            }
            super.onNewIntent(intent);
            // setIntent keeps getIntent current, and onResp later passes that intent to
            // ShareHandler.
            setIntent(intent);
            this.wxApi.handleIntent(intent, this);
            return;
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(24730, this, baseReq) == null) {
            if (DEBUG) {
                Log.i(TAG, "onReq: BaseReq:" + baseReq);
            }
            finish();
            return;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(24731, this, baseResp) == null) {
            if (DEBUG) {
                Log.i(TAG, "onResp: baseResp:" + baseResp);
            }
            // A type 1 response is cast to SendAuth.Resp. On errCode 0 its state and code go to
            // WXSsoLoginActivity as extras; on any other errCode nothing is started.
            if (1 == baseResp.getType()) {
                if (baseResp.errCode == 0) {
                    String str = ((SendAuth.Resp) baseResp).state;
                    String code = ((SendAuth.Resp) baseResp).code;
                    Intent intent = new Intent(this, WXSsoLoginActivity.class);
                    intent.putExtra("extra_auth_weixin", true);
                    intent.putExtra("result_state", str);
                    intent.putExtra("result_code", code);
                    startActivity(intent);
                }
            } else {
                // Every response that is not type 1 is treated as a share result and read from the
                // activity's current intent.
                ShareHandler.handleShareResult(this, getIntent());
            }
            // This finish runs for both branches, including a failed auth.
            finish();
            return;
        }
    }
}

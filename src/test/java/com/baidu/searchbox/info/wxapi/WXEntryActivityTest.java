/*
 * Checks that a share answer handed to WXEntryActivity reaches the callback of a share started
 * earlier through SocialShare, and that the activity then finishes. The test registers a fake
 * activity in the com.tencent.mm package that accepts text/plain ACTION_SEND intents, then starts
 * a weixin_friend share whose callback records events as text. It then creates WXEntryActivity and
 * calls onResp directly with a cancelled answer. tearDown calls SocialShare.clean so state from
 * this share does not carry into other tests.
 */
package com.baidu.searchbox.info.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.share.ShareCallback;
import com.baidu.searchbox.share.ShareException;
import com.baidu.searchbox.share.social.share.ShareContent;
import com.baidu.searchbox.share.social.share.SocialShare;
import com.baidu.searchbox.share.social.share.handler.ShareHandler;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @After
    public void tearDown() {
        SocialShare.clean();
    }

    @Test
    public void weixinShareAnswerReachesTheWaitingShareAndTheScreenCloses() {
        final StringBuilder events = new StringBuilder();
        new AppContextHolder(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        android.content.pm.ActivityInfo weixin = new android.content.pm.ActivityInfo();
        weixin.packageName = "com.tencent.mm";
        weixin.name = "com.tencent.mm.ui.tools.ShareImgUI";
        weixin.exported = true;
        weixin.enabled = true;
        // The activity is exported and enabled, so the package manager can return it when
        // resolving intents.
        shadowOf(host.getPackageManager()).addOrUpdateActivity(weixin);
        android.content.IntentFilter send = new android.content.IntentFilter(Intent.ACTION_SEND);
        try {
            send.addDataType("text/plain");
        } catch (android.content.IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        send.addCategory(Intent.CATEGORY_DEFAULT);
        // Without CATEGORY_DEFAULT in the filter, an implicit ACTION_SEND would not resolve to
        // this component.
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(
                new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"), send);
        // Each callback appends a token, so the order and kind of calls can be checked as one
        // string.
        SocialShare.getInstance(host).share(new ShareContent("t", "c", "https://example.com", null),
                "weixin_friend", new ShareCallback() {
                    public void onStart() { events.append("start;"); }
                    public void onObjectSuccess(JSONObject json) { events.append("ok;"); }
                    public void onArraySuccess(JSONArray arr) { events.append("okArr;"); }
                    public void onCancel() { events.append("cancel;"); }
                    public void onError(ShareException t) { events.append("error;"); }
                }, true);

        // The intent carries the cancel code as an extra, but the answer under test is delivered
        // by calling onResp below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra(ShareHandler.EXTRA_ERR_CODE, ShareHandler.ERR_USER_CANCEL);
        WXEntryActivity screen = Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
        // The WeChat SDK's handleIntent parses the intent and calls back onResp with a share (non-auth) answer.
        BaseResp resp = new BaseResp() {
            @Override
            public int getType() {
                return 2;
            }
        };
        // The user-cancel code is what should become onCancel on the waiting callback.
        resp.errCode = ShareHandler.ERR_USER_CANCEL;
        screen.onResp(resp);

        // onStart fired when the share began, the cancelled answer added "cancel", and no success
        // or error event arrived.
        assertEquals("start;cancel;", events.toString());
        assertTrue(screen.isFinishing());
    }
}

/*
 * Tests SocialShare by media name: a matching installed app, a media with no app, an unknown
 * media, copying to the clipboard, and the share panel's in-app friend and screenshot targets.
 * Intents the activity starts are read back through its shadow, and a RecordingCallback keeps
 * whether onStart ran and the last error. SocialShare and ShareConfigManager keep state across
 * instances, so they are reset both before and after each test, and AppContextHolder is built
 * first.
 */
package com.baidu.searchbox.share.social.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.friendselect.LinkmanListActivity;
import com.baidu.searchbox.share.ShareCallback;
import com.baidu.searchbox.share.ShareException;
import com.baidu.searchbox.share.social.core.MediaType;
import com.baidu.searchbox.share.social.share.shotshare.SocialShareImageEditorActivity;
import com.baidu.searchbox.share.social.share.uiwithlayout.ShareMenuPopup;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SocialShareTest {
    private Activity activity;
    /**
     * JUnit creates a new test instance for each test, so each test starts with a new callback.
     */
    private final RecordingCallback callback = new RecordingCallback();

    @Before
    public void setUp() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // SocialShare.getInstance hands back kept state, so it and the config manager are cleared
        // before each test and again after it.
        SocialShare.clean();
        ShareConfigManager.release();
    }

    @After
    public void tearDown() {
        SocialShare.clean();
        ShareConfigManager.release();
    }

    /**
     * The same content goes to every share, so the text and link assertions can name these exact
     * strings.
     */
    private ShareContent content() {
        return new ShareContent("A title", "Some text", "https://example.com/page", null);
    }

    @Test
    public void shareToAnInstalledAppSendsTheContentToIt() throws Exception {
        // The package manager shadow gets an activity with a SEND text/plain filter, so a resolver
        // looking for that app finds it.
        ComponentName weixin = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(weixin);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(weixin, filter);

        SocialShare.getInstance(activity).share(content(), "weixin_friend", callback, true);

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals("text/plain", sent.getType());
        // The text extra joins title, text and link with single spaces.
        assertEquals("A title Some text https://example.com/page", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(callback.started);
        assertNull(callback.error);
    }

    @Test
    public void shareFailsWhenNoAppTakesItOrTheMediaIsUnknown() {
        SocialShare share = SocialShare.getInstance(activity);

        // No app was registered for this media, so the share reports an error and never calls
        // onStart.
        share.share(content(), "sinaweibo", callback, true);
        assertNotNull(callback.error);
        assertFalse(callback.started);

        // The error is cleared so the second assertion proves that the unknown media produces its
        // own error.
        callback.error = null;
        share.share(content(), "no_such_media", callback, true);
        assertNotNull(callback.error);
        // Neither failing share started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void copyLinkPutsTheLinkOnTheClipboard() {
        SocialShare.getInstance(activity).share(content(), "copylink", callback, true);

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item holds only the link, not the title or text.
        assertEquals("https://example.com/page", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(callback.started);
    }

    @Test
    public void panelFriendsAndScreenshotOpenTheAppsOwnSharePages() {
        // The panel must be shown with content and callback before a click, because the item
        // handlers share what it was given.
        ShareMenuPopup panel = new ShareMenuPopup(activity, SocialShare.Theme.LIGHT, false, false, 0);
        panel.showWithAnimation(activity.getWindow().getDecorView(), content(), callback, null);

        // The click position is looked up in the panel's own media list, so it stays right if the
        // order of the items changes.
        panel.onItemClick(panel.mGridView, null, panel.mediaTypes.indexOf(MediaType.BDFRIEND), 0);
        Intent friends = shadowOf(activity).getNextStartedActivity();
        assertEquals(LinkmanListActivity.class.getName(), friends.getComponent().getClassName());
        assertEquals("https://example.com/page", friends.getStringExtra("link_url"));
        // The friends screen gets the link plus a thumbnail as a byte array.
        assertNotNull(friends.getByteArrayExtra("thumb_data"));

        // The static bitmap is cleared first, so the next check shows that the screenshot click
        // filled it.
        SocialShareImageEditorActivity.sharedBitmap = null;
        panel.onItemClick(panel.mGridView, null, panel.mediaTypes.indexOf(MediaType.SCREENSHOT), 0);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(SocialShareImageEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertNotNull(SocialShareImageEditorActivity.sharedBitmap);
        assertTrue(callback.started);
        assertNull(callback.error);
    }

    /**
     * Records only onStart and the last error; the success and cancel calls are ignored.
     */
    private static class RecordingCallback implements ShareCallback {
        boolean started;
        ShareException error;

        @Override
        public void onStart() {
            started = true;
        }

        @Override
        public void onObjectSuccess(JSONObject json) {
        }

        @Override
        public void onArraySuccess(JSONArray arr) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(ShareException t) {
            error = t;
        }
    }
}

package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.webkit.WebView;

import com.baidu.browser.framework.BdFrameViewTest;
import com.baidu.searchbox.browser.UtilsJavaScriptInterface;
import com.baidu.searchbox.card.prefs.CardPrefs;
import com.baidu.searchbox.home.feed.util.FeedDetailCommonJavaScriptInterface;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.privilege.PrivilegeCenterJsInterface;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.video.webjs.CapiVideoJSInterface;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LightBrowserActivityTest {
    private static final String PAGE = "https://m.baidu.com/light/page";
    private final Application app = RuntimeEnvironment.getApplication();

    /** The light browser opened for the page as the app opens it, with the intent's extras. */
    private LightBrowserActivity open(String extraKey, String extraValue) {
        Utility.loadUrlWithLightBrowser(app, PAGE, false, null);
        Intent start = shadowOf(app).getNextStartedActivity();
        if (extraKey != null) {
            start.putExtra(extraKey, extraValue);
        }
        LightBrowserActivity activity = Robolectric.buildActivity(LightBrowserActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static WebView page(LightBrowserActivity activity) {
        return activity.mLightBrowserView.getLightBrowserWebView().getWebView().getCurrentWebView().getSystemWebView();
    }

    /** The menu key opens the tool bar's menu: each of its rows shows, told apart by its label, and Cancel, all on the screen. */
    @Test
    public void theMenuShowsItsRowsByLabelAndCancelOnScreen() {
        LightBrowserActivity activity = open(null, null);
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        List<View> titles = new ArrayList<>();
        collect(popup.getContentView(), R.id.common_menu_item_title, titles);
        HashSet<String> labels = new HashSet<>();
        for (View title : titles) {
            BdFrameViewTest.assertOnScreen(title);
            labels.add(((TextView) title).getText().toString());
        }
        assertEquals(labels.toString(), 4, labels.size());
        assertTrue(labels.toString(), labels.contains("Font") && labels.contains("Copy link"));
        TextView cancel = popup.getContentView().findViewById(R.id.cancel);
        BdFrameViewTest.assertOnScreen(cancel);
        assertEquals("Cancel", cancel.getText().toString());
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The page's Bdbox_android_utils sets the tool bar's icons and reads them back, and stores its data. */
    @Test
    public void thePagesUtilsObjectSetsTheToolBarAndKeepsItsStorage() throws Exception {
        WebView page = page(open(null, null));
        UtilsJavaScriptInterface utils = (UtilsJavaScriptInterface) shadowOf(page).getJavascriptInterface("Bdbox_android_utils");
        utils.setToolBarIcons("{\"toolids\":[{\"id\":\"3\",\"visible\":\"1\"}]}");
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject icon = new JSONObject(utils.getToolBarIcons()).getJSONArray("toolids").getJSONObject(0);
        assertEquals("3", icon.getString("id"));

        utils.webStorage("{\"action\":\"set\",\"key\":\"city\",\"data\":\"Paris\"}", "onSet");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:onSet({\"errno\":\"1\""));
        assertEquals("Paris", CardPrefs.getInstance(app, "feed_web_data").getString("city", ""));
    }

    /** The interfaces that the intent names by id are on the page, under their names. */
    @Test
    public void theInterfacesNamedByIdAreOnThePage() {
        WebView page = page(open(LightBrowserActivity.SCHEME_JSIDS_KEY, "[9999,9995,9994]"));
        assertTrue(shadowOf(page).getJavascriptInterface("Bdbox_android_net") instanceof FeedDetailCommonJavaScriptInterface);
        assertTrue(shadowOf(page).getJavascriptInterface("Bdbox_android_vip") instanceof PrivilegeCenterJsInterface);
        assertTrue(shadowOf(page).getJavascriptInterface("Bdbox_android_capi_video") instanceof CapiVideoJSInterface);
    }

    /** The page's easybrowse/open, which the screen's own easybrowse module does not serve, opens the page. */
    @Test
    public void anActionThePagesModuleDoesNotServeFallsThroughToTheApps() {
        LightBrowserActivity activity = open(null, null);
        shadowOf(app).clearNextStartedActivities();
        assertTrue(shadowOf(page(activity)).getWebViewClient().shouldOverrideUrlLoading(page(activity),
                "baiduboxapp://v1/easybrowse/open?url=https%3A%2F%2Fm.baidu.com%2Fnext"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LightBrowserActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://m.baidu.com/next", opened.getStringExtra("url"));
    }

    /** The page's landing dislike opens the page dislike popup over the light browser: title, tags, report and the button, light by day and dark by night. */
    @Test
    public void thePagesLandingDislikeShowsThePageDislikePopupLightAndDark() {
        for (boolean night : new boolean[]{false, true}) {
            com.baidu.searchbox.skin.NightModeHelper.setNightMode(night);
            try {
                LightBrowserActivity activity = open(null, null);
                UtilsJavaScriptInterface utils = (UtilsJavaScriptInterface) shadowOf(page(activity)).getJavascriptInterface("Bdbox_android_utils");
                utils.mPageDataListener.onPageReport("{}");
                utils.mPageDataListener.onLandingDislike("{\"item_id\":\"1\",\"dislike\":{\"tag_list\":[{\"id\":\"1\",\"name\":\"Seen it\"},{\"id\":\"2\",\"name\":\"Old\"},{\"id\":\"3\",\"name\":\"Dull\"}]}}");
                shadowOf(Looper.getMainLooper()).idle();
                PopupWindow popup = shadowOf(app).getLatestPopupWindow();
                assertTrue(popup.isShowing());
                View content = popup.getContentView();
                String shown = "";
                for (int id : new int[]{R.id.dislike_pop_title, R.id.dislike_tag_1, R.id.dislike_tag_2, R.id.dislike_tag_3, R.id.dislike_btn_report, R.id.dislike_btn_ok}) {
                    BdFrameViewTest.assertOnScreen(content.findViewById(id));
                    shown += ((TextView) content.findViewById(id)).getText() + ";";
                }
                assertEquals("Tell us why;Seen it;Old;Dull;Report;Cancel;", shown);
                assertTrue(!content.findViewById(R.id.dislike_tag_4).isShown() && !content.findViewById(R.id.dislike_row3).isShown());
                // The dark popup's title takes the dark colour.
                assertEquals(night, ((TextView) content.findViewById(R.id.dislike_pop_title)).getCurrentTextColor()
                        == app.getResources().getColor(R.color.feed_dislike_darkpop_title));
                content.findViewById(R.id.dislike_tag_2).performClick();
                assertEquals("OK", ((TextView) content.findViewById(R.id.dislike_btn_ok)).getText().toString());
            } finally {
                com.baidu.searchbox.skin.NightModeHelper.setNightMode(false);
            }
        }
    }
}

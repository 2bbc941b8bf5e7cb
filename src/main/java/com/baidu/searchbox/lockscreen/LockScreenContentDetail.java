/*
 * Shows a lock-screen content page in the light browser above the lock screen, reading the content
 * id from the JSON passed as the "context" extra. On first creation the browser's views are moved
 * into a container with a LockScreenActionBar on top, wrapped in a DragView, and two JavaScript
 * interfaces are added. The drag view's close listener and the bar's click listener are tied to
 * this activity. Each visible period between onResume and onStop is reported as a UBC flow, and
 * the activity is held in ActivityStack from onCreate until finish.
 */
package com.baidu.searchbox.lockscreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.searchbox.R;
import com.baidu.searchbox.home.feed.util.FeedDetailCommonJavaScriptInterface;
import com.baidu.searchbox.home.feed.util.FeedDetailJavaScriptInterface;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.lightbrowser.LightBrowserView;
import com.baidu.searchbox.lightbrowser.PageReportCallback;
import com.baidu.searchbox.lockscreen.contentdetail.DragView;
import com.baidu.searchbox.lockscreen.report.ItemType;
import com.baidu.searchbox.lockscreen.util.ActivityStack;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

public class LockScreenContentDetail extends LightBrowserActivity {

    public static final String TAG = LockScreenContentDetail.class.getName();
    public LockScreenActionBar mLockScreenActionBar;
    /**
     * Reset to false by init, both on create and on each new intent.
     */
    public boolean mIsReportDislike;
    /**
     * Non-null only between the onResume that began it and the next onStop.
     */
    public Flow mFlow;
    /**
     * The nid field of the context JSON; it stays null when there is no context extra or the extra
     * fails to parse.
     */
    public String mContentID;
    public String mContextJsonStr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are written into the intent before super.onCreate runs, so they are already
        // present while the base activity is created.
        getIntent().putExtra("showtoolbar", "0");
        getIntent().putExtra("showtitlebar", "0");
        super.onCreate(savedInstanceState);
        // These window flags let the page show above the lock screen and dismiss a keyguard that
        // is not secure.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        );
        mContextJsonStr = getIntent().getStringExtra("context");
        try {
            if (mContextJsonStr != null) {
                // A malformed context string is only logged; mContentID then stays null and onStop
                // reports the flow without a resource id.
                JSONObject contextJson = new JSONObject(mContextJsonStr);
                mContentID = contextJson.optString("nid");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        init();
        // Pushed here and removed in finish, so the stack holds this activity from creation until
        // it finishes.
        ActivityStack.getInstance().push(this);
        mLightBrowserView.getLightBrowserWebView().setEventListener(null);
        if (mLightBrowserView != null && mLightBrowserView.getLightBrowserWebView() != null) {
            mLightBrowserView.getLightBrowserWebView().getUtilsJavaScriptInterface()
                    .setPageReportCallback(new PageReportCallback(this));
        }
    }

    private void init() {
        mIsReportDislike = false;
        // Wrapped only while the page is not: first on create, again once the browser rebuilt it.
        if (!(((FrameLayout) findViewById(R.id.rootview)).getChildAt(0) instanceof DragView)) {
            initBarAndDrageView();
            initJsInterface();
        }
    }

    /**
     * 向h5 注入js交互接口
     */
    private void initJsInterface() {
        FeedDetailCommonJavaScriptInterface feedDetailCommonJavaScriptInterface = new FeedDetailCommonJavaScriptInterface(this, mLightBrowserView.getLightBrowserWebView());
        addJavascriptInterface(feedDetailCommonJavaScriptInterface,"Bdbox_android_net");
        FeedDetailJavaScriptInterface feedDetailJavaScriptInterface = new FeedDetailJavaScriptInterface(this, mLightBrowserView.getLightBrowserWebView());
        addJavascriptInterface(feedDetailJavaScriptInterface,"Bdbox_android_feed");
        feedDetailJavaScriptInterface.setContextJsonStr(mContextJsonStr);
    }

    protected void initBarAndDrageView() {
        FrameLayout rootView = (FrameLayout) findViewById(R.id.rootview);
        FrameLayout container = new FrameLayout(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        View lbView = (View)mLightBrowserView;
        lbView.setTag(LightBrowserView.class.getName());
        // Moves every current child of the root, the browser included, into the container; the
        // loop reads index 0 each time because each removal shifts the remaining children down.
        while (rootView.getChildCount()>0) {
            View lb = rootView.getChildAt(0);
            rootView.removeView(lb);
            container.addView(lb, layoutParams);
        }
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLockScreenActionBar = new LockScreenActionBar(this);
        // Added after the browser views, so the bar is drawn above them at the container's top.
        container.addView(mLockScreenActionBar, barParams);

        DragView dragView = new DragView(this);
        dragView.addView(container);
        dragView.setOnCloseListener(new ContentDragListener(this, dragView));
        // After this the root's only child is the DragView, which is what init checks so the page
        // is not wrapped twice.
        rootView.addView(dragView);
        mLockScreenActionBar.setClickListener(new ContentActionListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new flow starts on resume unless one is still running, and is ended in onStop, so
        // each visible period is reported with its own duration.
        if (mFlow == null) {
            mFlow = UBC.beginFlow("524");
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The menu key is consumed here and never reaches the browser.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        overridePendingTransition(R.anim.lockscreen_enter, 0);
        // Resets the dislike flag; the bar, drag view and JS interfaces are kept unless the browser
        // rebuilt the page for the new intent.
        // mContextJsonStr and mContentID keep the values read in onCreate.
        init();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        overridePendingTransition(R.anim.lockscreen_enter, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(mFlow != null) {
            // For example, with nid "123" the value holds "page_landing" under page,
            // "card_rich_text" under type, and "123" under ItemType.RES_ID.
            JSONObject valueUbc = new JSONObject();
            try {
                valueUbc.put("page","page_landing");
                valueUbc.put("type","card_rich_text");
                // JSONObject.put with a null value removes the key, so a null mContentID leaves
                // the resource id out.
                valueUbc.put(ItemType.RES_ID, mContentID);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            mFlow.setValueWithDuration(valueUbc.toString());
            mFlow.end();
            // Cleared so that the next onResume begins a fresh flow.
            mFlow = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.getInstance().remove(this);
        // The exit animation is set right after super.finish so it applies to this activity's
        // closing transition.
        overridePendingTransition(0, R.anim.lockscreen_exit);
    }
}

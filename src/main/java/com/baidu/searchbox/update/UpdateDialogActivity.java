/*
 * Shows an app-update prompt: a dialog fragment whose web view renders HTML carried by an
 * UpdateInfo. The activity picks the UpdateInfo by the id in its intent, falls back to the
 * checker's current info, and then asks the checker to remove that id. With HTML present, it
 * replaces any dialog under the same tag with a new fragment; otherwise it finishes at once. The
 * fragment sets up the web view's user agent, JavaScript and text encoding, registers a script
 * bridge built from the activity, web view, close view and info, then loads the HTML.
 */
package com.baidu.searchbox.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.android.common.logging.Log;
import com.baidu.browser.BrowserType;
import com.baidu.browser.sailor.BdSailorWebSettings;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.ng.browser.BaseWebView;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.util.UrlProcessor;

public class UpdateDialogActivity extends BaseActivity {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UpdateInfo updateInfo = null;
        Intent intent = getIntent();
        if ( intent != null ) {
            // A missing extra yields -1, and the lookup for it may return null, which sends
            // control to the checker's current info.
            long id = intent.getLongExtra("param_info_key", -1);
            UpdateChecker checker = UpdateChecker.getInstance(AppContextHolder.getAppContext());

            UpdateInfo ui = checker.getUpdateInfoById(id);
            if ( ui == null ) {
                ui = checker.getUpdateInfo();
            }

            updateInfo = ui;

            // Removal uses the intent's id even when the fallback info was the one taken.
            checker.removeUpdateInfo(id);
        }

        if (updateInfo != null && !TextUtils.isEmpty(updateInfo.getHtml())) {
            // The browser engine is initialized before the fragment inflates a BaseWebView.
            BrowserInitializer.getInstance(getApplicationContext()).init();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // An earlier dialog under this tag is dismissed and removed in the same transaction,
            // so at most one stays attached.
            Fragment prev = fm.findFragmentByTag(UpdateDialogFragment.FRAGMENT_TAG);
            if ( prev != null ) {
                ((UpdateDialogFragment) prev).dismissAllowingStateLoss();
                transaction.remove(prev);
            }
            UpdateDialogFragment newFragment = new UpdateDialogFragment();
            // The info lives only in a field, not in fragment arguments, so a recreated fragment
            // starts with it null and relies on the checker fallback in onCreateView.
            newFragment.setUpdateInfo(updateInfo);
            transaction.add(newFragment, UpdateDialogFragment.FRAGMENT_TAG);
            // The state-loss variant lets the commit go through even after the activity's state
            // was saved, at the cost of the change not being restored.
            transaction.commitAllowingStateLoss();
        } else {
            if (UpdateChecker.DEBUG) {
                Log.e("UpdateChecker", "Show UpdateDialog, but UpdateInfo info == null.");
            }
            finish();
        }
    }

    public static class UpdateDialogFragment extends DialogFragment {

        public UpdateInfo mUpdateInfo;

        public void setUpdateInfo(UpdateInfo updateInfo) {
            mUpdateInfo = updateInfo;
        }

        private static final String FRAGMENT_TAG = "com.baidu.searchbox.update.UpdateDialogActivity.UpdateDialog";

        public BaseWebView mWebView;
        public ImageView mClose;

        public Context mContext;

        public UpdateJavaScriptInterface jsInterface;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(DialogFragment.STYLE_NORMAL, R.style.phone_numbers_selector_dialog);
            // Back presses and outside taps cannot dismiss the dialog, so closing depends on the
            // close view and the bridge that receives it.
            setCancelable(false);
        }

        @SuppressLint("SetJavaScriptEnabled")
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // The application context is kept, so this field does not hold the activity.
            mContext = inflater.getContext().getApplicationContext();
            BrowserInitializer.getInstance(mContext).init();
            View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.update_dialog, container, false);

            mClose = (ImageView) view.findViewById(R.id.close);
            mWebView = (BaseWebView) view.findViewById(R.id.webview);
            BdSailorWebSettings webSettings = mWebView.getSettings();
            if (webSettings != null) {
                String ua = webSettings.getUserAgentString();
                String processedUa = UrlProcessor.getInstance(this.getContext())
                        .processUserAgent(ua, BrowserType.OTHER);
                // The user agent is written back only when processing for BrowserType.OTHER
                // changed it.
                if (!TextUtils.equals(ua, processedUa)) {
                    webSettings.setUserAgentString(processedUa);
                    if (DEBUG) {
                        Log.i(FRAGMENT_TAG, "set ua:" + processedUa);
                    }
                }

                webSettings.setJavaScriptEnabled(true);
                webSettings.setDefaultTextEncodingName("UTF-8");
            }

            // The cast assumes the fragment is always hosted by UpdateDialogActivity.
            UpdateDialogActivity mActivity = (UpdateDialogActivity) getActivity();
            jsInterface = new UpdateJavaScriptInterface(mActivity, mWebView, mClose, mUpdateInfo);
            // Page scripts reach the bridge under this name, which needs the JavaScript enabled
            // above.
            mWebView.addJavascriptInterface(jsInterface, "Bdbox_android_revUpdate");

            mWebView.getCurrentWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
            // The page is loaded from mUpdateInfo, or from the checker's current info when it is
            // unset. If that info has no HTML, the host activity finishes.
            UpdateInfo updateInfo = mUpdateInfo != null ? mUpdateInfo
                    : UpdateChecker.getInstance(mContext).getUpdateInfo();
            if (updateInfo != null && !TextUtils.isEmpty(updateInfo.getHtml())) {
                // Using the info's URL as base lets relative links in the HTML resolve against it.
                mWebView.loadDataWithBaseURL(updateInfo.getUrl(), updateInfo.getHtml(), "text/html", "UTF-8", null);
            } else {
                if (UpdateChecker.DEBUG) {
                    Log.e("UpdateChecker", "Show UpdateDialog, but UpdateInfo info == null.");
                }
                getActivity().finish();
            }

            return view;
        }

        @Override
        public void onDestroyView() {
            // Child views are removed before the web view is destroyed and before the superclass
            // tears down the view.
            mWebView.removeAllViews();
            mWebView.destroy();
            super.onDestroyView();
        }
    }
}

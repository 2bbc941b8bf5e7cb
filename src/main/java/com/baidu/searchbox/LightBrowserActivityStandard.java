/*
 * Light browser variant for comic pages. After creation it registers a "comic" scheme handler
 * backed by a ComicActionHandler. It calls back into page JavaScript on every resume and after a
 * purchase result.
 */
package com.baidu.searchbox;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.comic.utils.ComicHelper;
import com.baidu.searchbox.comic.utils.ComicSchemeHandler;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;

public class LightBrowserActivityStandard extends LightBrowserActivity {

    public String mComicRechargeCallback;
    public String mComicDetailRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // addScheme reads mLightBrowserView, so it runs after super.onCreate. If the view is still
        // null, the scheme is not registered and only a debug log is written.
        addScheme();
    }

    private void addScheme() {
        ComicSchemeHandler comicSchemeHandler = new ComicSchemeHandler();
        ComicActionHandler mComicActionHandler = new ComicActionHandler(this);
        comicSchemeHandler.setReaderHandler(mComicActionHandler);
        if (mLightBrowserView != null) {
            mLightBrowserView.getDispatcher().registerDispatcher("comic", comicSchemeHandler);
        } else {
            if (DEBUG) {
                Log.e("LightBrowserActivity", "addScheme mLightBrowserView is null.");
            }
        }

    }

    @Override
    protected void onResume() {
        // The refresh call is issued with the argument "0" on every resume, before super.onResume
        // runs.
        mLightBrowserView.loadUrl(ComicHelper.buildJsCall(mComicDetailRefresh, "0"));
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // request code used for single comic purchase
            case 3:
                if (!TextUtils.isEmpty(mComicRechargeCallback)) {
                    // The JavaScript callback receives the result code as a string; for example, a
                    // resultCode of -1 becomes "-1".
                    String js = ComicHelper.buildJsCall(mComicRechargeCallback,
                            String.valueOf(resultCode));
                    mLightBrowserView.loadUrl(js);
                }
                break;
            default:
                break;
        }
        
    }

}

/*
 * Hosts a NovelSearchFrame as the entire content view, picking the enter animation from the intent
 * and pre-filling the query from the word extra. The frame is created with the saved state and
 * receives onResume from this activity.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.discovery.novel.frame.NovelSearchFrame;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;

public class DiscoveryNovelSearchActivity extends BaseActivity {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
    public NovelSearchFrame searchFrame;
    public View mSearchFrameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BrowserInitializer.getInstance(this).init();
        Intent intent = getIntent();
        // Callers can override the enter animation with enter_anim_starting; a missing intent or
        // extra falls back to the slide-in default.
        int anim = intent != null ? intent.getIntExtra("enter_anim_starting", R.anim.slide_in_from_right) : R.anim.slide_in_from_right;
        setPendingTransition(anim, R.anim.slide_out_to_left, R.anim.slide_in_from_left,
                R.anim.slide_out_to_right);
        searchFrame = new NovelSearchFrame(this, savedInstanceState);
        // The frame builds its view with no parent container and no saved state.
        mSearchFrameView = searchFrame.onCreateView(LayoutInflater.from(this), null, null);
        setContentView(mSearchFrameView);

        // The word is trimmed before use, so a value of only spaces such as "  " passes this check
        // but leaves the query unset.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("word"))) {
            String query = getIntent().getStringExtra("word").trim();
            if (!TextUtils.isEmpty(query)) {
                searchFrame.setQueryText(query);
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (searchFrame != null) {
            searchFrame.onResume();
        }
    }

}

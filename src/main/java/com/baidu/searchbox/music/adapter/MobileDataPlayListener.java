/*
 * Dialog click listener that TTSAdapter.next passes to the mobile data dialog. On a click of any
 * button, whatever its index, it records the confirmation in HomeFeedView and then asks the feed
 * dispatcher to play the next item.
 */
package com.baidu.searchbox.music.adapter;

import android.content.DialogInterface;

import com.baidu.searchbox.feed.tts.ui.FeedTTSDispatcher;
import com.baidu.searchbox.home.feed.widget.HomeFeedView;

/**
 * mobile data dialog confirm listener, plays the next item
 */
public class MobileDataPlayListener implements DialogInterface.OnClickListener {


    public final TTSAdapter mAdapter;


    public MobileDataPlayListener(TTSAdapter adapter) {
        mAdapter = adapter;
    }


    @Override
    public void onClick(DialogInterface dialog, int i) {
        HomeFeedView.setHasConfirmUseMobileData(true);
        FeedTTSDispatcher.getInstance().playNextOne(false);
    }


}

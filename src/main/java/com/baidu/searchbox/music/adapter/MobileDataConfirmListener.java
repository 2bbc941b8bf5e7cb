/*
 * Dialog click listener that ignores which button was pressed and hands every click to
 * TTSAdapter.onConfirmMobileData, which records the mobile data confirmation and resumes or
 * replays playback.
 */
package com.baidu.searchbox.music.adapter;

import android.content.DialogInterface;

/**
 * mobile data dialog confirm listener
 */
public class MobileDataConfirmListener implements DialogInterface.OnClickListener {

    public final TTSAdapter mAdapter;

    public MobileDataConfirmListener(TTSAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        TTSAdapter.onConfirmMobileData(mAdapter);
    }

}

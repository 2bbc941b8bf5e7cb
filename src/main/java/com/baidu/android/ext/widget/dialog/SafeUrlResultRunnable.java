/*
 * Runs on the UI thread with the first check's raw reply. It stops the icon's spin, parses the
 * reply into a SafeUrlInfo, and stores it on the dialog for later re-scans. It then restyles the
 * safety row according to the parsed state.
 */
package com.baidu.android.ext.widget.dialog;

import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.safeurl.ResultParser;
import com.baidu.searchbox.safeurl.SafeUrlInfo;

public class SafeUrlResultRunnable implements Runnable {

    public final SafeUrlCheckCallback owner;
    public final int statusCode;

    public final String result;
    
    public SafeUrlResultRunnable(SafeUrlCheckCallback owner, int statusCode, String result) {
        this.owner = owner;
        this.statusCode = statusCode;
        this.result = result;
    }

    @Override
    public void run() {
        // clearAnimation detaches the rotation from the view, and cancel stops the Animation
        // object itself. The null check covers a dialog with no animation.
        owner.dialog.getSafeIcon().clearAnimation();
        if (owner.dialog.getAnimation() != null) {
            owner.dialog.getAnimation().cancel();
        }
        SafeUrlInfo safeUrlResult = ResultParser.parseCheckResult(statusCode, result);
        owner.dialog.setSafeUrlResult(safeUrlResult);
        // States 1 and 2 show the safe style, and states 4 to 6 show the unsafe style plus the
        // tip. Every other value, for example 3 or 0, falls through to the unknown style.
        switch (safeUrlResult.state) {
            case 1:
            case 2:
                owner.dialog.updateSafeLevel(R.string.download_url_safe_level_safe,
                    R.color.url_safe_color,
                    R.drawable.download_url_check_safe_box,
                    R.drawable.download_url_check_safe);
                break;
            case 4:
            case 5:
            case 6:
                // The tip is made visible only on this branch.
                owner.dialog.getUnsafeTipText().setVisibility(View.VISIBLE);
                owner.dialog.updateSafeLevel(R.string.download_url_safe_level_unsafe,
                    R.color.url_unsafe_color,
                    R.drawable.download_url_check_danger_box,
                    R.drawable.download_url_check_danger);
                break;
            default:
                owner.dialog.updateSafeLevel(R.string.download_url_safe_level_unknown, 
                        R.color.url_unknown_color,
                        R.drawable.download_url_check_unknown_box,
                        R.drawable.download_url_check_unknown);
                break;
        }
    }
}

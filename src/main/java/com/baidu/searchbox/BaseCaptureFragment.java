package com.baidu.searchbox;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.skin.listener.NightModeListener;

/**
 * Base of the app's support-library fragments (home, comic, music, comment emotion and video
 * capture pages). Like BaseActivity, it hands night mode switches to onNightModeChanged while it
 * exists.
 */
public class BaseCaptureFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NightModeHelper.subscribe(this, new NightModeListener() {
            @Override
            public void onNightModeChanged(boolean isNightMode) {
                BaseCaptureFragment.this.onNightModeChanged(isNightMode);
            }
        });
    }

    @Override
    public void onDestroy() {
        NightModeHelper.unsubscribe(this);
        super.onDestroy();
    }

    /** Night mode was switched; subclasses repaint what they colour themselves. */
    public void onNightModeChanged(boolean isNightMode) {
    }
}

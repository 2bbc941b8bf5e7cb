package com.baidu.searchbox.home;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;

/**
 * The follow list loaded on the user's asking (retry, or after a failed remove): as on the tab's
 * return, and a failure is also told in a toast.
 */
public class LoadContentCallback extends AttentionLoadCallback {

    public LoadContentCallback(AttentionState state) {
        super(state);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        ToastBuilder.makeText(mState.getContext(), R.string.follow_api_exception).showToast();
    }

    @Override
    public void onNetworkUnavailable() {
        super.onNetworkUnavailable();
        ToastBuilder.makeText(mState.getContext(), R.string.follow_network_exception).showToast();
    }
}

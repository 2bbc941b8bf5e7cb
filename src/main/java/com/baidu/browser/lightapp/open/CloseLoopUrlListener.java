/*
 * Receives the rewritten share URL made for a ShareRunnable and performs the actual share, reading
 * every other share field from that runnable.
 */
package com.baidu.browser.lightapp.open;

import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.socialshare.SocialShareConfig;

public class CloseLoopUrlListener implements ShareUtils.CreateShareCloseLoopUrlListener {
    public final ShareRunnable shareTask;

    public CloseLoopUrlListener(ShareRunnable shareTask) {
        this.shareTask = shareTask;
    }

    @Override
    public void onCreateShareCloseLoopUrlFinished(final String newUrl,
            final String closeLoopId) {
        // The content view is looked up from the window, so both the activity and its window must
        // be non-null. If either is null, the result is dropped silently.
        if (shareTask.container.getActivity() != null
                && shareTask.container.getActivity().getWindow() != null) {
            // The shared share configuration is reset before each share call.
            SocialShareConfig.reset();
            // The runnable's original url is replaced by newUrl, and the close-loop id gets the
            // prefix "lightapp_", so an id of 42 becomes lightapp_42.
            ShareUtils.shareSync(
                    shareTask.container.getActivity(),
                    shareTask.container.getActivity().getWindow()
                            .findViewById(android.R.id.content),
                    shareTask.title,
                    shareTask.content,
                    newUrl,
                    shareTask.imageUrl,
                    shareTask.resultListener,
                    shareTask.channelTitle,
                    shareTask.channelContent,
                    shareTask.channelImageUrl,
                    ("lightapp_" + closeLoopId),
                    shareTask.channelLink,
                    shareTask.channelExtra,
                    shareTask.channelFlag
                    );
        }
    }
}

/*
 * Runnable that VideoDetailCommentListener.onLoopReset posts; when it runs, it asks the owning
 * activity's detail presenter to resume the header video.
 */
package com.baidu.searchbox.home.feed.videodetail;

public class ResumeHeaderVideoTask implements Runnable {
    public final VideoDetailCommentListener owner;

    public ResumeHeaderVideoTask(VideoDetailCommentListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.detailPresenter.resumeHeaderVideo();
    }
}

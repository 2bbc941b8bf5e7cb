/*
 * Created by reportVideoAdDisplay right after it marks the reporter busy, and subscribed on the io
 * scheduler.
 */
package com.baidu.searchbox.feed.report;

import com.baidu.searchbox.feed.ad.model.AdItem;

import rx.Subscriber;

/**
 * Holds the arguments of one video ad report. onNext forwards them to reportVideoAdDisplayAction, and
 * onCompleted and onError clear the busy flag set by reportVideoAdDisplay.
 */
public class VideoAdReportSubscriber extends Subscriber<Object> {

    /**
     * All fields are final and set once, so the io thread uses exactly the values passed to
     * reportVideoAdDisplay.
     */
    public final DisplayReporter reporter;
    public final AdItem videoAdItem;
    public final String actionId;
    public final String ext;
    public final String from;
    public final int position;

    public VideoAdReportSubscriber(DisplayReporter reporter, AdItem videoAdItem, String actionId, String ext, String from,
                            int position) {
        super();
        this.reporter = reporter;
        this.videoAdItem = videoAdItem;
        this.actionId = actionId;
        this.ext = ext;
        this.from = from;
        this.position = position;
    }

    @Override
    public void onNext(Object value) {
        this.reportVideoAd((String) value);
    }

    @Override
    public void onCompleted() {
        DisplayReporter.setTaskFinished(reporter, true);
    }

    @Override
    public void onError(Throwable e) {
        // Clearing the flag on error too keeps a failed report from blocking later feed and video
        // ad reports of this reporter.
        DisplayReporter.setTaskFinished(reporter, true);
    }

    public void reportVideoAd(String result) {
        reporter.reportVideoAdDisplayAction(videoAdItem, actionId, ext, from, position);
    }
}

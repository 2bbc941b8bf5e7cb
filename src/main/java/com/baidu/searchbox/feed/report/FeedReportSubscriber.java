/*
 * Carries one feed display report to the io thread: onNext calls reportFeedDisplayAction on the
 * stored list with action "display", and onCompleted or onError clears the reporter's busy flag.
 * The report type is stored as displayPos and passed on as the offset argument.
 */
package com.baidu.searchbox.feed.report;

import java.util.List;

import rx.Subscriber;

public class FeedReportSubscriber extends Subscriber<Object> {

    public final DisplayReporter reporter;
    public final List feedList;
    public final int displayPos;

    public FeedReportSubscriber(DisplayReporter reporter, List feedList, int reportType) {
        super();
        this.reporter = reporter;
        this.feedList = feedList;
        displayPos = reportType;
    }

    @Override
    public void onNext(Object value) {
        this.reportFeed((String) value);
    }

    @Override
    public void onCompleted() {
        DisplayReporter.setTaskFinished(reporter, true);
    }

    @Override
    public void onError(Throwable e) {
        DisplayReporter.setTaskFinished(reporter, true);
    }

    public void reportFeed(String result) {
        reporter.reportFeedDisplayAction(feedList, displayPos, "display");
    }
}

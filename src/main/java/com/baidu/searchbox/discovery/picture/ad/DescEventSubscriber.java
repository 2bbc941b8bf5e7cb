/*
 * Adapts an RxBus subscription to the presenter: each emitted object is cast to AppEvent and
 * handed to the presenter's private onEvent through a static bridge.
 */
package com.baidu.searchbox.discovery.picture.ad;

import com.baidu.searchbox.common.event.AppEvent;

import rx.functions.Action1;

public class DescEventSubscriber implements Action1 {
    public final PictureDescPresenter owner;

    public DescEventSubscriber(PictureDescPresenter pictureDescPresenter) {
        this.owner = pictureDescPresenter;
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        onPictureEvent((AppEvent) obj);
    }

    public void onPictureEvent(AppEvent appEvent) {
        PictureDescPresenter.dispatchEvent(this.owner, appEvent);
    }
}

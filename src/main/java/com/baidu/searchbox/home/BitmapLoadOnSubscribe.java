package com.baidu.searchbox.home;

import android.graphics.Bitmap;

import com.baidu.searchbox.util.BitmapUtils;

import rx.Observable;
import rx.Subscriber;

/**
 * The type Bitmap load on subscribe.
 */
public class BitmapLoadOnSubscribe implements Observable.OnSubscribe<Bitmap> {

    /**
     *  主页头部布局
     */
    public final NewsHeaderLayout header;
    /**
     * 图片路径，从sdcard加载
     */
    public final String imagePath;

    /**
     * Instantiates a new Bitmap load on subscribe.
     *
     * @param header    the header
     * @param imagePath the image path
     */
    public BitmapLoadOnSubscribe(NewsHeaderLayout header, String imagePath) {
        this.header = header;
        this.imagePath = imagePath;
    }

    @Override
    public void call(Subscriber<? super Bitmap> subscriber) {
        // Emits exactly one value, which may be null if loading fails, then completes.
        // HeaderImageObserver hides the image on null.
        subscriber.onNext(BitmapUtils.loadBitmapFromSDCard(imagePath));
        subscriber.onCompleted();
    }
}

/*
 * Receives the result of a picture load and hands it to the activity: on error code 0 it copies
 * the items, info, status and summary into the activity's fields and only then calls setupAdapter,
 * otherwise it shows the network error view.
 */
package com.baidu.searchbox.lockscreen.pictures;

import com.baidu.searchbox.lockscreen.pictures.data.PictureLoader;
import com.baidu.searchbox.lockscreen.pictures.model.PictureResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 加载图片数据的回调
 */
public class LoadCallback implements PictureLoader.ResultCallback<PictureResult> {

    public static Interceptable $ic;

    public final LockScreenPicturesActivity activity;

    public LoadCallback(LockScreenPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int errCode, PictureResult data, String msg) {
        Interceptable interceptable = $ic;
        // The arguments go to the hook boxed in an Object array; a non-null result skips the rest
        // of the method.
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = errCode;
            args[1] = data;
            args[2] = msg;
            if (interceptable.invokeCommon(29918, this, args) != null) {
                return;
            }
        }
        // Any nonzero code, whatever its value, takes the error branch, and data is read only on
        // success.
        if (errCode == 0) {
            // 保存数据
            activity.pictureList = data.getItems();
            activity.pictureInfo = data.getInfo();
            activity.action = data.getStatus();
            activity.likeCount = data.getSummary();
            // 显示数据
            activity.setupAdapter();
        } else {
            // 显示错误View
            activity.showNetworkError();
        }
    }
}

/*
 * Callback that carries a DefaultVideoPlayer as owner. Both onResult overloads ignore their
 * results.
 */
package com.baidu.searchbox.video.player;

import com.baidu.searchbox.plugin.api.ObjectInvokeCallback;

public class DefaultPlayerCallback extends ObjectInvokeCallback {

    /**
     * Set once in the constructor. Neither onResult uses it.
     */
    public final DefaultVideoPlayer owner;

    public DefaultPlayerCallback(DefaultVideoPlayer owner){
        super();
        this.owner = owner;
    }

    @Override
    public void onResult(int resultCode, String result) {

    }

    @Override
    public void onResult(int resultCode, Object[] result) {

    }
}

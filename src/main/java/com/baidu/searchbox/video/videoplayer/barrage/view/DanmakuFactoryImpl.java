/*
 * Supplies the danmaku containers for the render base factory. createDanmakuList delegates to
 * newDanmakuList, so a subclass can change the list type by overriding that one hook.
 */
package com.baidu.searchbox.video.videoplayer.barrage.view;

import com.baidu.searchbox.video.videoplayer.barrage.flamedanmaku.model.DanmakuCollection;
import com.baidu.searchbox.video.videoplayer.barrage.flamedanmaku.model.DanmakuList;
import com.baidu.searchbox.video.videoplayer.barrage.flamedanmaku.render.BaseDanmakuFactory;

/**
 * an implementation of {@link BaseDanmakuFactory}, used with {@link DanmakuView}
 */
public class DanmakuFactoryImpl extends BaseDanmakuFactory {

    public final DanmakuView danmakuView;

    public DanmakuFactoryImpl(DanmakuView danmakuView) {
        super();
        this.danmakuView = danmakuView;
    }

    @Override
    protected DanmakuCollection createDanmakuList() {
        return newDanmakuList();
    }

    /**
     * Allocates a new, empty list on every call, so no list is shared between calls.
     */
    protected DanmakuList newDanmakuList() {
        return new DanmakuList();
    }

}

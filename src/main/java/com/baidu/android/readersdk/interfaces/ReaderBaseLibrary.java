/*
 * Declares abstract library hooks for brightness, menu updates, the offline button, closing the
 * screen and the source-switch view. It uses the same static single-instance pattern as the other
 * bases: the constructor stores itself in mInstance, Instance reads it, and clear sets it to null.
 * Each static method defers first to the $ic hook.
 */
package com.baidu.android.readersdk.interfaces;

import com.baidu.android.readersdk.view.ReaderMenu;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * reader base library
 */
public abstract class ReaderBaseLibrary {
    public static Interceptable $ic;
    public static ReaderBaseLibrary mInstance = null;

    public static ReaderBaseLibrary Instance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6460, null);
            if (result != null) {
                return (ReaderBaseLibrary) result.objValue;
            }
        }
        return mInstance;
    }

    public static void clear() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(6461, null) != null) {
            return;
        }
        mInstance = null;
    }

    protected ReaderBaseLibrary() {
        // The latest construction overwrites any earlier instance, and nothing stops two
        // subclasses from being alive at once.
        mInstance = this;
    }

    public abstract int getBrightnessLevel();

    public abstract void updateReaderMenu(ReaderMenu readerMenu);

    /**
     * 启用下载按钮
     */
    public abstract void enableOfflineBtn();

    /**
     * 停止界面
     */
    public abstract void finishActivity();

	public abstract void showChangeSrcView();
}

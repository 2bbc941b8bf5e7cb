/*
 * Finishes a load cycle. For load type 4 it passes the list from the first task argument to
 * applyTabData. For every type it then turns off the layout's loading state, refreshes the current
 * tab, detaches the loader's listener, and clears the loader's cache-empty and loading flags that
 * PictureAlbumCheckTask and PictureAlbumEmptyCheckTask set. The arguments are returned unchanged.
 */
package com.baidu.searchbox.discovery.picture.widget;

import com.baidu.searchbox.discovery.picture.utils.PictureAlbumLoader;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class PictureAlbumLoadTask extends Task {
    public static Interceptable $ic;

    public final PictureAlbumLayout layout;
    public final int loadType;
    public final PictureAlbumLayout.AlbumPageState pageState;
    public final PictureAlbumLoader loader;

    public PictureAlbumLoadTask(PictureAlbumLayout layout, RunningStatus runningStatus, int loadType,
                                PictureAlbumLayout.AlbumPageState pageState, PictureAlbumLoader loader) {
        super(runningStatus);
        this.layout = layout;
        this.loadType = loadType;
        this.pageState = pageState;
        this.loader = loader;
    }

    @Override
    public TaskArgs onExecute(TaskArgs param) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(6787, this, param);
            if (result != null) {
                return (TaskArgs) result.objValue;
            }
        }
        if (4 == loadType) {
            Object[] args = param.getArgs();
            Object pictureList = args != null && args.length > 0 ? args[0] : null;
            List list = pictureList != null ? (List) pictureList : null;
            PictureAlbumLayout.applyTabData(layout, list, pageState.getTab(), loader);
        }
        PictureAlbumLayout.setLoadingState(layout, false, loader);
        PictureAlbumLayout.refreshTab(layout, PictureAlbumLayout.getCurrentTab(layout));
        // Clearing the loading flag is what lets PictureAlbumCheckTask start another load, since
        // it proceeds only when isLoading() is false.
        loader.setListener(null);
        loader.setCacheEmpty(false);
        loader.setLoading(false);
        return param;
    }
}

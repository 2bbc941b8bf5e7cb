/*
 * Decides whether to start a fresh picture load and, if so, loads the first page within this task.
 * This happens only for load type 4, when the layout says the page state's tab needs refreshing
 * and the loader is not already loading. In that case it puts the layout into its loading state,
 * flags the loader as loading and loads pictures from offset 0. The result replaces the task
 * arguments as their single element; it is null when nothing was loaded.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.content.Context;

import com.baidu.searchbox.discovery.picture.proto.PictureProtos;
import com.baidu.searchbox.discovery.picture.utils.PictureAlbumLoader;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class PictureAlbumCheckTask extends Task {
    public static Interceptable $ic;

    public final PictureAlbumLayout layout;
    public final int loadType;
    public final PictureAlbumLayout.AlbumPageState pageState;
    public final PictureAlbumLoader loader;
    public final Context context;

    public PictureAlbumCheckTask(PictureAlbumLayout layout, RunningStatus runningStatus, int loadType,
                                 PictureAlbumLayout.AlbumPageState pageState, PictureAlbumLoader loader,
                                 Context context) {
        super(runningStatus);
        this.layout = layout;
        this.loadType = loadType;
        this.pageState = pageState;
        this.loader = loader;
        this.context = context;
    }

    @Override
    public TaskArgs onExecute(TaskArgs param) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(6789, this, param);
            if (result != null) {
                return (TaskArgs) result.objValue;
            }
        }
        List<PictureProtos.PictureInfo> list = null;
        if (4 == loadType) {
            boolean isValid = PictureAlbumLayout.needsRefresh(layout, pageState.getTab());
            // The loader's loading flag keeps a second load from starting while one is marked in
            // progress. It is set here and cleared to false by PictureAlbumLoadTask, so until that
            // task runs every later check skips the load.
            if (isValid && !loader.isLoading()) {
                PictureAlbumLayout.setLoadingState(layout, true, loader);
                loader.setLoading(true);
                list = loader.loadPictures(context, 0);
            }
        }
        // Clearing first means the outgoing arguments hold exactly one element, the new list or
        // null, whatever they held before.
        param.clearArgs();
        param.setArgs(new Object[]{list});
        return param;
    }
}

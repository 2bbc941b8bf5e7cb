/*
 * For load type 4, refreshes the given tab item, reads cached pictures from offset 0 and passes
 * them on as the single task argument. Any other load type returns the arguments untouched. When
 * the cache gives nothing, the layout is told through onCacheEmpty for the page state's tab and
 * the loader's cache-empty flag is set; PictureAlbumLoadTask later resets that flag to false.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.content.Context;

import com.baidu.searchbox.discovery.picture.proto.PictureProtos;
import com.baidu.searchbox.discovery.picture.utils.PictureAlbumLoader;
import com.baidu.searchbox.ui.viewpager.PagerTabItem;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class PictureAlbumEmptyCheckTask extends Task {
    public static Interceptable $ic;

    public final PictureAlbumLayout layout;
    public final int loadType;
    public final PictureAlbumLoader loader;
    public final Context context;
    public final PictureAlbumLayout.AlbumPageState pageState;
    public final PagerTabItem viewPager;

    public PictureAlbumEmptyCheckTask(PictureAlbumLayout layout, RunningStatus runningStatus, int loadType,
                                      PagerTabItem viewPager, PictureAlbumLoader loader, Context context,
                                      PictureAlbumLayout.AlbumPageState pageState) {
        super(runningStatus);
        this.layout = layout;
        this.loadType = loadType;
        this.viewPager = viewPager;
        this.loader = loader;
        this.context = context;
        this.pageState = pageState;
    }

    @Override
    public TaskArgs onExecute(TaskArgs param) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(6795, this, param);
            if (result != null) {
                return (TaskArgs) result.objValue;
            }
        }
        if (4 == loadType) {
            PictureAlbumLayout.refreshTab(layout, viewPager);
            List<PictureProtos.PictureInfo> list = loader.loadCachedPictures(context, 0);
            // Null and empty results are treated alike. The list is forwarded even when null or
            // empty, and PictureAlbumFetchTask, given such a list for type 4, loads from offset 0
            // instead.
            if (list == null || list.isEmpty()) {
                PictureAlbumLayout.onCacheEmpty(layout, pageState.getTab());
                loader.setCacheEmpty(true);
            }
            param.setArgs(new Object[]{list});
        }
        return param;
    }
}

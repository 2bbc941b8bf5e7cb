/*
 * Loads picture data according to loadType and stores the result as the single task argument. Type
 * 4 reuses a non-empty list already in the arguments and loads from offset 0 only when none is
 * there. Type 1 always reloads from offset 0 and calls onRefreshed when something came back. Type
 * 2 loads from the adapter's current item count and marks the tab's page as loaded. Any exception
 * is printed and swallowed, and param is still returned.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.content.Context;

import com.baidu.searchbox.discovery.picture.utils.PictureAlbumLoader;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class PictureAlbumFetchTask extends Task {
    public static Interceptable $ic;

    public final PictureAlbumLayout layout;
    public final int loadType;
    public final PictureAlbumLoader loader;
    public final Context context;
    public final PictureAlbumLayout.AlbumPageState pageState;

    public PictureAlbumFetchTask(PictureAlbumLayout layout, RunningStatus runningStatus, int loadType,
                                 PictureAlbumLoader loader, Context context, PictureAlbumLayout.AlbumPageState pageState) {
        super(runningStatus);
        this.layout = layout;
        this.loadType = loadType;
        this.loader = loader;
        this.context = context;
        this.pageState = pageState;
    }

    @Override
    public TaskArgs onExecute(TaskArgs param) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(6793, this, param);
            if (result != null) {
                return (TaskArgs) result.objValue;
            }
        }
        try {
            List list = null;
            Object[] args = param.getArgs();
            Object pictureList = args != null && args.length > 0 ? args[0] : null;
            // For load types other than 4, 1 and 2 this incoming list is written back unchanged
            // below.
            list = pictureList != null ? (List) pictureList : null;
            if (4 == loadType) {
                if (list == null || list.isEmpty()) {
                    list = loader.loadPictures(context, 0);
                }
            } else if (1 == loadType) {
                list = loader.loadPictures(context, 0);
                // onRefreshed is skipped when the reload gives null or an empty list.
                if (list != null && list.size() > 0) {
                    loader.onRefreshed();
                }
            } else if (2 == loadType) {
                // Load the next page, starting after the items already shown
                list = loader.loadPictures(context, PictureAlbumLayout.getAdapter(layout).getCount());
                // The page is marked as loaded even when this load returned null or an empty list.
                PictureAlbumLayout.markPageLoaded(layout, pageState.getTab());
            }
            // If a load above throws, these two steps are skipped, so the arguments keep whatever
            // they held on entry.
            param.clearArgs();
            param.setArgs(new Object[]{list});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }
}

/*
 * Applies a loaded picture list to the album layout. It reads the list from the first argument of
 * the incoming TaskArgs. It hands the list, with the page state's tab and the shared loader, to
 * the layout apply method that loadType selects. Whatever the load type, it then refreshes the
 * current tab and marks the layout as loaded. The incoming TaskArgs goes back out unchanged, so
 * the same list is still carried in it.
 */
package com.baidu.searchbox.discovery.picture.widget;

import com.baidu.searchbox.discovery.picture.utils.PictureAlbumLoader;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class PictureAlbumApplyTask extends Task {
    public static Interceptable $ic;

    public final PictureAlbumLayout layout;
    public final int loadType;
    public final PictureAlbumLayout.AlbumPageState pageState;
    public final PictureAlbumLoader loader;

    public PictureAlbumApplyTask(PictureAlbumLayout layout, RunningStatus runningStatus, int loadType,
                                 PictureAlbumLayout.AlbumPageState pageState, PictureAlbumLoader loader) {
        super(runningStatus);
        this.layout = layout;
        this.loadType = loadType;
        this.pageState = pageState;
        this.loader = loader;
    }

    @Override
    public TaskArgs onExecute(TaskArgs param) {
        // If an interceptor is installed and returns a non-null result, that result's object is
        // returned and none of the body below runs.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(6791, this, param);
            if (result != null) {
                return (TaskArgs) result.objValue;
            }
        }
        Object[] args = param.getArgs();
        // A null args array, an empty one or a null first element all give a null list here
        // instead of an exception, and that null list is what the apply methods receive.
        Object pictureList = args != null && args.length > 0 ? args[0] : null;
        List list = pictureList != null ? (List) pictureList : null;
        // Load types other than 4, 1 and 2 skip the apply step but still reach the tab refresh and
        // the loaded flag below.
        if (4 == loadType) {
            PictureAlbumLayout.applyTabData(layout, list, pageState.getTab(), loader);
        } else if (1 == loadType) {
            PictureAlbumLayout.applyPullDownData(layout, list, pageState.getTab(), loader);
        } else if (2 == loadType) {
            PictureAlbumLayout.applyPullUpData(layout, list, pageState.getTab(), loader);
        }
        PictureAlbumLayout.refreshTab(layout, PictureAlbumLayout.getCurrentTab(layout));
        PictureAlbumLayout.setLoaded(layout, true);
        return param;
    }
}

/*
 * Receives the folder list from a favor database query, puts the root folder's label at the front,
 * and opens a DirChooserDialog on the edit activity with currentDir preselected.
 */
package com.baidu.searchbox.bookmark;

import com.baidu.searchbox.R;
import com.baidu.searchbox.sync.business.favor.db.FavorCallback;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public class DirListCallback implements FavorCallback<List<String>> {
    public static Interceptable $ic;

    public final FavorBaseEditActivity activity;
    public final String currentDir;

    public DirListCallback(FavorBaseEditActivity activity, String currentDir) {
        this.activity = activity;
        this.currentDir = currentDir;
    }

    @Override
    public void onResult(List<String> data) {
        showDirChooser(data);
    }

    public void showDirChooser(List<String> dirList) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41466, this, dirList) != null) {
            return;
        }
        // Inserting at index 0 changes the caller's list. That list must support add and must
        // really be an ArrayList, because it is cast before being handed to newInstance.
        dirList.add(0, this.activity.getResources().getString(R.string.favor_root_dir));
        DirChooserDialog dialog = DirChooserDialog.newInstance((ArrayList) dirList, currentDir);
        dialog.show(activity.getFragmentManager(), DirChooserDialog.class.getName());
    }
}

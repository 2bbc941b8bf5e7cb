/*
 * Row tap handler of the folder chooser. It highlights the tapped row in the dialog's adapter and
 * stores that row's folder name as the dialog's selected folder.
 */
package com.baidu.searchbox.bookmark;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class DirItemClickListener implements AdapterView.OnItemClickListener {
    public static Interceptable $ic;

    public final DirChooserDialog dialog;

    public DirItemClickListener(DirChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = parent;
            args[1] = view;
            args[2] = position;
            args[3] = id;
            if (interceptable.invokeCommon(41491, this, args) != null) {
                return;
            }
        }
        // This is cleared first, so a missing adapter or a position beyond the adapter's list
        // leaves "" rather than the earlier choice. MoveClickListener then passes "" on, since its
        // root fallback only replaces null.
        dialog.setSelectedDir("");
        if (dialog.getAdapter() != null) {
            dialog.getAdapter().setSelectedPosition(position);
            List<String> dirList = dialog.getAdapter().getDirs();
            // With three folders and position 1, the stored value is dirList.get(1).
            if (dirList != null && dirList.size() > 0 && position < dirList.size()) {
                dialog.setSelectedDir(dirList.get(position));
            }
        }
    }
}

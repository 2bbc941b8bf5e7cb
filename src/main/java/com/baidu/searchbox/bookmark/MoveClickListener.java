/*
 * Move button handler of the folder chooser. It closes the dialog and passes the selected folder
 * to the host activity when that activity implements DirSelectListener.
 */
package com.baidu.searchbox.bookmark;

import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class MoveClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final DirChooserDialog dialog;

    public MoveClickListener(DirChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41495, this, v) != null) {
            return;
        }
        this.dialog.dismiss();
        if (this.dialog.getActivity() != null && this.dialog.getActivity() instanceof DirChooserDialog.DirSelectListener) {
            // A null selection becomes the root folder label, while an empty string is passed on
            // unchanged.
            if (this.dialog.getSelectedDir() == null) {
                this.dialog.setSelectedDir(this.dialog.getString(R.string.favor_root_dir));
            }
            ((DirChooserDialog.DirSelectListener) this.dialog.getActivity()).onDirChosen(this.dialog.getSelectedDir());
        }
    }
}

/*
 * Handles a tap on one grid cell's delete icon: it looks up the selected image at the stored
 * position in the shared selection and hands it to the adapter for removal.
 */
package com.baidu.searchbox.ugc.album;

import android.view.View;

import com.baidu.searchbox.ugc.model.ImageStruct;
import com.baidu.searchbox.ugc.util.ImageSelection;

public class DeleteClickListener implements View.OnClickListener {

    public final ImageChooseAdapter adapter;
    public final int position;

    public DeleteClickListener(ImageChooseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.removeImage(ImageSelection.getSelectedImages().get(position));
    }

}

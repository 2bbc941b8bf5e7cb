/*
 * Opens LocalPhotoPreviewActivity for a tapped album image, passing its position, the source tag
 * "album" and the host's single-select flag, and starts it for a result on the host's context.
 */
package com.baidu.searchbox.ugc.album;

import android.content.Intent;
import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ugc.activity.LocalPhotoPreviewActivity;
import com.baidu.searchbox.ugc.model.ImageStruct;
import com.baidu.searchbox.ugc.util.ImageSelection;

/**
 * 进入大图预览
 */
public class PhotoPreviewClickListener implements View.OnClickListener {

    public final MediaGridAdapter host;
    public final ImageStruct image;
    public final int position;

    public PhotoPreviewClickListener(MediaGridAdapter host, ImageStruct image, int position) {
        this.host = host;
        this.image = image;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Both tests reduce to one rule: the selection is full and this image is not in it; only
        // then is the preview refused with the max-photos toast.
        if (ImageSelection.getSelectedCount() == ImageSelection.maxSelectedCount &&
            !(ImageSelection.getSelectedCount() == ImageSelection.maxSelectedCount && ImageSelection.getSelectedImages().contains(image))) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), MediaGridAdapter.getContext(host).getString(R.string.ugc_album_selected_max_photos)).show();
            return;
        }
        Intent intent = new Intent(MediaGridAdapter.getContext(host), LocalPhotoPreviewActivity.class);
        // When isShowCamera is true the sent position is one lower, so grid position 5 is sent as
        // 4.
        if (MediaGridAdapter.isShowCamera(host)) {
            intent.putExtra("position", position - 1);
        } else {
            intent.putExtra("position", position);
        }
        intent.putExtra("from", "album");
        intent.putExtra("isSupportSingle",MediaGridAdapter.isSingleSelect(host));
        MediaGridAdapter.getContext(host).startActivityForResult(intent, 0x8002);
    }

}

/*
 * Toggles a grid image in the shared ImageSelection store and updates that cell's check box,
 * number badge and shadow at once. It then tells the host's listener the new count and redraws the
 * whole grid. Selecting is refused with a toast when the store is already at maxSelectedCount or
 * the image fails ImageSelection.isValidImage.
 */
package com.baidu.searchbox.ugc.album;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ugc.model.ImageStruct;
import com.baidu.searchbox.ugc.util.ImageSelection;
import com.baidu.searchbox.ugc.util.ThemeUtils;

/**
 * 点击图片选中图片
 */
public class PhotoSelectClickListener implements View.OnClickListener {

    public final MediaGridAdapter host;
    public final MediaGridAdapter.ItemHolder viewHolder;
    public final ImageStruct image;

    public PhotoSelectClickListener(MediaGridAdapter host, ImageStruct image, MediaGridAdapter.ItemHolder viewHolder) {
        this.host = host;
        this.image = image;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        if (!ImageSelection.isSelected(image)) {
            if (ImageSelection.getSelectedCount() >= ImageSelection.maxSelectedCount) {
                ToastBuilder.makeText(AppContextHolder.getAppContext(), MediaGridAdapter.getContext(host).getString(R.string.ugc_album_selected_max_photos)).show();
            } else {
                if (ImageSelection.isValidImage(image)) {
                    // In multi-select mode the badge shows a number from getIndexOf, which is read
                    // before the image is added below.
                    if (!MediaGridAdapter.isSingleSelect(host)) {
                        ThemeUtils.setImageResource(viewHolder.checkBox , R.drawable.ugc_select_icon_bg);
                        viewHolder.selectNumber.setVisibility(View.VISIBLE);
                        viewHolder.selectNumber.setText("" + MediaGridAdapter.getIndexOf(host, image.path));
                    } else {
                        // Single-select mode empties the store first, so after the add it holds
                        // only this image.
                        ImageSelection.clear();
                        ThemeUtils.setImageResource(viewHolder.checkBox , R.drawable.ugc_selected_icon);
                    }
                    ImageSelection.add(image);
                    Animation animation = AnimationUtils.loadAnimation(MediaGridAdapter.getContext(host), R.anim.ugc_checkshake);
                    viewHolder.selectCircle.startAnimation(animation);
                    viewHolder.selectedShadow.setVisibility(View.VISIBLE);
                    // The listener is optional and receives the count after this change.
                    if (host.listener != null) {
                        host.listener.onSelectionChanged(ImageSelection.getSelectedCount());
                    }
                    host.notifyDataSetChanged();
                } else {
                    ToastBuilder.makeText(AppContextHolder.getAppContext(), MediaGridAdapter.getContext(host).getString(R.string.ugc_album_select_photo_not_accord)).show();
                }
            }
        } else {
            // Deselecting needs no checks; the cell's marks are cleared directly, and the count
            // after removal is reported.
            ImageSelection.remove(image);

            ThemeUtils.setImageResource(viewHolder.checkBox , R.drawable.ugc_unselect_icon_bg);
            viewHolder.selectedShadow.setVisibility(View.GONE);
            viewHolder.selectNumber.setVisibility(View.GONE);
            if (host.listener != null) {
                host.listener.onSelectionChanged(ImageSelection.getSelectedCount());
            }
            host.notifyDataSetChanged();
        }
    }

}

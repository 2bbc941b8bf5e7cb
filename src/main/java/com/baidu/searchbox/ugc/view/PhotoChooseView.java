package com.baidu.searchbox.ugc.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.ugc.activity.LocalAlbumActivity;
import com.baidu.searchbox.ugc.activity.LocalPhotoPreviewActivity;
import com.baidu.searchbox.ugc.album.ImageChooseAdapter;

/**
 * The pictures picked for a post, three a row, with an add cell while more may be picked. The add
 * cell opens the album and a picture opens its preview, both for a result to the host screen.
 */
public class PhotoChooseView extends GridView implements AdapterView.OnItemClickListener,
        ImageChooseAdapter.SelectionListener {
    public static final int COLUMNS = 3;

    public ImageChooseAdapter adapter;
    public Activity activity;
    public PhotoChooseListener listener;

    public interface PhotoChooseListener {
        void onAddPhotoRequested();

        void onPhotoListChanged();
    }

    public PhotoChooseView(Context context) {
        this(context, null);
    }

    public PhotoChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int spacing = DisplayUtils.dip2px(context, 5);
        setNumColumns(COLUMNS);
        setHorizontalSpacing(spacing);
        setVerticalSpacing(spacing);
        adapter = new ImageChooseAdapter(context, spacing, COLUMNS);
        adapter.setListener(this);
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    /** The screen that starts the album and the preview and gets their results. */
    public void setCallback(Activity activity) {
        this.activity = activity;
    }

    public void setListener(PhotoChooseListener listener) {
        this.listener = listener;
    }

    @Override
    public ImageChooseAdapter getAdapter() {
        return adapter;
    }

    /** Shows the selection again, as it may have changed in the album or the preview. */
    public void refreshPhotos() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectionEmpty() {
        if (listener != null) {
            listener.onPhotoListChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity == null) {
            return;
        }
        Intent intent;
        int requestCode;
        if (adapter.isAddItem(position)) {
            if (listener != null) {
                listener.onAddPhotoRequested();
            }
            intent = new Intent(activity, LocalAlbumActivity.class);
            intent.putExtra("from", 0);
            requestCode = 32769;
        } else {
            intent = new Intent(activity, LocalPhotoPreviewActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("from", "publish");
            requestCode = 32770;
        }
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.ugc_slide_bottom_in, 0);
    }
}

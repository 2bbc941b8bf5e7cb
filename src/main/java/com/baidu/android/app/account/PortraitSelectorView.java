/*
 * Shows a grid of head portraits and keeps at most one selected. init fills the adapter with
 * PortraitDataManager's local data, then adds whatever a network refresh returns. Clicks toggle
 * the selection, keeping the position in the adapter and the chosen PortraitInfo in the manager,
 * and tell the ISelectedChangeListener whether anything is selected. getSelectedImg turns the
 * manager's selected PortraitInfo into a standalone Bitmap, decoding a local resource or taking
 * the decoded image from the Fresco pipeline.
 */
package com.baidu.android.app.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.baidu.android.app.account.adapter.PortraitSettingGridAdapter;
import com.baidu.android.app.account.data.PortraitDataManager;
import com.baidu.android.app.account.event.ISelectedChangeListener;
import com.baidu.searchbox.account.R;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.List;

public class PortraitSelectorView extends LinearLayout {

    public Context mContext;
    public GridView mGridView;
    public PortraitSettingGridAdapter mGridAdapter;
    public PortraitDataManager mPortraitManager;
    public PortraitGridImageView.PortraitInfo mSelectedPortraitInfo;
    public ISelectedChangeListener mSelectedChangeListener;

    public PortraitSelectorView(Context context) {
        super(context);
        mContext = context;
        init(mContext);
    }

    public PortraitSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(mContext);
    }

    /**
     * Returns null when nothing is selected, when a net entry has an empty URL, or when no decoded
     * bitmap is available.
     */
    public Bitmap getSelectedImg() {
        Bitmap selectedBmp = null;
        PortraitGridImageView.PortraitInfo portraitInfo = mPortraitManager.getSelectPortraitInfo();
        if (portraitInfo == null) {
            return null;
        }
        if (portraitInfo.mPortraitType == PortraitGridImageView.PortraitType.local) {
            selectedBmp = BitmapFactory.decodeResource(getResources(), portraitInfo.resID);
        } else if (portraitInfo.mPortraitType == PortraitGridImageView.PortraitType.net
                && !TextUtils.isEmpty(portraitInfo.netUrl)){
            DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                    .fetchDecodedImage(ImageRequest.fromUri(Uri.parse(portraitInfo.netUrl)), getContext());
            CloseableReference<CloseableImage> reference = null;
            try {
                // The result is read at once, not waited for, so it holds an image only if the
                // pipeline already has one ready; otherwise reference is null.
                reference = dataSource.getResult();
                if (reference != null) {
                    CloseableImage image = reference.get();
                    if (image != null && image instanceof CloseableBitmap) {
                        Bitmap bitmap = ((CloseableBitmap) image).getUnderlyingBitmap();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            // Copy so the bitmap stays usable after the reference is closed.
                            if (bitmap.getConfig() == null) {
                                // getConfig can be null for formats outside the public configs, so
                                // the mutable copy falls back to ARGB_8888.
                                selectedBmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                            } else {
                                selectedBmp = bitmap.copy(bitmap.getConfig(), true);
                            }
                        }
                    }
                }
            } finally {
                // Closing the source and the reference releases the pipeline's image; the copy
                // made above stays valid.
                dataSource.close();
                CloseableReference.closeSafely(reference);
            }
        }

        return selectedBmp;
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.sbaccount_head_portrait_setting_gridview, this);
        mPortraitManager = new PortraitDataManager(mContext);
        mGridAdapter = new PortraitSettingGridAdapter(mContext);
        mGridAdapter.addDatas(mPortraitManager.getData());
        mPortraitManager.refreshNetData(new PortraitDataManager.OnLoadPortraitListener() {
            @Override
            public void refresh(List<PortraitDataManager.HeadPortraitData> datas) {
                // A null or empty refresh leaves the grid as it is.
                if (datas != null && datas.size() > 0) {
                    mGridAdapter.addDatas(datas);
                }
            }
        });
        mGridView = (GridView) findViewById(R.id.head_portrait_setting_grid);
        mGridView.setAdapter(mGridAdapter);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast requires the adapter to produce PortraitGridImageView cells.
                PortraitGridImageView subView = (PortraitGridImageView) view;
                PortraitGridImageView.PortraitInfo portraitInfo = subView.getIconInfo();

                // A second click on the selected cell clears the selection; a click on another
                // cell moves it. Clicks on 3, 3, 5 report true, false, true and leave 5 selected.
                if (mGridAdapter.mSelectedImagePosition == position) {
                    mGridAdapter.mSelectedImagePosition = -1;
                    mPortraitManager.setSelectPortraitInfo(null);
                    if (mSelectedChangeListener != null) {
                        mSelectedChangeListener.onSelectedChange(false);
                    }
                } else {
                    mGridAdapter.mSelectedImagePosition = position;
                    mPortraitManager.setSelectPortraitInfo(portraitInfo);
                    if (mSelectedChangeListener != null) {
                        mSelectedChangeListener.onSelectedChange(true);
                    }
                }
                // Redraws the cells so each one shows the new selected position.
                mGridAdapter.notifyDataSetChanged();
            }
        });
    }

    public void setSelectedChangeListener(ISelectedChangeListener listener) {
        mSelectedChangeListener = listener;
    }

    /**
     * The selection listener under the name the portrait page uses.
     */
    public interface SelectedChageListener extends ISelectedChangeListener {
    }

    public void removeSelectedChangeListener() {
        mSelectedChangeListener = null;
    }
}

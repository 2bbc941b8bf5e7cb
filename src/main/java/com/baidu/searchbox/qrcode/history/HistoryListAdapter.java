/*
 * Feeds the scan history ListView from a list of BarcodeInfo records. getView inflates a row only
 * when it gets no recycled view, keeps the row's child views in a ViewHolder tag, and attaches the
 * shared click and long-click listeners. It then picks one of three bind methods by barcode type
 * to fill in the icon, title and time. Each pass also stores the row's position on the row under a
 * layout-id key. After clearCache empties and drops the list, getCount reports 0.
 */
package com.baidu.searchbox.qrcode.history;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.qrcode.BarcodeType;
import com.baidu.searchbox.qrcode.utils.ResUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

/**
 * 适配器，用于实现扫码历史界面
 *
 */
public class HistoryListAdapter extends BaseAdapter {

    public static Interceptable $ic;

    public static final String IMAGE_HISTORY = "ImageHistory";
    public Context context;
    /**
     * Raw list whose elements are cast to BarcodeInfo when read. It is null after clearCache, and
     * getCount and getItem check for that.
     */
    public List items;
    /** item点击时的回调 */
    public View.OnClickListener clickListener;
    /** item长按时的回调 */
    public View.OnLongClickListener longClickListener;

    /** 缩略图宽度 */
    public int imageWidth;
    /** 缩略图高度 */
    public int imageHeight;

    /**
     * Thumbnail sizes are read once here from dimension resources looked up by name, converted to
     * whole pixels for the screen density.
     */
    public HistoryListAdapter(Context context, List items, View.OnClickListener clickListener,
                              View.OnLongClickListener longClickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;

        // 加载缩略图大小配置
        Resources res = context.getResources();
        imageWidth = res.getDimensionPixelSize(
                ResUtils.getDimenResId(context, "barcode_history_imagewidth"));
        imageHeight =
                res.getDimensionPixelSize(
                        ResUtils.getDimenResId(context, "barcode_history_imageheight"));
    }

    /**
     * 绘制二维码的item
     */
    private void bindQrCodeItem(Context context, int position, View convertView,
                                BarcodeInfo barcodeInfo) {
        // When the static $ic hook is set and returns non-null, this body is skipped and the row
        // is left unbound. Every method here except the constructor opens with the same check.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = context;
            args[1] = position;
            args[2] = convertView;
            args[3] = barcodeInfo;
            if (interceptable.invokeCommon(38698, this, args) != null) {
                return;
            }
        }
        // The holder exists only because getView set it as the tag when it inflated the row, so
        // this must run on a view made there.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        int thumbnail = ResUtils.getDrawableResId(context, "barcode_history_qrcode");
        // QR and bar code rows tag the thumbnail with the Integer position, while image rows tag
        // it with the image key path. Code that reads this tag must handle both types.
        holder.thumbnail.setTag(position);
        holder.thumbnail.setImageResource(thumbnail);
        String title = barcodeInfo.getDisplayName();
        // Falls back to the raw content when the display name is null or empty. For example, a
        // record with no name and content 12345 shows 12345 as its title.
        if (TextUtils.isEmpty(title)) {
            title = barcodeInfo.getContent();
        }

        holder.titleView.setText(title);
        holder.timeView.setText(barcodeInfo.getDisplayTime(context));
    }

    /**
     * 绘制条形码的item
     */
    private void bindBarCodeItem(Context context, int position, View convertView,
                                 BarcodeInfo barcodeInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = context;
            args[1] = position;
            args[2] = convertView;
            args[3] = barcodeInfo;
            if (interceptable.invokeCommon(38699, this, args) != null) {
                return;
            }
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Same steps as bindQrCodeItem; only the icon resource name differs.
        int thumbnail = ResUtils.getDrawableResId(context, "barcode_history_barcode");
        holder.thumbnail.setTag(position);
        holder.thumbnail.setImageResource(thumbnail);
        String title = barcodeInfo.getDisplayName();
        if (TextUtils.isEmpty(title)) {
            title = barcodeInfo.getContent();
        }

        holder.titleView.setText(title);
        holder.timeView.setText(barcodeInfo.getDisplayTime(context));
    }

    /**
     * 绘制拍照识别的item
     */
    private void bindImageItem(Context context, int position, View convertView,
                               BarcodeInfo barcodeInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = context;
            args[1] = position;
            args[2] = convertView;
            args[3] = barcodeInfo;
            if (interceptable.invokeCommon(38700, this, args) != null) {
                return;
            }
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Image rows get a fixed title string instead of per-record text. The ID is looked up
        // through the context field, which getView passes in as the parameter anyway.
        int historyTitle = ResUtils.getStringResId(this.context, "barcode_image_history");
        // 设置为图片的key
        holder.thumbnail.setTag(barcodeInfo.getImageKeyPath());
        // The int overload of setText loads the string resource with that ID.
        holder.titleView.setText(historyTitle);
        holder.timeView.setText(barcodeInfo.getDisplayTime(context));
    }

    /**
     * 清空内部缓存
     */
    public void clearCache() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(38701, this) == null) {
            // Empties the list object currently held before dropping the reference, so the list
            // given to the constructor is cleared too. Afterwards getCount returns 0 and getItem
            // returns null.
            items.clear();
            items = null;
        }
    }

    @Override
    public int getCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(38702, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(38703, this, position);
            if (result != null) {
                return result.objValue;
            }
        }
        // The position is not range-checked, so an out-of-range index throws from List.get.
        return items == null ? null : (BarcodeInfo) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(38704, this, position);
            if (result != null) {
                return result.longValue;
            }
        }
        // Item IDs are just positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = position;
            args[1] = convertView;
            args[2] = parent;
            InterceptResult result = interceptable.invokeCommon(38705, this, args);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        // A row is inflated and wired only when the ListView supplies no recycled view. Recycled
        // rows already carry their holder, background and listeners.
        if (convertView == null) {
            int resource = ResUtils.getLayoutResId(context, "barcode_history_list_item");
            convertView = LayoutInflater.from(context).inflate(resource, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(ResUtils.getIdResId(
                    context, "barcode_title"));
            holder.contentView = (TextView) convertView.findViewById(ResUtils.getIdResId(
                    context, "barcode_content"));
            holder.moreView = (ImageView) convertView.findViewById(ResUtils.getIdResId(
                    context, "barcode_more"));
            holder.timeView = (TextView) convertView.findViewById(ResUtils.getIdResId(
                    context, "time_interval"));
            holder.thumbnail = (ImageView) convertView.findViewById(ResUtils.getIdResId(
                    context, "barcode_historyimage"));
            // 设置背景
            convertView.setBackgroundResource(ResUtils
                    .getDrawableResId(context, "barcode_list_item_selector"));
            convertView.setTag(holder);
            // 设置点击事件 & 长按事件
            convertView.setOnClickListener(clickListener);
            convertView.setOnLongClickListener(longClickListener);
        }

        // Dispatch by type: BAR_CODE and IMAGE_CODE have their own binders, and every other type
        // is drawn as a QR code row.
        BarcodeInfo barcodeInfo = (BarcodeInfo) items.get(position);
        if (barcodeInfo.getBarcodeType() == BarcodeType.BAR_CODE) {
            bindBarCodeItem(context, position, convertView, barcodeInfo);
        } else if (barcodeInfo.getBarcodeType() == BarcodeType.IMAGE_CODE) {
            bindImageItem(context, position, convertView, barcodeInfo);
        } else {
            bindQrCodeItem(context, position, convertView, barcodeInfo);
        }

        // 保存position的值
        final int layoutId =
                ResUtils.getLayoutResId(context, "barcode_history_list_item");
        // Using the layout resource ID as the key meets View.setTag(int, Object)'s need for a
        // resource ID, and getTag on the same ID reads the position back. It is rewritten on every
        // bind because recycled rows move between positions.
        convertView.setTag(layoutId, position);
        return convertView;
    }

}

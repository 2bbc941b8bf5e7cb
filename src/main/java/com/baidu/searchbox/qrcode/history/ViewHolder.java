/*
 * Holds the child views of one history row, found once in HistoryListAdapter.getView and kept as
 * the row's tag so that recycled rows skip findViewById.
 */
package com.baidu.searchbox.qrcode.history;

import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.titan.runtime.Interceptable;

/**
 * 扫码历史列表页中adapter 中getview 方法实现时用来存放子视图的一个类。
 *
 */
public class ViewHolder {

    public static Interceptable $ic;

    /** 缩略图 */
    public ImageView thumbnail;

    /** 标题视图 */
    public TextView titleView;
    /** 内容视图 */
    public TextView contentView;
    /** 更多图标 */
    public ImageView moreView;

    /** 时间间隔 */
    public TextView timeView;

}

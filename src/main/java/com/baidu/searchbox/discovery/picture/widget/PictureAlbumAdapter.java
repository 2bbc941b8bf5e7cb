/*
 * Supplies a ListView with PictureInfo items held in an in-memory linked list, and shows each item
 * through a PictureAlbumView. addDatas appends to that list and clear empties it, and both then
 * call notifyDataSetChanged so the list redraws; getCount, getItem and getView read the same list.
 * Each method other than the constructor first checks the static $ic hook, and when the hook
 * returns a non-null result, the method uses that result and skips its own body.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.searchbox.discovery.picture.proto.PictureProtos.PictureInfo;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.LinkedList;
import java.util.List;

/**
 * Listview的适配器，用于显示项目条目
 */
public class PictureAlbumAdapter extends BaseAdapter {
    /**
     * When set, each method passes its call here first; for void methods any non-null return ends
     * the call early.
     */
    public static Interceptable $ic;

    // context对象
    public Context mContext;
    // datas数据集
    public LinkedList<PictureInfo> mDatas = new LinkedList<>();

    public PictureAlbumAdapter(Context context) {
        mContext = context;
    }

    /**
     * 增加数据到数据源
     */
    public void addDatas(List<PictureInfo> datas) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(6773, this, datas) != null) {
            return;
        }
        // Null or empty input returns without notifying, so views are not refreshed for nothing.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 获取数据源
     * @return 返回数据源
     */
    public List<PictureInfo> getDataList() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6772, this);
            if (result != null) {
                return (List<PictureInfo>) result.objValue;
            }
        }
        // Returns the live list itself, so a caller that changes it must call notifyDataSetChanged
        // itself.
        return mDatas;
    }

    /**
     * 清空数据源
     */
    public void clear() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(6774, this) != null) {
            return;
        }
        // Like addDatas, this calls notifyDataSetChanged.
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6775, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(6776, this, position);
            if (result != null) {
                return result.objValue;
            }
        }
        // An out-of-range position, for example -1 or a value equal to the count, gives null
        // instead of throwing.
        if (position < 0 || position >= getCount()) {
            return null;
        }

        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(6777, this, position);
            if (result != null) {
                return result.longValue;
            }
        }
        // Unless the hook answers, every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] os = new Object[4];
            os[0] = position;
            os[1] = convertView;
            os[2] = parent;
            InterceptResult result = interceptable.invokeCommon(6778, this, os);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        PictureAlbumView albumView;
        // The cast below assumes any recycled view passed back to this adapter was created here as
        // a PictureAlbumView.
        if (null == convertView) {
            albumView = new PictureAlbumView(mContext);
        } else {
            albumView = (PictureAlbumView) convertView;
        }

        // Unlike getItem, this does no bounds check, so a position outside mDatas throws
        // IndexOutOfBoundsException.
        albumView.setData(mDatas.get(position));

        return albumView;
    }

}

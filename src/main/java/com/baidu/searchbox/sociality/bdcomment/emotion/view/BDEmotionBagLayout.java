/*
 * One page of emotion icons, seven to a row. setEmotionList fills the name list that the inner
 * adapter reads, and getView shows each name's classic-type image with the name as its content
 * description. A tap passes that name to the shared EmotionKeyboardHelper, which writes it into
 * whichever comment box is attached.
 */
package com.baidu.searchbox.sociality.bdcomment.emotion.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.baidu.searchbox.sociality.bdcomment.emotion.utils.EmotionKeyboardHelper;
import com.baidu.searchbox.sociality.bdcomment.emotion.utils.EmotionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the emotion panel: a grid of emotion images; a tap writes the emotion into the open
 * comment box.
 */
public class BDEmotionBagLayout extends GridView implements AdapterView.OnItemClickListener {
    /**
     * The adapter reads this list directly, so changes must go through setEmotionList, which also
     * notifies the grid.
     */
    private final List<String> mEmotionNames = new ArrayList<>();
    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mEmotionNames.size();
        }

        @Override
        public Object getItem(int position) {
            return mEmotionNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused when it is an ImageView; otherwise a new one is made from
            // the grid's context.
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
            int resId = EmotionUtils.getEmotionResId(EmotionUtils.EmotionType.EMOTION_CLASSIC_TYPE,
                    mEmotionNames.get(position));
            if (resId != -1) {
                view.setImageResource(resId);
            }
            view.setContentDescription(mEmotionNames.get(position));
            return view;
        }
    };

    public BDEmotionBagLayout(Context context) {
        super(context);
        setNumColumns(7);
        setAdapter(mAdapter);
        setOnItemClickListener(this);
    }

    /**
     * The names are copied into the view's own list, so later changes to the caller's list do not
     * reach the grid.
     */
    public void setEmotionList(List<String> names) {
        mEmotionNames.clear();
        mEmotionNames.addAll(names);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same list the adapter draws from, so the tapped cell and the
        // written name match.
        EmotionKeyboardHelper.with(getContext()).onEmotionClick(mEmotionNames.get(position));
    }
}

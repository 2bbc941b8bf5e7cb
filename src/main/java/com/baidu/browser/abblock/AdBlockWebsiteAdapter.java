/*
 * Array adapter that draws each item as one text row, in one of two styles chosen by the layout id
 * given at construction. The checked-item layout gets a CheckedTextView with a checkbox drawable
 * on its left; any other layout gets a plain TextView. Both share one text color, background and
 * fixed row height.
 */
package com.baidu.browser.abblock;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;

public class AdBlockWebsiteAdapter<T> extends ArrayAdapter<T> {

    public int layoutResId;

    /**
     * The same id is the layout getView inflates and decides which row style is used.
     */
    public AdBlockWebsiteAdapter(Context context, int textViewResId) {
        super(context, textViewResId);
        layoutResId = textViewResId;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, e.g. the third row has id 2.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout view;
        // A new row wraps the inflated layout in a LinearLayout, and a recycled row is cast back,
        // so convertView must come from this adapter.
        if (convertView == null) {
            view = new LinearLayout(getContext());
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(layoutResId, view, true);
        } else {
            view = (LinearLayout) convertView;
        }

        // The height is set again on every call, for new and recycled rows alike.
        int height = getContext().getResources().getDimensionPixelOffset(
                R.dimen.search_ad_block_website_item_height);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height));

        // Each item is cast to CharSequence, so T must be one, such as String.
        CharSequence resultString = (CharSequence) getItem(position);

        if (layoutResId == R.layout.adblock_checked_item_view) {
            CheckedTextView listView = (CheckedTextView) view.findViewById(
                    R.id.id_ad_block_website_item_manage);
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.ad_block_checkbox);
            // Compound drawables need bounds before use; this sizes it to its minimum width and
            // height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            listView.setCompoundDrawables(drawable, null, null, null);
            int drawablePadding = getContext().getResources().getDimensionPixelOffset(R.dimen.dimens_12dp);
            listView.setCompoundDrawablePadding(drawablePadding);
            listView.setBackgroundDrawable(getContext().getResources().getDrawable(
                    R.drawable.ad_block_list_item_bg));
            listView.setTextColor(getContext().getResources().getColor(
                    R.color.adblock_setting_text_color));
            listView.setText(resultString);
        } else {
            TextView listView = (TextView) view.findViewById(R.id.id_ad_block_website_item_text);
            listView.setTextColor(getContext().getResources().getColor(
                    R.color.adblock_setting_text_color));
            listView.setBackgroundDrawable(getContext().getResources().getDrawable(
                    R.drawable.ad_block_list_item_bg));
            listView.setText(resultString);
        }

        return view;
    }
}

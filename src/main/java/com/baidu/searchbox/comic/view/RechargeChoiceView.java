/*
 * Single-choice grid of recharge products. setData stores the array, attaches a ChoiceAdapter once
 * and reports the first product to the ChooseListener. The adapter inflates one cell per product
 * and binds description and price through an ItemHolder kept in the view's tag. The first time
 * position 0 is built it is drawn checked and stored as selectedView; after that,
 * ChoiceItemClickListener moves the check and selectedView on each tap. onMeasure lets the grid
 * grow to the height of all its rows.
 */
package com.baidu.searchbox.comic.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.comic.model.RechargeInfo;

public class RechargeChoiceView extends GridView {
    public ChoiceAdapter adapter;
    public Context mContext;
    public RechargeInfo.RechargeProduct[] items;
    /**
     * This is the cell currently drawn checked. Its tag must be an ItemHolder, because the click
     * listener casts it.
     */
    public View selectedView;
    /**
     * Stays true until position 0 is first bound; it is not reset when setData is called again.
     */
    public boolean mInitialized = true;
    public ChooseListener chooseListener;

    public interface ChooseListener {
        public void onChoose(RechargeInfo.RechargeProduct item);
    }

    public RechargeChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setChoiceMode(CHOICE_MODE_SINGLE);
        this.setOnItemClickListener(new ChoiceItemClickListener(this));
    }

    public void setData(RechargeInfo.RechargeProduct[] items) {
        this.items = items;
        if (adapter == null) {
            adapter = new ChoiceAdapter();
            setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        // Requires a listener set beforehand and at least one item. The first product is reported
        // as chosen to match the cell checked on first layout.
        chooseListener.onChoose(this.items[0]);
    }

    public void setChooseListener(ChooseListener l) {
        chooseListener = l;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size lets the grid measure every row instead of capping its height.
        // Shifting right by two keeps the value inside the size bits, because MeasureSpec keeps
        // the mode in the top two bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }


    class ItemHolder {
        public View itemView;
        public TextView descView;
        public TextView priceView;

        public ItemHolder(View view) {
            itemView = view;
            descView = (TextView) view.findViewById(R.id.desc);
            priceView = (TextView) view.findViewById(R.id.price);
            descView.setTextColor(getResources().getColor(R.color.comic_black));
            priceView.setTextColor(getResources().getColor(R.color.comic_black));
        }

        public void bind(RechargeInfo.RechargeProduct item) {
            descView.setText(item.getDesc());
            priceView.setText(item.getPrice() + "元");
        }

        /**
         * Checked and unchecked differ only in background and bold typeface; the text colour is
         * the same in both.
         */
        public void setChecked(boolean checked) {
            if (checked) {
                itemView.setBackground(getResources().getDrawable(
                        R.drawable.comic_recharge_item_selected));
                descView.setTextColor(getResources().getColor(R.color.comic_black));
                priceView.setTextColor(getResources().getColor(R.color.comic_black));
                descView.setTypeface(null, Typeface.BOLD);
                priceView.setTypeface(null, Typeface.BOLD);
            } else {
                descView.setTextColor(getResources().getColor(R.color.comic_black));
                priceView.setTextColor(getResources().getColor(R.color.comic_black));
                itemView.setBackground(getResources().getDrawable(
                        R.drawable.comic_recharge_item));
                descView.setTypeface(null, Typeface.NORMAL);
                priceView.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    private class ChoiceAdapter extends BaseAdapter {
        public LayoutInflater mInflater = LayoutInflater.from(mContext);

        public ChoiceAdapter() {
        }

        @Override
        public int getCount() {
            return items != null ? items.length : 0;
        }

        @Override
        public Object getItem(int position) {
            return items != null ? items[position] : null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.comic_recharge_value_layout,
                        parent, false);
            }
            // A fresh holder is built and re-tagged even for recycled views, so the tag always
            // matches the cell's current content.
            ItemHolder holder = new ItemHolder(convertView);
            convertView.setTag(holder);
            holder.bind(items[position]);
            if (mInitialized && position == 0) {
                holder.setChecked(true);
                mInitialized = false;
                selectedView = convertView;
            }
            return convertView;
        }
    }
}

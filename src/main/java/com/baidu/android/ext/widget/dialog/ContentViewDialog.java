/*
 * Builds a dialog body from an optional view supplied by a subclass, stacked over a ListView of
 * the builder's items, and hands that body to the builder's custom panel when the dialog is first
 * created. ContentViewDialogBuilder collects items through addItem. onCreate builds the body and
 * then calls updateContent, which binds a new adapter and click listener over the builder's item
 * list. Each row is drawn as a plain TextView whose colour follows the dialog's day mode.
 */
package com.baidu.android.ext.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog whose body is a view made by createContentView, followed by a list of items that the
 * builder collects; updateContent redraws that list.
 */
public class ContentViewDialog extends BaseDialog {
    private ListView mItemList;

    public ContentViewDialog(Context context) {
        super(context);
    }

    /** The body view; null leaves only the item list. */
    protected View createContentView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogBuilder builder = getBuilder();
        View content = createContentView();
        mItemList = new ListView(getContext());
        android.widget.LinearLayout body = new android.widget.LinearLayout(getContext());
        body.setOrientation(android.widget.LinearLayout.VERTICAL);
        if (content != null) {
            body.addView(content);
        }
        body.addView(mItemList);
        if (builder != null) {
            builder.setView(body);
        }
        // The list was just created and has no adapter yet; this binds it.
        updateContent();
    }

    /** Shows the builder's current items. */
    public void updateContent() {
        // Before onCreate the list does not exist, and without a ContentViewDialogBuilder there
        // are no items, so the call returns without effect.
        if (mItemList == null || !(getBuilder() instanceof ContentViewDialogBuilder)) {
            return;
        }
        final ContentViewDialogBuilder builder = (ContentViewDialogBuilder) getBuilder();
        mItemList.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The adapter reads the builder's list on each call, not a copy of it.
                return builder.items.size();
            }

            @Override
            public Object getItem(int position) {
                return builder.items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Item item = builder.items.get(position);
                // A recycled row is reused only when it is a TextView.
                TextView view = convertView instanceof TextView ? (TextView) convertView
                        : new TextView(parent.getContext());
                view.setText(item.text);
                // Picks colors[0] in day mode or when only one id is given, otherwise colors[1];
                // for example {a, b} in night mode gives b. Null or empty colors gives 0.
                int color = item.colors != null && item.colors.length > 0
                        ? item.colors[dayMode || item.colors.length < 2 ? 0 : 1] : 0;
                // A colour id of 0 leaves the row's text colour as it is.
                if (color != 0) {
                    view.setTextColor(getContext().getResources().getColor(color));
                }
                return view;
            }
        });
        mItemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header rows, so position indexes the builder's items directly;
                // the dialog stays open unless the item's listener closes it.
                AdapterView.OnItemClickListener listener = builder.items.get(position).listener;
                if (listener != null) {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    /** One row of the item list: its text, an icon id, its day and night colour ids, its listener. */
    public static class Item {
        public final CharSequence text;
        public final int icon;
        public final int[] colors;
        public final AdapterView.OnItemClickListener listener;

        public Item(CharSequence text, int icon, int[] colors, AdapterView.OnItemClickListener listener) {
            this.text = text;
            this.icon = icon;
            this.colors = colors;
            this.listener = listener;
        }
    }

    public static class ContentViewDialogBuilder extends BaseDialog.DialogBuilder {
        /**
         * Filled by addItem and read live by the adapter that updateContent sets.
         */
        public final List<Item> items = new ArrayList<>();

        public ContentViewDialogBuilder(Context context) {
            super(context);
        }

        @Override
        protected BaseDialog createDialog(Context context) {
            return new ContentViewDialog(context);
        }

        public ContentViewDialogBuilder addItem(CharSequence text, int icon, int[] colors,
                AdapterView.OnItemClickListener listener) {
            items.add(new Item(text, icon, colors, listener));
            return this;
        }
    }
}

package com.baidu.android.ext.widget.preference;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of choices of which one is checked. A tap on a choice checks it, clears the others and
 * tells each choice's callback (SingleChoiceItemClickListener).
 */
public class SingleChoiceView extends LinearLayout {

    private final List<SingleChoiceItem> items = new ArrayList<SingleChoiceItem>();
    private final LinearLayout itemContainer;
    private SingleChoiceItem selectedItem;
    private int selectedIndex = -1;

    public SingleChoiceView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(HORIZONTAL);
        addView(itemContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows these choices, one view each, in the order of their indexes. */
    public void setItems(List<SingleChoiceItem> choices) {
        items.clear();
        items.addAll(choices);
        itemContainer.removeAllViews();
        selectedItem = null;
        selectedIndex = -1;
        for (SingleChoiceItem item : items) {
            TextView view = new TextView(getContext());
            view.setText(item.getLabel());
            view.setGravity(Gravity.CENTER);
            view.setSelected(item.isChecked());
            view.setOnClickListener(new SingleChoiceItemClickListener(this, item));
            itemContainer.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            if (item.isChecked()) {
                selectedItem = item;
                selectedIndex = item.getIndex();
            }
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    static List<SingleChoiceItem> getItems(SingleChoiceView view) {
        return view.items;
    }

    static LinearLayout getItemContainer(SingleChoiceView view) {
        return view.itemContainer;
    }

    static void setSelectedItem(SingleChoiceView view, SingleChoiceItem item) {
        if (view.selectedItem != null && view.selectedItem != item) {
            view.itemContainer.getChildAt(view.selectedItem.getIndex()).setSelected(false);
        }
        view.selectedItem = item;
    }

    static void setSelectedIndex(SingleChoiceView view, int index) {
        view.selectedIndex = index;
    }
}

/*
 * Handles a tap on one single-choice item. It notifies that item's callback, makes it the view's
 * selected item, and unchecks and clears every item with a different index. It then checks the
 * tapped item and marks its container child as selected.
 */
package com.baidu.android.ext.widget.preference;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class SingleChoiceItemClickListener implements View.OnClickListener {
    // hook for runtime patches
    public static Interceptable $ic;

    public final SingleChoiceView choiceView;
    public final SingleChoiceItem item;

    public SingleChoiceItemClickListener(SingleChoiceView choiceView, SingleChoiceItem item) {
        this.choiceView = choiceView;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        // When the patch hook is set and returns non-null, all of the click handling below is
        // skipped.
        if (interceptable != null && interceptable.invokeL(23585, this, view) != null) {
            return;
        }
        this.item.getCallback().onIndexSelected(this.item.getIndex());
        SingleChoiceView.setSelectedItem(this.choiceView, this.item);
        for (int i = 0; i < SingleChoiceView.getItems(this.choiceView).size(); i++) {
            if (SingleChoiceView.getItems(this.choiceView).get(i).getIndex() != this.item.getIndex()) {
                SingleChoiceView.getItems(this.choiceView).get(i).setChecked(false);
                SingleChoiceView.getItems(this.choiceView).get(i).getCallback().onSelectionCleared();
            }
        }
        this.item.setChecked(true);
        // This assumes the container's child order matches the item indices, so item index 2
        // selects the third child.
        SingleChoiceView.getItemContainer(this.choiceView).getChildAt(this.item.getIndex()).setSelected(true);
        SingleChoiceView.setSelectedIndex(this.choiceView, this.item.getIndex());
    }
}

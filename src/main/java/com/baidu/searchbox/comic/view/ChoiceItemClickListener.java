/*
 * Handles taps in a RechargeChoiceView grid so only the tapped cell looks checked. It unchecks the
 * previous cell's ItemHolder, checks the tapped one, stores it as the owner's selectedView, and
 * reports the matching product to the owner's ChooseListener.
 */
package com.baidu.searchbox.comic.view;

import android.view.View;
import android.widget.AdapterView;

public class ChoiceItemClickListener implements AdapterView.OnItemClickListener {
    public final RechargeChoiceView owner;

    public ChoiceItemClickListener(RechargeChoiceView view) {
        owner = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the cell that is already selected does nothing, so the listener is not notified
        // again.
        if (owner.selectedView != view) {
            if(owner.selectedView != null) {
                RechargeChoiceView.ItemHolder last = (RechargeChoiceView.ItemHolder) owner.selectedView.getTag();
                last.setChecked(false);
            }
            owner.selectedView = view;
            RechargeChoiceView.ItemHolder current = (RechargeChoiceView.ItemHolder) owner.selectedView.getTag();
            current.setChecked(true);
            if (owner.chooseListener != null) {
                owner.chooseListener.onChoose(owner.items[position]);
            }
        }
    }
}

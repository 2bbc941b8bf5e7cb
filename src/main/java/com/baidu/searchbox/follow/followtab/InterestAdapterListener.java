/*
 * Keeps the owning view's open button enabled only while its adapter reports at least one selected
 * id.
 */
package com.baidu.searchbox.follow.followtab;

public class InterestAdapterListener implements FollowInterestAdapter.OnSelectionListener {

    public final FollowInterestView owner;

    public InterestAdapterListener(FollowInterestView view) {
        owner = view;
    }

    @Override
    public void onSelectionCountChanged(int selectedCount) {
        // Re-evaluated on every selection change. The count argument is not used.
        if (FollowInterestView.getAdapter(owner).getSelectedIds().size() > 0) {
            FollowInterestView.getOpenButton(owner).setEnabled(true);
        } else {
            // Zero selected ids, such as after the last item is deselected, disables the button.
            FollowInterestView.getOpenButton(owner).setEnabled(false);
        }
    }
}

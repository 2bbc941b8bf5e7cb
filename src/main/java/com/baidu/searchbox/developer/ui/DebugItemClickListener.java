/*
 * Bridges list-row clicks of a DebugSectionListView to its OnSectionClickListener, passing the
 * adapter's item at the clicked position along with that position.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;
import android.widget.AdapterView;

public class DebugItemClickListener implements AdapterView.OnItemClickListener {

    public final DebugSectionListView owner;

    public DebugItemClickListener(DebugSectionListView owner) {
        this.owner = owner;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the list's adapter is the DebugListAdapter that
        // DebugSectionListView.init installs.
        DebugSectionListView.DebugListAdapter listAdapter=(DebugSectionListView.DebugListAdapter)parent.getAdapter();
        DebugSectionListView.DebugListItem item=(DebugSectionListView.DebugListItem)listAdapter.getItem(position);
        // If no listener was registered through setOnSectionListViewListener, the click is
        // dropped.
        if(DebugSectionListView.getListener(owner)!=null){
            DebugSectionListView.getListener(owner).onSectionClick(item,position);
        }
    }
}

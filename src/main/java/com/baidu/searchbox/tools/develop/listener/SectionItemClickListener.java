/*
 * Forwards row clicks from a SectionListLayout's list to the layout's SectionClickListener,
 * passing the SectionItem at the clicked position and that position. Clicks are dropped when no
 * listener is set.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.view.View;
import android.widget.AdapterView;

public class SectionItemClickListener implements AdapterView.OnItemClickListener {
    public final SectionListLayout owner;

    public SectionItemClickListener(SectionListLayout sectionListLayout) {
        owner = sectionListLayout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the list's adapter is still the SectionAdapter installed in
        // SectionListLayout.init.
        SectionListLayout.SectionItem item = (SectionListLayout.SectionItem) ((SectionListLayout.SectionAdapter)parent.getAdapter()).getItem(position);
        if(SectionListLayout.getListener(owner) != null){
            SectionListLayout.getListener(owner).onSectionItemClick(item, position);
        }
    }
}

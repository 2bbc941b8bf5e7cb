/*
 * Turns a tap in the publish menu grid into a callback: it looks up the tapped item in the
 * dialog's adapter and passes it to the dialog's select listener.
 */
package com.baidu.searchbox.ugc.publish;

import android.view.View;
import android.widget.AdapterView;

public class ItemClickListener implements AdapterView.OnItemClickListener {
    
    public final PublishMenuDialog dialog;

    public ItemClickListener(PublishMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // With no listener set, the tap is ignored and the adapter is not read.
        if (PublishMenuDialog.getItemSelectListener(this.dialog) != null) {
            PublishMenuItem item = PublishMenuDialog.getAdapter(this.dialog).getItemAt(position);
            PublishMenuDialog.getItemSelectListener(this.dialog).onItemSelected(item);
        }
    }

}

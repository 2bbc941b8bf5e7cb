/*
 * Backs the publish menu grid with its own list of menu items. setItems copies the given list into
 * that list. getView inflates one item layout per cell or reuses a recycled one. A holder stored
 * in the view's tag keeps the title and icon views, so each bind only sets the text and image
 * resources.
 */
package com.baidu.searchbox.ugc.publish;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.R;

import java.util.ArrayList;
import java.util.List;

public class PublishMenuAdapter extends BaseAdapter {
    
    public Context mContext;
    public List<PublishMenuItem> items;

    public PublishMenuAdapter(Context context) {
        this.mContext = context;
        this.items = new ArrayList<PublishMenuItem>();
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * seen here; null leaves the list empty.
     */
    public void setItems(List<PublishMenuItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }
    
    @Override
    public int getCount() {
        return items.size();
    }
    
    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public PublishMenuItem getItemAt(int position) {
        return items.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // A recycled view already carries its holder in its tag from this branch, so findViewById
        // runs once per inflated view.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.ugc_publish_menu_dialog_item, null);
            holder = new ItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder)convertView.getTag();
        }
        
        holder.bind(items.get(position));
        return convertView;
    }
    
    private class ItemHolder {
        
        public TextView nameTv;
        public ImageView iconView;
        
        public ItemHolder(View view) {
            nameTv = (TextView)view.findViewById(R.id.ugc_item_name_tv);
            iconView = (ImageView)view.findViewById(R.id.ugc_item_icon_iv);
        }
        
        public void bind(PublishMenuItem item) {
            nameTv.setText(item.titleResId);
            iconView.setImageResource(item.iconId);
        }
        
    }
    
}

/*
 * A menu entry that shows an ActionItem's title beside an icon. Every constructor inflates the
 * same layout and looks up the icon and title views. setData loads the icon from the network for
 * http or https values and from the app's assets otherwise.
 */
package com.baidu.searchbox.search.enhancement.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.common.loader.NetImageView;
import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.search.enhancement.data.ActionItem;

import java.io.InputStream;

public class SchemaMenuItemView extends RelativeLayout {

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public NetImageView mIcon;
    public TextView mTitle;

    public SchemaMenuItemView(Context context) {
        super(context);
        initView(context);
    }

    public SchemaMenuItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public SchemaMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.schema_menu_item, this);
        mIcon = (NetImageView)findViewById(R.id.schema_menu_item_icon);
        mTitle = (TextView)findViewById(R.id.schema_menu_item_text);
    }

    public void setData(ActionItem schemaActionItem) {
        String name = schemaActionItem.getTitle();
        mTitle.setText(name);
        try {
            // Only http and https values go to NetImageView as URLs; any other value is opened as
            // a path in the app's assets.
            if (schemaActionItem.getIcon() != null && (schemaActionItem.getIcon().startsWith("http://")
                    || schemaActionItem.getIcon().startsWith("https://"))) {
                mIcon.setImageUrl(schemaActionItem.getIcon());
            } else {
                InputStream is = getContext().getAssets().open(schemaActionItem.getIcon());
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    mIcon.setImageBitmap(bitmap);
                } finally {
                    // The stream is closed in finally, so it is released even if decoding throws.
                    is.close();
                }
            }
        } catch (Exception e) {
            if (DEBUG) {
                // Logged only in debug builds.
                Log.e("SchemaMenuItemView", e.getMessage());
            }
            mIcon.setBackgroundResource(R.drawable.schema_action);
        }
    }
}

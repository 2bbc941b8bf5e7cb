/*
 * Builds a vertical LinearLayout that holds an optional header, chosen from a type string, above a
 * fixed menu layout. The constructor stores the type and then builds the children, so the header
 * is chosen once, at construction. setHeaderTitle later fills a text view that it finds by id in
 * whichever layouts were added.
 */
package com.baidu.searchbox.search.enhancement.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class SchemaMenuView extends LinearLayout {
    public static Interceptable $ic;
    public final Context mContext;
    public String headerType;
    public View headerView;

    public SchemaMenuView(Context context, String type) {
        super(context);
        mContext = context;
        headerType = type;
        // headerType must be assigned before this call, because inflateHeader reads it to choose
        // the layout.
        initView();
    }
    
    public void inflateHeader() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(43152, this) != null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Only "0", "1" and "2" choose a header. Any other value, including null, leaves
        // headerView null, and initView then adds just the menu.
        if(TextUtils.equals(headerType, "1")) {
            headerView = inflater.inflate(R.layout.schema_header_tel, null);
        } else if (TextUtils.equals(headerType, "0")) {
            headerView = inflater.inflate(R.layout.schema_header_address, null);
        } else if (TextUtils.equals(headerType, "2")) {
            headerView = inflater.inflate(R.layout.schema_header_tel_cheat, null);
        }
    }

    private void initView() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(43155, this) != null) {
            return;
        }
        this.setOrientation(LinearLayout.VERTICAL);
        inflateHeader();
        if (headerView != null) {
            addView(headerView);
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View menu = inflater.inflate(R.layout.schema_menu, null);
        addView(menu);
    }
    
    public void setHeaderTitle(String title) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(43156, this, title) != null) {
            return;
        }
        // findViewById searches both the header and the menu. If no added layout has
        // search_message, it returns null and setText throws.
        TextView titleView = (TextView) findViewById(R.id.search_message);
        titleView.setText(title);
    }
}

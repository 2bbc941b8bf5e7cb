package com.baidu.searchbox;

import android.view.View;

import com.baidu.searchbox.util.Utility;

/**
 * A product row of the about screen: opens the product's page, whose url is the row's tag.
 */
public class ProductClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public ProductClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Object url = view.getTag();
        if (url instanceof String) {
            Utility.loadUrl(activity, ((String) url).trim(), true, false);
        }
    }
}

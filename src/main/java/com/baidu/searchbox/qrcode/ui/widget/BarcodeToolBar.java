package com.baidu.searchbox.qrcode.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import com.baidu.searchbox.qrcode.ui.ScannerView;
import com.baidu.searchbox.qrcode.ui.widget.adapter.ToolsBarIconPagerAdapter;

import java.util.ArrayList;

/**
 * The scanner's category bar: a pager with one icon page per category. Touches anywhere on the
 * bar drive the pager, and a tap on an icon snaps the pager to it; a picked tool goes to the
 * scanner view.
 */
public class BarcodeToolBar extends FrameLayout {

    final ToolsBarIconPagerAdapter adapter;
    final ViewPager viewPager;
    final ScannerView scannerView;
    /** Page of the icon under the last release. */
    int targetItem;
    /** Raw x of the last press. */
    float downX;
    /** Width of the last icon page measured on release. */
    float itemWidth;

    public BarcodeToolBar(Context context, ArrayList categories, ScannerView scannerView) {
        super(context);
        this.scannerView = scannerView;
        adapter = new ToolsBarIconPagerAdapter(context, categories);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(adapter);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new ToolBarClickListener(this));
        setOnTouchListener(new BarcodeToolBarTouchListener(this));
    }
}

/*
 * Builds a bottom-anchored, full-width menu dialog whose grid shows publish choices and whose
 * close view dismisses it. The constructor logs a page start, sizes the window and inflates the
 * content, so mGridView and adapter exist before any setData call. setData turns type strings into
 * menu items and hands them to the adapter. Taps reach the select listener through
 * ItemClickListener, which reads the listener and the adapter through the static getters.
 */
package com.baidu.searchbox.ugc.publish;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ugc.util.ThemeUtils;
import com.baidu.searchbox.ugc.util.UgcStatistics;

import java.util.ArrayList;
import java.util.List;

public class PublishMenuDialog extends Dialog {
    
    public GridView mGridView;
    public View closeView;
    public PublishMenuAdapter adapter;
    public ItemSelectListener itemSelectListener;

    /**
     * The listener classes use these static accessors to read the dialog's listener and adapter.
     */
    public static ItemSelectListener getItemSelectListener(PublishMenuDialog dialog) {
        return dialog.itemSelectListener;
    }

    public static PublishMenuAdapter getAdapter(PublishMenuDialog dialog) {
        return dialog.adapter;
    }

    public PublishMenuDialog(Context context) {
        super(context, R.style.ugc_publish_menu_dialog);
        UgcStatistics.pageStart();
        setupWindow();
        initView();
    }
    
    private void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            // Animation
            window.setWindowAnimations(R.style.ugc_publish_menu_dialog_anim);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width  = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }
    
    private void initView() {

        View view = View.inflate(getContext(), R.layout.ugc_publish_dialog, null);
        view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.ugc_publish_menu_dialog_in));
        
        mGridView = (GridView)view.findViewById(R.id.ugc_grid_view);
        closeView = view.findViewById(R.id.ugc_close_view);
        // This runs only after closeView is found, because applyTheme casts closeView to TextView
        // and themes its text.
        applyTheme(view);
        
        closeView.setOnClickListener(new CloseClickListener(PublishMenuDialog.this));
        
        adapter = new PublishMenuAdapter(getContext());
        // GridView layout animation
        mGridView.setLayoutAnimation(createItemAnimation());
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new ItemClickListener(PublishMenuDialog.this));
        setContentView(view);
    }

    private void applyTheme(View view) {
        ThemeUtils.setBackgroundColor(view.findViewById(R.id.ugc_items_layout), R.color.ugc_white);
        ThemeUtils.setBackgroundColor(view.findViewById(R.id.ugc_publish_dialog_line), R.color.ugc_diolog_line_color);
        ThemeUtils.setTextResource((TextView)closeView, R.color.ugc_publish_menu_text_selector);
    }
    
    /**
     * Each grid cell plays the item-in animation after a 60 ms start offset. The 0.1 delay starts
     * each next cell a tenth of the animation's duration after the one before, in normal order.
     */
    protected LayoutAnimationController createItemAnimation(){  
        Animation itemAnimation =  AnimationUtils.loadAnimation(getContext(), R.anim.ugc_publish_menu_item_in);
        itemAnimation.setStartOffset(60);
        LayoutAnimationController controller = new LayoutAnimationController(itemAnimation, 0.1f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }
    
    public void setData(List<String> data) {
        // Null or empty input returns early and leaves the grid's current items unchanged.
        if (data == null || data.size() == 0) {
            return;
        }
        List<PublishMenuItem> items = new ArrayList<PublishMenuItem>();
        for (String name : data) {
            PublishMenuItem item = PublishMenuItem.fromType(name);
            // fromType returns null for types it does not know, and those are dropped.
            if (item != null) {
                items.add(item);
            }
        }
        // The column count is the item count capped at three: 2 items give 2 columns, and 5 items
        // give 3 columns over two rows.
        mGridView.setNumColumns(items.size() < 3 ? items.size() : 3);
        adapter.setItems(items);
    }
    
    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        // Each call also reports a page-show statistic for the publish layer.
        super.setOnDismissListener(listener);
        UgcStatistics.pageShow(-1, "publish_layer");
    }
    
    public void setItemSelectListener(ItemSelectListener listener) {
        this.itemSelectListener = listener;
    }
    
    public static interface ItemSelectListener {
        public void onItemSelected(PublishMenuItem item);
    }
}

/*
 * Hosts a stack of browser window cards inside a frame, with an empty-state view from the same
 * inflated layout. Callers pass in the window list through setWindowsList. A non-empty list builds
 * a fresh StackCardAdapter over it and hands it to the OverView, while a null or empty list only
 * shows the empty view. Subclasses supply the mode through isIncognito and the per-card content
 * through bindCard, and CardHolder gathers each card's child views for bindCard. Each method first
 * asks the static $ic hook, and returns early or returns the hook's value when the hook gives a
 * non-null result.
 */
package com.baidu.browser.multiwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.browser.framework.BdWindow;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.multiwindow.TabSwitcherListener;
import com.baidu.searchbox.ui.window.adapter.StackAdapter;
import com.baidu.searchbox.ui.window.adapter.StackViewHolder;
import com.baidu.searchbox.ui.window.views.OverView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;
import java.util.List;

public abstract class MultiWindowBaseView extends FrameLayout {

    // Hot-fix hook; when set, it may take over any method below.
    public static Interceptable $ic;
    
    public OverView stackView;
    public StackAdapter adapter;
    public TabSwitcherListener listener;
    public List<BdWindow> windowsList;
    public BdWindow currentWindow;
    /**
     * Keyed by Integer; clear() empties it but leaves the adapter, the window list and the current
     * window as they are.
     */
    public HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();
    
    /**
     * Set only in init; showEmptyView and setWindowsList dereference it, so init must have run in
     * full before either is called.
     */
    public FrameLayout emptyView;

    public MultiWindowBaseView(Context context) {
        super(context);
        init();
    }

    public MultiWindowBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(10072, this) != null) {
            return;
        }
        // Inflated without a parent and attached by addView at the end, so the layout's root
        // becomes a child of this frame and stackView and emptyView are looked up in it first.
        View v = View.inflate(getContext(), R.layout.multi_window_base_view, null);
        stackView = (OverView) v.findViewById(R.id.id_multi_window_stack_view);
        // Stack callbacks go to an OverViewListener built around this view.
        stackView.setCallbacks(new OverViewListener(this));
        emptyView = (FrameLayout) v.findViewById(R.id.id_multi_window_empty_view);
        setEmptyView(emptyView);
        addView(v);
    }
    
    public abstract boolean isIncognito();
    
    /**
     * Subclasses implement this; the holder carries the title, icon, close and preview views found
     * in one stack item, together with the window to bind.
     */
    public abstract void bindCard(CardHolder holder, BdWindow win);
    
    private void updateAdapter() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(10074, this) != null) {
            return;
        }
        // A new adapter is built on every non-empty list, replacing the old one, and it receives
        // this view and the current windowsList.
        adapter = new StackCardAdapter(this, windowsList);
        stackView.setTaskStack(adapter);
    }
    
    public StackAdapter getAdapter() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(10070, this);
            if (interceptResult != null) {
                return (StackAdapter) interceptResult.objValue;
            }
        }
        return adapter;
    }
    
    public boolean isEmpty() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(10076, this);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // Empty means there is no adapter yet or the adapter reports zero items, so the result
        // follows the adapter and not windowsList, which an empty setWindowsList call leaves the
        // old adapter in place of.
        if (adapter == null || adapter.getItemCount() <= 0) {
            return true;
        }
        return false;
    }
    
    public void setListener(TabSwitcherListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(10080, this, listener) != null) {
            return;
        }
        this.listener = listener;
    }
    
    public void clear() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(10069, this) != null) {
            return;
        }
        bitmapCache.clear();
    }
    
    public void setEmptyView(ViewGroup viewGroup) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(10079, this, viewGroup) != null) {
            return;
        }
    }
    
    public void showEmptyView() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(10075, this) != null) {
            return;
        }
        // This only shows the view; in this class only a non-empty setWindowsList hides it again.
        emptyView.setVisibility(View.VISIBLE);
    }
    
    public void refreshStack() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(10077, this) != null) {
            return;
        }
        // The null check makes the call a no-op when init did not assign stackView.
        if (stackView != null) {
            stackView.refreshStack();
        }
    }
    
    public void setWindowsList(List<BdWindow> windows) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(10081, this, windows) != null) {
            return;
        }
        this.windowsList = windows;
        // Example: an empty list shows emptyView and keeps any previous adapter, while a list of
        // three windows hides emptyView and rebuilds the adapter over those three.
        if (windows == null || windows.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            updateAdapter();
        }
    }
    
    public void setCurrentWindow(BdWindow currentWindow) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(10078, this, currentWindow) != null) {
            return;
        }
        this.currentWindow = currentWindow;
    }
    
    /**
     * Card view holder
     */
    protected class CardHolder {
        
        public RelativeLayout cardRoot;
        public RelativeLayout titleLayout;
        public ImageView titleIcon;
        public TextView titleText;
        public ImageView closeIcon;
        public ImageView previewImage;
        
        /**
         * Each field is found by id in the item view; a missing id leaves that field null, and for
         * closeIcon the setImageResource call below then throws, while a view of another type
         * fails its cast.
         */
        public CardHolder(StackViewHolder<View, BdWindow> viewHolder) {
            cardRoot = (RelativeLayout) viewHolder.itemView
                    .findViewById(R.id.id_stack_view_card_root);
            titleLayout = (RelativeLayout) viewHolder.itemView
                    .findViewById(R.id.id_over_view_title_layout);
            titleIcon = (ImageView) viewHolder.itemView
                    .findViewById(R.id.id_stack_view_title_icon);
            titleText = (TextView) viewHolder.itemView
                    .findViewById(R.id.id_stack_view_title_text);
            closeIcon = (ImageView) viewHolder.itemView
                    .findViewById(R.id.id_stack_view_close);
            previewImage = (ImageView) viewHolder.itemView
                    .findViewById(R.id.id_over_view_image_view);
            // Each card's close icon is set here, once, when its holder is built.
            closeIcon.setImageResource(R.drawable.icon_window_close);
        }
    }
}

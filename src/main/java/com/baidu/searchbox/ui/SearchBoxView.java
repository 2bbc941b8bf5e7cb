/*
 * A search box view that follows theme changes and search-state events, and opens the search frame
 * when its base class asks. Each constructor calls init, which registers with ThemeManager and
 * subscribes to SearchStateEvent on RxBus. onDestroy must be called to drop the RxBus
 * subscription. It also reports the search button's position and height for a pinned-view
 * container.
 */
package com.baidu.searchbox.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.search.preset.SearchStateEvent;
import com.baidu.searchbox.theme.ThemeApplyListener;
import com.baidu.searchbox.theme.ThemeDataManager;
import com.baidu.searchbox.theme.ThemeManager;
import com.baidu.searchbox.util.speed.ClickStat;

public class SearchBoxView extends SearchBoxViewBase implements PinnedViewContainer.PinnedViewTopProvider, ThemeApplyListener {
    public SearchBoxView(Context context) {
        super(context);
        init();
    }

    public SearchBoxView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public SearchBoxView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    private void init() {
        ThemeManager.getInstance().register(this, true);
        // The subscription is owned by this view; the matching RxBus.unregister(this) is in
        // onDestroy.
        RxBus.subscribeSticky(this, SearchStateEvent.class, new SearchBoxQueryListener(this));
    }

    @Override // com.baidu.searchbox.ui.SearchBoxViewBase
    protected void launchSearchFrame(String str) {
        if (getContext() instanceof MainActivity) {
            Intent intent = new Intent();
            intent.putExtra("extra_invoke_uptime", SystemClock.uptimeMillis());
            intent.putExtra("search_box_entrance_key", "i");
            if (!TextUtils.isEmpty(str)) {
                intent.putExtra("search_source", str);
            }
            intent.putExtra("click_searchbox", new ClickStat.ClickStatBuilder(9).build().toString());
            ((MainActivity) getContext()).switchToSearchFrame(intent);
        }
    }

    @Override // com.baidu.searchbox.ui.PinnedViewContainer.PinnedViewTopProvider
    public int getPinnedViewTop() {
        return getSearchBoxButton().getTop();
    }

    public int getPinnedViewHeight() {
        return getSearchBoxButton().getHeight();
    }

    @Override // com.baidu.searchbox.theme.ThemeApplyListener
    public void onThemeChanged(ThemeDataManager themeDataManager) {
        if (themeDataManager == null) {
            return;
        }
        Drawable sboxIconDrawable = themeDataManager.getSboxIconDrawable();
        if (sboxIconDrawable != null) {
            setImageSearchButtonBackground(sboxIconDrawable);
        }
        refreshTheme();
    }

    public void onDestroy() {
        RxBus.unregister(this);
    }
}

/*
 * Hosts the multi-window card screen: a pager that cannot be swiped, with the normal-window stack
 * on page 0 and the incognito stack on page 1. onCreateView first reads the browser, its window
 * list and the saved incognito state. It then builds both card views with this fragment as their
 * listener and jumps to the page for that state. Title-bar taps, popup-menu actions and card
 * callbacks mostly end in hideTitleBar. That method fades the bar out and passes flags for opening
 * search, returning home and incognito to HideAnimationListener. The add-button icon reflects a
 * limit of 8 windows per mode.
 */
package com.baidu.searchbox.home.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.browser.Browser;
import com.baidu.browser.framework.BdWindow;
import com.baidu.browser.framework.WindowList;
import com.baidu.browser.multiwindow.MultiWindowIncognitoView;
import com.baidu.browser.multiwindow.MultiWindowNormalView;
import com.baidu.browser.multiwindow.MultiWindowPopupMenu;
import com.baidu.searchbox.R;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.ui.SelectorImageButton;
import com.baidu.searchbox.ui.multiwindow.FromType;
import com.baidu.searchbox.ui.multiwindow.TabSwitcherListener;
import com.baidu.searchbox.ui.viewpager.NoScrollViewPager;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.multiwindow.IncognitoStateUtil;
import com.baidu.searchbox.util.multiwindow.MultiWindowCardUtils;
import com.baidu.searchbox.util.multiwindow.MultiWindowStatistics;

import java.util.ArrayList;
import java.util.List;

public class MultiWindowFragment extends HomeBaseFragment implements View.OnClickListener, MultiWindowPopupMenu.MenuActionListener, TabSwitcherListener {
    /**
     * The mode currently shown. It starts from IncognitoStateUtil, is flipped by the mode button,
     * and picks both the pager page and which window count is checked.
     */
    public boolean mIsIncognito;
    public SelectorImageButton addButton;
    public ImageView menuButton;
    public RelativeLayout titleBarLayout;
    public BdWindow currentWindow;
    /**
     * Holds both normal and incognito windows. Counts and last-window lookups take a mode flag.
     */
    public WindowList windowManager;
    /** 从哪里而来 */
    public FromType fromType = FromType.HOME;
    public Browser mBrowser;
    public MultiWindowPopupMenu menuPopup;

    /**
     * Read by addWindow, onWindowSelected and onBackPressed, which do nothing while it is true.
     */
    public boolean animating = false;
    public TextView modeButton;
    public NoScrollViewPager viewPager;

    public MultiWindowNormalView normalView;
    public MultiWindowIncognitoView incognitoView;

    /**
     * Order matters: index 0 is the normal view and index 1 the incognito view, matching the page
     * numbers used in switchMode.
     */
    public List<View> pageViews;

    /**
     * Must run before the views are built, because onCreateView reads mBrowser and windowManager
     * right away.
     */
    private void initData() {
        pageViews = new ArrayList<View>();
        mBrowser = mMainContext.getBrowser();
        mIsIncognito = IncognitoStateUtil.isIncognito();
        if (mBrowser != null && mBrowser.getWindowController() != null) {
            if (mBrowser.getWindowController().getBdWindowList() != null) {
                windowManager = mBrowser.getWindowController().getBdWindowList();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initData();
        View mBaseView = inflater.inflate(R.layout.multi_window_fragment, container, false);
        menuButton = (ImageView) mBaseView.findViewById(R.id.id_multi_window_menu);
        titleBarLayout = (RelativeLayout) mBaseView.findViewById(R.id.id_multi_window_bar_layout);
        addButton = (SelectorImageButton) mBaseView.findViewById(R.id.id_multi_window_fragment_add);
        TextView backButton = (TextView) mBaseView.findViewById(R.id.id_multi_window_fragment_back);
        modeButton = (TextView) mBaseView.findViewById(R.id.id_multi_window_mode);
        // Saved state is disabled so the selected look always comes from switchMode, driven by
        // mIsIncognito.
        modeButton.setSaveEnabled(false);
        modeButton.setOnClickListener(this);

        menuButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        MultiWindowCardUtils.applyCardBarTheme(backButton, modeButton, menuButton);

        viewPager = (NoScrollViewPager) mBaseView.findViewById(R.id.id_multi_window_container);
        viewPager.setNoScroll(true);
        normalView = new MultiWindowNormalView(getContext());
        normalView.setListener(MultiWindowFragment.this);
        normalView.setWindowsList(windowManager.getNormalWindows());
        incognitoView = new MultiWindowIncognitoView(getContext());
        incognitoView.setListener(MultiWindowFragment.this);
        incognitoView.setWindowsList(windowManager.getIncognitoWindows());

        pageViews.add(normalView);
        pageViews.add(incognitoView);

        //初始化窗口当前位置
        currentWindow = mBrowser.getWindowController().getCurrentWindow();
        if (currentWindow != null) {
            normalView.setCurrentWindow(currentWindow);
            incognitoView.setCurrentWindow(currentWindow);
        }

        MultiWindowPagerAdapter adapter = new MultiWindowPagerAdapter(this);
        viewPager.setAdapter(adapter);
        // Same reason as the mode button: the shown page is set by switchMode, not restored from
        // saved state.
        viewPager.setSaveEnabled(false);

        // Non-smooth, so the page jumps and the background colour is set directly with no
        // animation.
        switchMode(mIsIncognito, false);

        return mBaseView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView, so addButton and titleBarLayout are already bound.
        updateAddButton();
        showTitleBar();
    }

    @Override
    public void onPause() {
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (normalView != null) {
            normalView.clear();
        }
        if (incognitoView != null) {
            incognitoView.clear();
        }
        super.onDestroy();
    }

    @Override
    public boolean inBackStack() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_multi_window_menu: {
                if (menuPopup == null) {
                    menuPopup = new MultiWindowPopupMenu(getContext());
                    menuPopup.setMenuListener(this);
                }
                // The second flag is false only when viewing incognito with zero incognito
                // windows. For example, incognito with 0 windows gives false, and normal with 0
                // windows gives true.
                if (mIsIncognito && windowManager.getCount(mIsIncognito) == 0) {
                    menuPopup.toggle(menuButton, false, mIsIncognito);
                } else {
                    menuPopup.toggle(menuButton, true, mIsIncognito);
                }

                break;
            }
            case R.id.id_multi_window_fragment_back:
                onBackPressed();
                break;
            case R.id.id_multi_window_fragment_add:
                addWindow(mIsIncognito);
                break;
            case R.id.id_multi_window_mode: {
                // Order: flip the mode, record and store it, move the pager smoothly, recompute
                // the icon against the new mode's count, close the popup, then animate the
                // background, which smooth switchMode does not set.
                mIsIncognito = !mIsIncognito;
                MultiWindowStatistics.statModeSwitch(mIsIncognito);
                IncognitoStateUtil.setIncognitoState(mIsIncognito);
                IncognitoStateUtil.setIncognitoState(mIsIncognito);

                switchMode(mIsIncognito, true);
                updateAddButton();

                if (menuPopup != null) {
                    menuPopup.dismiss();
                }

                if(mIsIncognito){
                    MultiWindowCardUtils.animateToIncognitoBg(viewPager);
                }else{
                    MultiWindowCardUtils.animateToNormalBg(viewPager);
                }
                break;
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                break;
            default:
                break;
        }
        // Every key is reported as consumed, and only back does anything.
        return true;
    }

    public void showTitleBar() {
        // Fades the bar from transparent to opaque.
        MultiWindowCardUtils.createFadeAnimation(titleBarLayout, 0.0f, 1.0f, new AnimatingListener(this));
    }

    public void hideTitleBar(final boolean openSearch, final boolean backToHome, final boolean incognito) {
        // The flags go to the listener in the order openSearch, incognito, backToHome, which
        // differs from this method's parameter order.
        MultiWindowCardUtils.createFadeAnimation(titleBarLayout, 1.0f, 0.0f, new HideAnimationListener(this, openSearch, incognito, backToHome));
    }

    public void addWindow(final boolean incognito) {
        if (windowManager != null){
            // The statistic is recorded before the animating and limit checks, so a blocked tap is
            // still counted.
            MultiWindowStatistics.statAddWindow(windowManager.getCount(incognito), incognito);
        }

        if (!animating){
            // At the limit a toast appears instead. Otherwise the bar fades out with openSearch
            // set, leaving the new window to the hide listener.
            if (isWindowLimitReached(incognito)) {
                MultiWindowCardUtils.showNewWindowToast(getContext(), incognito);
            } else {
                hideTitleBar(true, false, incognito);
                print("onAddWindow");
            }
        }
    }

    @Override
    public void onWindowClosed(final BdWindow window) {
        MultiWindowStatistics.statCloseWindow(mIsIncognito);
        MultiWindowCardUtils.closeWindow(mBrowser, window);
        // Closing may drop the count below 8, so the icon is refreshed.
        updateAddButton();
        print("onCloseWindowData");
    }

    public void selectWindow(final int position) {
        // position is an index into windowManager's full window list, as computed in
        // onWindowSelected.
        MultiWindowCardUtils.selectTab(mBrowser, position);
        hideTitleBar(false, false, mIsIncognito);
        print("onSelectedWindow , position = " + position);
    }

    @Override
    public void onWindowSelected(final BdWindow window) {
        if(!animating){
            if (window != null && mBrowser != null) {
                List<BdWindow> windowsList = windowManager.getWindowList();
                if (windowsList != null && windowsList.size() > 0) {
                    // indexOf looks the tapped card's window up in the combined window list, and
                    // that index goes straight to selectWindow.
                    int selectIndex = windowsList.indexOf(window);
                    selectWindow(selectIndex);
                }
            }
        }
    }

    public void onBackPressed() {
        if (!animating){
            MultiWindowStatistics.statBack(mIsIncognito);
            // Opened from home: always fade out and go home. Otherwise, if the shown mode differs
            // from the current window's mode, select the last window of the shown mode when one
            // exists, else go home. If the modes match, return to the browser when the shown mode
            // has windows, else go home.
            if (FromType.HOME == fromType) {
                hideTitleBar(false, true, mIsIncognito);
            } else {
                if (currentWindow != null && mIsIncognito != currentWindow.isIncognito()) {
                    BdWindow window = windowManager.getLastWindow(mIsIncognito);
                    if(window != null ) {
                        MultiWindowCardUtils.selectWindow(mBrowser, window);
                        hideTitleBar(false, false, mIsIncognito);
                    } else {
                        hideTitleBar(false, true, mIsIncognito);
                    }
                } else {
                    if(windowManager.getCount(mIsIncognito) > 0){
                        hideTitleBar(false, false, mIsIncognito);
                    }else{
                        hideTitleBar(false, true, mIsIncognito);
                    }
                }
            }
            print("onBackPressed");
        }
    }

    public void exitMultiWindow() {
        // Delegates to the main context.
        mMainContext.finishMultiWindow();
    }

    public void backToHome() {
        // If the user switched mode since opening, the window captured at creation is released
        // before switching home.
        if (currentWindow != null &&
                mIsIncognito != currentWindow.isIncognito()) {
            MultiWindowCardUtils.releaseCurrentWindow2(mBrowser);
        }
        mMainContext.switchToHome(false);
        print("onBackToHome");
    }

    public boolean isWindowLimitReached(boolean isIncognito) {
        // Inclusive limit: 7 windows gives false, 8 gives true, and a null windowManager gives
        // false.
        return windowManager != null &&
                windowManager.getCount(isIncognito) >= 8;
    }

    /**
     * When the incognito stack goes idle and an incognito view exists, its empty view is shown after
     * 200 ms. Any other case fades out and returns home.
     */
    @Override
    public void onStackIdle(boolean isIncognito) {
        updateAddButton();

        if(isIncognito && incognitoView != null){
            Utility.runOnUiThread(new DelayedIncognitoRefresh(this), 200L);
        }else{
            // Passes the fragment's shown mode, not the stack's isIncognito flag.
            hideTitleBar(false, true, mIsIncognito);
        }
    }

    private void updateAddButton() {
        // The disabled icon is shown once the current mode holds 8 or more windows.
        addButton.setImageResource(isWindowLimitReached(mIsIncognito) ? R.drawable.icon_window_add_disable :
                R.drawable.icon_window_add_default);
    }

    public void setFromType(final FromType fromType) {
        this.fromType = fromType;
    }

    private void print(final String msg) {
        // Logs only in debug builds.
        if (AppConfig.isDebug()) {
            Log.d(MultiWindowFragment.class.getSimpleName(), msg);
        }
    }

    @Override
    public void onCreateNormalWindow() {
        // Popup-menu action. It goes through addWindow, so the limit and animating checks apply.
        addWindow(false);
    }

    @Override
    public void onCreateIncognitoWindow() {
        addWindow(true);
    }

    @Override
    public void onCloseNormalWindow() {
        // The statistic is recorded even if the view or its adapter is null and nothing is closed.
        MultiWindowStatistics.statCloseAll(false);
        if (normalView != null && normalView.getAdapter() != null) {
            List<BdWindow> windowsList = normalView.getAdapter().getItems();
            // Closes exactly the windows the card adapter lists, then refreshStack redraws the
            // now-empty stack.
            MultiWindowCardUtils.closeWindows(mBrowser, windowsList);
            normalView.refreshStack();
            print("onCloseAllNormalWindow");
        }
    }

    @Override
    public void onCloseIncognitoWindow() {
        MultiWindowStatistics.statCloseAll(true);
        if (incognitoView != null && incognitoView.getAdapter() != null) {
            List<BdWindow> windowsList = incognitoView.getAdapter().getItems();
            // Mirrors onCloseNormalWindow for the incognito stack.
            MultiWindowCardUtils.closeWindows(mBrowser, windowsList);
            incognitoView.refreshStack();
            print("onCloseAllIncognitoWindow");
        }
    }

    /**
     * Page 1 and a selected mode button mean incognito, and page 0 means normal. When smooth is
     * true the background is left to the caller's animation; otherwise the colour is set
     * immediately.
     */
    private void switchMode(boolean isIncognito, boolean smooth) {
        if (isIncognito) {
            viewPager.setCurrentItem(1, smooth);
            modeButton.setSelected(true);
        } else {
            viewPager.setCurrentItem(0, smooth);
            modeButton.setSelected(false);
        }

        if (!smooth) {
            if (isIncognito) {
                viewPager.setBackgroundColor(getResources().getColor(R.color.multi_window_incognito_view_bg));
            } else {
                viewPager.setBackgroundColor(getResources().getColor(R.color.multi_window_normal_view_bg));
            }
        }
    }
}

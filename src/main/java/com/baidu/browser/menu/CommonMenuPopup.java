/*
 * Shows a full-screen popup with a main menu at the bottom over a tappable mask, and can slide
 * extra menu views up over it. The constructor inflates the layout and wires clicks. showMenu
 * places the window and starts the entrance animation, or defers it to a layout listener while the
 * content height is still zero. showSubMenu adds a view to the container on first use and animates
 * it in while the main menu slides away. dismiss always takes the animated exit, and
 * currentMenuView decides which view that exit slides out.
 */
package com.baidu.browser.menu;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.android.ext.widget.PopupWindow;
import com.baidu.browser.ProcessUtils;
import com.baidu.searchbox.common.res.CommonR;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommonMenuPopup extends PopupWindow implements View.OnClickListener{

    public Context mContext;
    public static final boolean DEBUG = ProcessUtils.DEBUG;
    public int menuStyle;
    public FrameLayout popupContainer;
    public CommonMenu menu;
    public View anchorView;
    public MainMenu mainMenu;
    public BaseMenuView currentMenuView;
    public Set<BaseMenuView> menuViews;
    public View maskView;
    public boolean active = true;
    public String statisticSource;

    public CommonMenuPopup( Context context,  View anchorView, int menuStyle) {
        super(context);

        setFocusable(true);
        setOutsideTouchable(true);

        setBackgroundDrawable(new ColorDrawable(0));

        setAnimationStyle(CommonR.style.common_toolbar_menu);

        // The window fills the screen so the mask can cover everything behind the menu.
        setWidth(android.view.WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(android.view.WindowManager.LayoutParams.MATCH_PARENT);

        this.mContext = context;
        this.anchorView = anchorView;
        this.menuStyle = menuStyle;

        // initViews must run after menuStyle is assigned, because it passes the style to mainMenu.
        initViews();

        applyMenuStyle(menuStyle);
    }

    private void initViews() {
        popupContainer = (FrameLayout) LayoutInflater.from(mContext).
                inflate(CommonR.layout.common_menu_layout2, null);

        maskView = popupContainer.findViewById(CommonR.id.mask);
        mainMenu = (MainMenu) popupContainer.findViewById(CommonR.id.common_menu_body);

        maskView.setOnClickListener(this);
        mainMenu.setClickListener(this);
        mainMenu.setMenuStyle(menuStyle);

        // A measure pass with both specs 0 (UNSPECIFIED) gives the container a size before it is
        // shown.
        popupContainer.measure(0, 0);
        
        setContentView(popupContainer);
    }

    private void applyMenuStyle(int menuStyle) {
    }

    /**
     * The start offset is the content height. For example, a height of 400 puts the background and
     * content at translationY 400, with the mask and content at alpha 0, and the four animators
     * bring them back together. A height of 0 would give no slide.
     */
    void animateMainMenuIn(){
        View bgView = mainMenu.getBgView();
        View contentView = mainMenu.getContentView();
        int contentHeight = contentView.getHeight();

        mainMenu.setTranslationY(0);
        bgView.setTranslationY(contentHeight);
        contentView.setTranslationY(contentHeight);

        maskView.setAlpha(0);
        contentView.setAlpha(0);

        ObjectAnimator maskAnim = MenuAnimators.fadeInMask(maskView, mainMenu);
        ObjectAnimator bgAnim = MenuAnimators.translateBgIn(mainMenu);
        ObjectAnimator slideAnim = MenuAnimators.translateContentIn(mainMenu);
        ObjectAnimator fadeAnim = MenuAnimators.fadeContentIn(mainMenu);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(maskAnim, bgAnim, slideAnim, fadeAnim);
        set.start();
    }

    public void showMenu() {
        // Calls made while the popup is already showing do nothing.
        if (!isShowing()){

            mainMenu.reset();

            // dismissMenu slides out whichever view is recorded here.
            currentMenuView = mainMenu;

            mainMenu.reset();

            final View contentView = mainMenu.getContentView();
            mainMenu.getBgView();

            showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            // Wait for the first layout pass when the content has not been measured yet
            if (contentView.getHeight() == 0){
                contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ShowAfterLayoutListener(this, contentView));
            } else {
                animateMainMenuIn();
            }
        }
    }

    public void showSubMenu(BaseMenuView view){
        // menuViews stays null until the first addMenuView, so a view reaching this point for the
        // first time is attached to the container here.
        if (menuViews == null || !menuViews.contains(view)){
            addMenuView(view);
        }

        currentMenuView = view;

        final BaseMenuView menuView = view;
        menuView.setVisibility(View.VISIBLE);

        menuView.getBgView();
        View contentView = menuView.getContentView();

        int contentHeight = contentView.getHeight();

        // A height of 0 means the content has not been laid out yet, so the animation waits for a
        // layout pass. Otherwise the measured height is handed to the view before it animates in.
        if (contentHeight == 0){
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ShowMenuViewAfterLayoutListener(this, menuView, contentView));
        } else {
            menuView.setContentHeight(contentHeight);
            animateMenuIn(menuView);
        }
    }

    /**
     * The offset here is the whole menu view's height, not the content height. A background with
     * no height yet is stretched to that height so it covers the slide: a 600 px view gets a 600
     * px background, and the background and content start 600 px down. mainMenu is slid away at
     * the same time.
     */
    void animateMenuIn(BaseMenuView menuView){
        int totalHeight = menuView.getHeight();

        menuView.setTranslationY(0);

        View bgView = menuView.getBgView();
        View contentView = menuView.getContentView();

        if (bgView.getHeight() == 0){
            ViewGroup.LayoutParams lp = bgView.getLayoutParams();
            lp.height = totalHeight;
            bgView.requestLayout();
        }

        bgView.setTranslationY(totalHeight);
        contentView.setTranslationY(totalHeight);
        contentView.setAlpha(0);

        ObjectAnimator mainAnim = MenuAnimators.slideMenu(mainMenu);
        ObjectAnimator bgAnim = MenuAnimators.translateViewBg(menuView);
        ObjectAnimator alphaAnim = MenuAnimators.fadeViewContent(menuView);
        ObjectAnimator slideAnim = MenuAnimators.translateViewContent(menuView);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(mainAnim, bgAnim, slideAnim, alphaAnim);
        set.start();
    }


    @Override
    public void dismiss(){
        dismissMenu(true);
    }

    public void dismissMenu(boolean animate) {
        // The animated path ignores calls when the window is not showing. The non-animated path
        // closes it at once.
        if (animate){
            if (!isShowing()) {
                return;
            }

            ObjectAnimator maskAnim = MenuAnimators.fadeOutMask(maskView);
            // This is either the main menu or the sub-menu shown last.
            ObjectAnimator bgAnim = MenuAnimators.slideMenu(currentMenuView);
            AnimatorSet set = new AnimatorSet();

            set.addListener(new DismissAnimatorListener(this));

            set.playTogether(maskAnim, bgAnim);
            set.start();

        } else {
            super.dismiss();
        }
    }

    /**
     * Calls the base dismiss directly and skips the animated override. This lets code running at
     * the end of the exit animation close the window without starting another exit.
     */
    void dismissPopupWindow(){
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // mainMenu reports its clicks here too, but only the cancel and mask ids close the popup.
        if (id == CommonR.id.cancel
                || id == CommonR.id.mask){
            dismissMenu(true);
        }
    }

    public void setStatisticSource(String statisticSource){

        this.statisticSource = statisticSource;

    }

    public void setItems(List<CommonMenuItem> items) {
        mainMenu.setItems(items);
    }

    public void addMenuView(BaseMenuView view) {
        if (menuViews == null){
            menuViews = new HashSet<BaseMenuView>();
        }
        menuViews.add(view);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The view is pinned to the bottom at full width and added INVISIBLE. It still gets laid
        // out and measured, yet stays hidden until showSubMenu makes it visible.
        layoutParams.gravity = Gravity.BOTTOM;
        popupContainer.addView(view, layoutParams);
        view.setVisibility(View.INVISIBLE);
    }

    public void refreshMenu() {
        mainMenu.refreshMenu();
    }

    public void setNightEnable(boolean isNightTheme) {
        mainMenu.setNightEnable(isNightTheme);
    }

    public void setMenu(CommonMenu menu)
    {
        this.menu = menu;
    }

    public void setMode(CommonMenu.MenuMode mode)
    {
        this.mainMenu.setMode(mode);
    }
}

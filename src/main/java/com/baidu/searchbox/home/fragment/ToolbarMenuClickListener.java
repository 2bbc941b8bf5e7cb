/*
 * Dispatches clicks on the bottom toolbar by item id and reports whether a built-in action
 * consumed the click. Item 9, clicked while the popup bubble is showing, first closes that bubble
 * and records the click. If the fragment has its own item listener, that listener gets the click
 * first, and the built-in actions run only when it returns false. Both paths map the same ids to
 * the same actions: 1 runs the toolbar back handler, 2 opens the home tab and finishes the
 * fragment, 8 collects the URL and 6 shows the menu.
 */
package com.baidu.searchbox.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.browser.bottombar.BottomBarClickListener;
import com.baidu.browser.bottombar.BottomBarInfo;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.feature.CommentMonitor;
import com.baidu.searchbox.socialshare.sharegift.SocialShareGiftManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

/**
 * 工具栏菜单点击事件
 */
public class ToolbarMenuClickListener implements BottomBarClickListener {

    // Titan 补丁拦截入口
    public static Interceptable $ic;

    public final BaseToolBarFragment homeFragment;

    public ToolbarMenuClickListener(BaseToolBarFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public boolean onItemClick(final View view, final BottomBarInfo item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(23254, this, view, item);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Stays false for ids with no built-in action. It also stays false when the fragment's
        // listener handled the click, so the method then returns false.
        boolean isConsumed = false;

        //收口分享feed引导气泡
        if (item.getItemId() == 9 && homeFragment.mPopupBubble != null && homeFragment.mPopupBubble.isShowing()) {
            homeFragment.mPopupBubble.dismiss();
            //记录用户引导气泡点击状态
            SocialShareGiftManager.getInstance().recordBubbleShow(2);
            //点击引导统计
            UBC.onEvent("266");
        }
        if (homeFragment.mOnCommonToolItemClickListener != null) {
            // Only a false return from the fragment's listener lets the built-in cases run.
            if (!homeFragment.mOnCommonToolItemClickListener.onItemClick(view, item)) {
                switch (item.getItemId()) {
                    case 2:
                        homeFragment.dismissMenu();
                        // The intent is built on the clicked view's context and carries
                        // goTop=true. The fragment finishes only after the activity has been
                        // started.
                        Context context = view.getContext();
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setAction("com.baidu.searchbox.action.HOME_TAB");
                        intent.putExtra("goTop", true);
                        context.startActivity(intent);
                        isConsumed = true;
                        homeFragment.finish();
                        break;
                    case 1:
                        homeFragment.onToolbarBackPressed();
                        isConsumed = true;
                        break;
                    case 8:
                        homeFragment.doUrlCollection();
                        isConsumed = true;
                        //统计 点击收藏次数
                        CommentMonitor.getInstance(homeFragment.mContext).increment("clc_fav", 1);
                        break;
                    case 6:
                        homeFragment.showMenu();
                        isConsumed = true;
                        break;
                    default:
                        break;
                }
            }
        } else {
            // Same id-to-action mapping as above, used when the fragment has no item listener.
            switch (item.getItemId()) {
                case 1:
                    homeFragment.onToolbarBackPressed();
                    isConsumed = true;
                    break;
                case 2:
                    homeFragment.dismissMenu();
                    Context context = view.getContext();
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.setAction("com.baidu.searchbox.action.HOME_TAB");
                    intent.putExtra("goTop", true);
                    context.startActivity(intent);
                    isConsumed = true;
                    homeFragment.finish();
                    break;
                case 8:
                    homeFragment.doUrlCollection();
                    isConsumed = true;
                    //统计 点击收藏次数
                    CommentMonitor.getInstance(homeFragment.mContext).increment("clc_fav", 1);
                    break;
                case 6:
                    homeFragment.showMenu();
                    isConsumed = true;
                    break;
                default:
                    break;
            }
        }
        return isConsumed;
    }
}

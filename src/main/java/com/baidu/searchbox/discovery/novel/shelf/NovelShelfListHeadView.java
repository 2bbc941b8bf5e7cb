/*
 * Renders the header above the novel shelf list: a welfare banner, and a notification row whose
 * trailing icon opens a popup menu. bindData sorts a WelfareInfo and a menu flag into one of eight
 * ShowType values. It then sets the visibility of the root and each section, adjusts the top
 * margin and fills in text and images. The info stored in shelfInfo is read later by onClick to
 * choose which command to run and which statistic to report. Attaching to a window rebinds from
 * NovelShelfManager with the menu enabled, and welfare taps pass login and network checks before a
 * command runs.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.common.loader.NetImageView;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.discovery.novel.NovelStatistics;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.baidu.searchbox.story.data.WelfareInfo;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the welfare banner, its button, the notification row and the menu
 * icon; onClick tells them apart by view id.
 */
public class NovelShelfListHeadView extends LinearLayout implements View.OnClickListener {
    /**
     * bindData maps each value to the visibility of headRoot, welfareLayout and
     * notificationLayout, and to whether the menu icon is shown.
     */
    public enum ShowType {
        SHOW_NOTHING,
        SHOW_WELFARE,
        SHOW_USER,
        SHOW_WELFARE_USER,
        SHOW_MENU,
        SHOW_WELFARE_MENU,
        SHOW_USER_MENU,
        SHOW_WELFARE_USER_MENU
    }

    public LinearLayout headRoot;
    public RelativeLayout welfareLayout;
    public RelativeLayout notificationLayout;
    public NetImageView welfareIcon;
    public NetImageView welfareButton;
    public TextView welfareTitle;
    public TextView welfareSubtitle;
    public TextView notificationTitle;
    public View notificationLine;
    public TextView notificationContent;
    public BdBaseImageView notificationMenu;
    /**
     * Holds the last info passed to bindData, including null; onClick reads its commands and
     * types, so a tap always uses the most recent binding.
     */
    public WelfareInfo shelfInfo;
    /**
     * Set through setOnPopMenuItemClickListener and read through the static accessor; nothing in
     * this class calls it.
     */
    public NovelShelfPopupMenu.ItemClickListener popMenuItemClickListener;
    public View bottomDivider;

    public NovelShelfListHeadView(Context context) {
        super(context);
        initViews();
    }

    public NovelShelfListHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NovelShelfListHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        // When inflate is given a non-null root it attaches the children to this view and returns
        // the root, so headRoot is this view itself.
        headRoot = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.novel_shelf_list_headview, this);
        // The whole header starts hidden; only bindData with a type other than SHOW_NOTHING makes
        // it visible.
        headRoot.setVisibility(View.GONE);
        welfareLayout = (RelativeLayout) headRoot.findViewById(R.id.relative_shelf_welfare);
        welfareLayout.setOnClickListener(this);
        welfareLayout.setVisibility(View.GONE);
        welfareIcon = (NetImageView) headRoot.findViewById(R.id.img_shelf_welfare_icon);
        welfareTitle = (TextView) headRoot.findViewById(R.id.tv_shelf_welfare_main_content);
        welfareSubtitle = (TextView) headRoot.findViewById(R.id.tv_shelf_welfare_second_content);
        welfareButton = (NetImageView) headRoot.findViewById(R.id.img_shelf_welfare_btn);
        welfareButton.setOnClickListener(this);

        notificationLayout = (RelativeLayout) headRoot.findViewById(R.id.relative_shelf_notification);
        notificationLayout.setOnClickListener(this);
        notificationLayout.setVisibility(View.GONE);
        notificationTitle = (TextView) headRoot.findViewById(R.id.tv_shelf_notification_title);
        notificationLine = headRoot.findViewById(R.id.tv_shelf_notification_line);
        notificationContent = (TextView) headRoot.findViewById(R.id.tv_shelf_notification_content);
        notificationMenu = (BdBaseImageView) headRoot.findViewById(R.id.img_shelf_notification_menu);
        bottomDivider = headRoot.findViewById(R.id.bottom_divider);
        notificationMenu.setOnClickListener(this);
        // Applies the resource colors and drawables once every view field has been assigned.
        onNightModeChanged(NightModeHelper.isNightMode());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebinds on every attach, always with the menu enabled, so a binding made with hasMenu
        // false is replaced by the manager's info; if the manager returns null, the previous
        // binding stays.
        if (welfareButton != null) {
            WelfareInfo info = NovelShelfManager.getInstance().getShelfInfo(getContext());
            if (info != null) {
                bindData(info, true);
            }
        }
    }

    /**
     * Treats the fields as two pairs: the welfare pair (first info and welfare command) and the
     * user pair (user content and user command). A pair only counts when both strings are set or
     * both are empty. A half-filled pair matches no branch and falls through to SHOW_NOTHING, even
     * when hasMenu is true. Example: first info set, welfare command empty, user pair empty and
     * hasMenu true gives SHOW_NOTHING, not SHOW_MENU.
     */
    public ShowType computeShowType(WelfareInfo info,boolean hasMenu) {
        if(!hasMenu){
            if (info == null)
                return ShowType.SHOW_NOTHING;
            if (TextUtils.isEmpty(info.getFirstInfo()) && TextUtils.isEmpty(info.getWelfareCommand()) &&
                    TextUtils.isEmpty(info.getUserContent()) && TextUtils.isEmpty(info.getUserCommand())) {
                return ShowType.SHOW_NOTHING;
            }else if (!TextUtils.isEmpty(info.getFirstInfo()) && !TextUtils.isEmpty(info.getWelfareCommand()) &&
                    TextUtils.isEmpty(info.getUserContent()) && TextUtils.isEmpty(info.getUserCommand())) {
                return ShowType.SHOW_WELFARE;
            }else if (TextUtils.isEmpty(info.getFirstInfo()) && TextUtils.isEmpty(info.getWelfareCommand()) &&
                    !TextUtils.isEmpty(info.getUserContent()) && !TextUtils.isEmpty(info.getUserCommand())) {
                return ShowType.SHOW_USER;
            }else if (!TextUtils.isEmpty(info.getFirstInfo()) && !TextUtils.isEmpty(info.getWelfareCommand()) &&
                    !TextUtils.isEmpty(info.getUserContent()) && !TextUtils.isEmpty(info.getUserCommand())) {
                return ShowType.SHOW_WELFARE_USER;
            }
        }else{
            // With the menu enabled, a null or fully empty info still shows the notification row
            // as a bare menu button.
            if (info == null){
                return ShowType.SHOW_MENU;
            }
            else if (TextUtils.isEmpty(info.getFirstInfo()) && TextUtils.isEmpty(info.getWelfareCommand()) &&
                    TextUtils.isEmpty(info.getUserContent()) && TextUtils.isEmpty(info.getUserCommand())) {
                return ShowType.SHOW_MENU;
            }else if (!TextUtils.isEmpty(info.getFirstInfo()) && !TextUtils.isEmpty(info.getWelfareCommand()) &&
                    TextUtils.isEmpty(info.getUserContent()) && TextUtils.isEmpty(info.getUserCommand())) {
                return ShowType.SHOW_WELFARE_MENU;
            }else if (TextUtils.isEmpty(info.getFirstInfo()) && TextUtils.isEmpty(info.getWelfareCommand()) &&
                    !TextUtils.isEmpty(info.getUserContent()) && !TextUtils.isEmpty(info.getUserCommand())) {
                return ShowType.SHOW_USER_MENU;
            }else if (!TextUtils.isEmpty(info.getFirstInfo()) && !TextUtils.isEmpty(info.getWelfareCommand()) &&
                    !TextUtils.isEmpty(info.getUserContent()) && !TextUtils.isEmpty(info.getUserCommand())) {
                return ShowType.SHOW_WELFARE_USER_MENU;
            }
        }
        // Reached by any mixed combination, for example user content set but user command empty.
        return ShowType.SHOW_NOTHING;
    }

    /**
     * Gives the inner root a 15dp top margin only while the welfare banner is shown, and zero
     * otherwise.
     */
    private void applyTopMargin(boolean hasWelfare) {
        LinearLayout rootLayout = (LinearLayout)headRoot.findViewById(R.id.novel_shelf_headview_root);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
        if (params != null) {
            if (hasWelfare) {
                params.topMargin = (getContext().getResources().getDimensionPixelSize(R.dimen.dimens_15dp));
            } else {
                params.topMargin = 0;
            }
        }
        rootLayout.setLayoutParams(params);
    }
    /***
     * Configure visibility for each section individually
     *
     * @param root visibility of root layout
     * @param welfare visibility of welfare section
     * @param notification visibility of notification section
     */
    public void setSectionVisibility(int root, int welfare, int notification) {
        headRoot.setVisibility(root);
        welfareLayout.setVisibility(welfare);
        notificationLayout.setVisibility(notification);
    }

    /**
     * Binds data based on show type and updates visibility accordingly
     * @param info welfare and notification information
     * @param hasMenu whether popup menu should be shown
     */
    public void bindData(WelfareInfo info, boolean hasMenu) {
        // Stored before classification, so a later tap sees this info even when nothing is shown.
        this.shelfInfo = info;
        ShowType showType = computeShowType(info, hasMenu);
        switch (showType) {
            case SHOW_NOTHING:
                setSectionVisibility(View.GONE, View.GONE, View.GONE);
                break;
            // Menu icon visibility is left unchanged here, because the whole notification row is
            // hidden.
            case SHOW_WELFARE:
                setSectionVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
                applyTopMargin(true);
                bindWelfare(info);
                break;
            case SHOW_USER:
                setSectionVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
                applyTopMargin(false);
                bindNotification(info);
                setMenuVisibility(View.GONE);
                break;
            case SHOW_WELFARE_USER:
                setSectionVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
                applyTopMargin(true);
                bindWelfare(info);
                bindNotification(info);
                setMenuVisibility(View.GONE);
                break;
            // showMenuOnly blanks the row's text and separator so only the icon remains, and it
            // logs a menu show.
            case SHOW_MENU:
                setSectionVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
                applyTopMargin(false);
                showMenuOnly();
                break;
            case SHOW_WELFARE_MENU:
                setSectionVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
                applyTopMargin(true);
                bindWelfare(info);
                showMenuOnly();
                break;
            // Unlike SHOW_MENU, the row keeps its bound title, content and separator, with the
            // menu icon added.
            case SHOW_USER_MENU:
                setSectionVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
                applyTopMargin(false);
                bindNotification(info);
                setMenuVisibility(View.VISIBLE);
                break;
            case SHOW_WELFARE_USER_MENU:
                setSectionVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
                applyTopMargin(true);
                bindWelfare(info);
                bindNotification(info);
                setMenuVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * Each field is only overwritten when the new value is non-empty, so an empty icon, subtitle
     * or button URL keeps whatever an earlier bind set; the colors are reapplied at the end.
     */
    private void bindWelfare(WelfareInfo info) {
        if(!TextUtils.isEmpty(info.getIcon())){
            welfareIcon.setImageUrl(info.getIcon());
        }
        if (!TextUtils.isEmpty(info.getFirstInfo())) {
            welfareTitle.setText(info.getFirstInfo());
        }
        if (!TextUtils.isEmpty(info.getSecondInfo())) {
            welfareSubtitle.setText(info.getSecondInfo());
        }
        if (!TextUtils.isEmpty(info.getButton())) {
            welfareButton.setImageUrl(info.getButton());
        }
        onNightModeChanged(NightModeHelper.isNightMode());
    }

    /**
     * Shows the separator that showMenuOnly may have hidden. Title and content are only replaced
     * when non-empty, so content cleared by an earlier showMenuOnly stays blank if the user text
     * is empty.
     */
    private void bindNotification(WelfareInfo info) {
        notificationLine.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(info.getUserContent())) {
            notificationTitle.setText(info.getUserContent());
        }

        if (!TextUtils.isEmpty(info.getUserText())) {
            notificationContent.setText(info.getUserText());
        }
    }

    private void showMenuOnly() {
        // only show the menu button
        notificationLine.setVisibility(View.GONE);
        notificationTitle.setText("");
        notificationContent.setText("");
        notificationMenu.setVisibility(View.VISIBLE);
        // Logged each time the menu-only layout is bound, which includes every reattach.
        NovelStatistics.reportShelfEvent("show", "popmenu");
    }
    /**
     * Reports a show event only when the icon is made visible; hiding it logs nothing.
     */
    private void setMenuVisibility(int visibility) {
        notificationMenu.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            NovelStatistics.reportShelfEvent("show", "popmenu");
        }
    }

    @Override
    public void onClick(View v) {
        // The three ids lead to three separate actions; taps on any other view are ignored.
        switch (v.getId()) {
            case R.id.img_shelf_notification_menu:
                showPopMenu(notificationMenu);
                break;
            case R.id.img_shelf_welfare_btn:
            case R.id.relative_shelf_welfare:
                // not logged in: jump to login
                if (!BoxAccountManagerFactory.getBoxAccountManager(getContext()).isLogin()) {
                    // The welfare command is passed to the login screen as an extra, together with
                    // request code 1003; no command extra is added when shelfInfo is null or its
                    // command is empty.
                    Intent intent = new Intent(getContext(), ReaderLoginActivity.class);
                    intent.putExtra("LOGIN_REQUEST_CODE", 1003);
                    if(shelfInfo != null && !TextUtils.isEmpty(shelfInfo.getWelfareCommand())) {
                        intent.putExtra("LOGINED_COMMAND", shelfInfo.getWelfareCommand());
                    }
                    // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a Context that
                    // may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } else {
                    // A logged-in tap needs a connection; when offline it shows a toast and runs
                    // nothing.
                    if (com.baidu.searchbox.common.util.NetworkUtils.isNetworkConnected(getContext())) {
                        if (shelfInfo != null) {
                            handleClickAction(v, shelfInfo.getWelfareCommand(), shelfInfo.getWelfareType());
                        }
                    } else {
                        ToastBuilder.makeText(getContext(), R.string.card_connect_failure).showToast();
                    }
                }
                break;
            // The notification row skips the login check and only checks the network before
            // running the user command with the user type.
            case R.id.relative_shelf_notification:
                if (com.baidu.searchbox.common.util.NetworkUtils.isNetworkConnected(getContext())) {
                    if (shelfInfo != null) {
                        handleClickAction(v, shelfInfo.getUserCommand(), shelfInfo.getUserType());
                    }
                } else {
                    ToastBuilder.makeText(getContext(), R.string.card_connect_failure).showToast();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The command and the statistic are independent: an empty command still reports the click when
     * type is set, and an empty type still lets the command run.
     */
    private void handleClickAction(View v, String command, String type) {
        if (!TextUtils.isEmpty(command)) {
            Utility.invokeCommand(v.getContext(),command);
        }
        if (!TextUtils.isEmpty(type)) {
            NovelStatistics.reportShelfEvent("click", type);
        }
    }

    /**
     * Static accessor for the listener; it returns null until setOnPopMenuItemClickListener has
     * been called.
     */
    public static NovelShelfPopupMenu.ItemClickListener getPopMenuItemClickListener(NovelShelfListHeadView view) {
        return view.popMenuItemClickListener;
    }

    public void setOnPopMenuItemClickListener(NovelShelfPopupMenu.ItemClickListener itemClickListener) {
        this.popMenuItemClickListener = itemClickListener;
    }

    private void showPopMenu(View targetView) {
        // A new menu is built on each tap, anchored to the menu icon, and no reference to it is
        // kept after show.
        NovelShelfPopupMenu menu = new NovelShelfPopupMenu(targetView);
        menu.setMenuItems(buildMenuItems());
        menu.setOnPopMenuItemClickListener(new PopupMenuItemListener(this,menu));

        menu.show();
        // Each opening logs a click on the menu and a show of the edit item.
        NovelStatistics.reportShelfEvent("click", "popmenu");
        NovelStatistics.reportShelfEvent("show", "edit");
    }

    private List<PopMenuItem> buildMenuItems() {
        List<PopMenuItem> menuItems = new ArrayList<PopMenuItem>();
        String text = getContext().getString(R.string.novel_shelf_pop_menu_edit);
        // With order 0 in a one-item list, this item is the last index, so NovelShelfPopupMenu
        // adds no divider below it.
        PopMenuItem menuItem = new PopMenuItem(getContext(), NovelShelfPopupMenu.PopMenuType.POP_MENU_EDIT, text, 0);
        menuItem.setIcon(R.drawable.novel_shelf_pop_menu_edit);
        menuItems.add(menuItem);
        return menuItems;
    }

    /**
     * Re-reads each color and drawable from resources and applies it to every view field that is
     * non-null; this runs from initViews and again after each welfare bind.
     */
    public void onNightModeChanged(boolean isNight) {
        Resources resources = getResources();

        if (headRoot != null) {
            headRoot.setBackgroundColor(getResources().getColor(R.color.novel_color_ffffff));
        }

        if (welfareLayout != null) {
            welfareLayout.setBackground(resources.getDrawable(R.drawable.novel_shelf_welfare_bg));
        }
        if (welfareTitle != null) {
            welfareTitle.setTextColor(resources.getColor(R.color.novel_color_db6d37));
        }
        if (welfareSubtitle != null) {
            welfareSubtitle.setTextColor(resources.getColor(R.color.novel_color_aa9388));
        }

        if (notificationLine != null) {
            notificationLine.setBackgroundColor(resources.getColor(R.color.novel_color_666666_line));
        }
        if(bottomDivider != null) {
            bottomDivider.setBackgroundColor(resources.getColor(R.color.novel_color_f1dcd0));
        }
        if (notificationLayout != null) {
            notificationLayout.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff));
        }
        if (notificationTitle != null) {
            notificationTitle.setTextColor(resources.getColor(R.color.novel_color_000000));
        }
        if (notificationContent != null) {
            notificationContent.setTextColor(resources.getColor(R.color.novel_color_666666_content));
        }
        if (notificationMenu != null) {
            notificationMenu.setImageDrawable(getResources().getDrawable(R.drawable.novel_shelf_notification_menu));
        }
    }
}

/*
 * Shows a menu of three traffic-saving modes, numbered 0, 1 and 2, and marks the mode stored in
 * SaveTrafficModeManager by changing that row's text color and showing its image. Tapping a row's
 * text or the row itself saves that mode on a background thread and dismisses the menu.
 * setCommonMenu must run before any click, because onClick dismisses through the menu it stores.
 */
package com.baidu.searchbox.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.browser.menu.BaseMenuView;
import com.baidu.browser.menu.CommonMenu;
import com.baidu.searchbox.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SaveTrafficSettingMenuView extends BaseMenuView
        implements View.OnClickListener {

    /**
     * Set only by setCommonMenu; onClick calls dismiss on it without a null check.
     */
    CommonMenu menu;

    private Context appContext;

    private TextView onText;
    private TextView wapText;
    private TextView offText;

    private ImageView onImage;
    private ImageView wapImage;
    private ImageView offImage;

    public SaveTrafficSettingMenuView(Context context) {
        this(context, null);
    }

    public SaveTrafficSettingMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SaveTrafficSettingMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout below is inflated with the application context, not the context passed in.
        appContext = context.getApplicationContext();
        initViews();
    }

    private void initViews() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        // The findViewById lookups below search this view's own hierarchy, so they only find the
        // layout's children after addContentView has added them.
        ViewGroup view = (ViewGroup) inflate(appContext, R.layout.save_traffic_setting_munu_layout, null);
        addContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        offText = (TextView) findViewById(R.id.text_off);
        offText.setOnClickListener(this);

        wapText = (TextView) findViewById(R.id.text_wap);
        wapText.setOnClickListener(this);

        onText = (TextView) findViewById(R.id.text_on);
        onText.setOnClickListener(this);

        offImage = (ImageView) findViewById(R.id.img_off);
        offImage.setOnClickListener(this);

        wapImage = (ImageView) findViewById(R.id.img_wap);
        wapImage.setOnClickListener(this);

        onImage = (ImageView) findViewById(R.id.img_on);
        onImage.setOnClickListener(this);

        ViewGroup offMode = (ViewGroup) findViewById(R.id.mode_off);
        offMode.setOnClickListener(this);

        ViewGroup wapMode = (ViewGroup) findViewById(R.id.mode_wap);
        wapMode.setOnClickListener(this);

        ViewGroup onMode = (ViewGroup) findViewById(R.id.mode_on);
        onMode.setOnClickListener(this);

        // Makes the menu show the stored mode as soon as it is built.
        updateSelection();
    }

    /**
     * Resets all three rows to the plain color with hidden images, then marks the one matching the
     * stored mode; for example, mode 1 turns wapText to the selected color and shows wapImage. A
     * mode outside 0 to 2 leaves every row unmarked.
     */
    public void updateSelection() {
        offText.setTextColor(getResources().getColor(R.color.title_text_color));
        wapText.setTextColor(getResources().getColor(R.color.title_text_color));
        onText.setTextColor(getResources().getColor(R.color.title_text_color));
        offImage.setVisibility(View.INVISIBLE);
        wapImage.setVisibility(View.INVISIBLE);
        onImage.setVisibility(View.INVISIBLE);

        //update view
        int mode = com.baidu.searchbox.image.SaveTrafficModeManager.getInstance().getMode();
        if (mode == 0) {
            offText.setTextColor(getResources().getColor(R.color.save_traffic_menu_text_selected_color));
            offImage.setVisibility(View.VISIBLE);
        } else if (mode == 1) {
            wapText.setTextColor(getResources().getColor(R.color.save_traffic_menu_text_selected_color));
            wapImage.setVisibility(View.VISIBLE);
        } else if (mode == 2) {
            onText.setTextColor(getResources().getColor(R.color.save_traffic_menu_text_selected_color));
            onImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Save the mode
     */
    private void saveTrafficMode(final int mode) {
        // The save work runs on the io scheduler and its result reaches SaveTrafficModeSubscriber
        // on the main thread. This call returns at once, so onClick dismisses the menu before the
        // save finishes.
        Observable.create(new SaveTrafficModeOnSubscribe(this, mode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaveTrafficModeSubscriber(this));
    }

    public void setCommonMenu(CommonMenu menu) {
        this.menu = menu;
        // Hands this view to the menu as its content and forces day mode whenever a menu is
        // attached.
        menu.setMenuView(this);
        setMode(CommonMenu.MenuMode.DAY);
    }

    @Override
    public boolean isHighlight() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Text and row ids map to the same mode numbers that updateSelection reads: off is 0, wap
        // is 1 and on is 2.
        switch (v.getId()) {
            case R.id.cancel:
                menu.dismiss();
                break;
            case R.id.text_off:
            case R.id.mode_off:
                saveTrafficMode(0);
                menu.dismiss();
                break;
            case R.id.text_wap:
            case R.id.mode_wap:
                saveTrafficMode(1);
                menu.dismiss();
                break;
            case R.id.text_on:
            case R.id.mode_on:
                saveTrafficMode(2);
                menu.dismiss();
                break;
            default:
                break;
        }
    }
}

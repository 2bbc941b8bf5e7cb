/*
 * Builds a share image from a screenshot and lets the user edit it before sharing. A caller stores
 * the screenshot with setSharedBitmap and then calls launch. onCreate lays out the title bar, then
 * the selector panels, then the image area; in the image area composeImage adds a footer with a
 * logo and QR code under the screenshot. Composing the image also sets scaleRatio and layoutMode,
 * which the model switch and the sticker drag limits read later. The sticker can be picked from a
 * row of radio buttons, dragged over the screenshot part, or tapped to open a gray editing
 * overlay; finish drops the bitmaps and view references.
 */
package com.baidu.searchbox.share.social.share.shotshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.searchbox.share.social.core.util.ShareResourceUtils;
import com.baidu.searchbox.share.social.share.SocialShare;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.util.MutablePair;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class SocialShareImageEditorActivity extends Activity implements
        View.OnTouchListener, RadioGroup.OnCheckedChangeListener {
    /**
     * When non-null, every method first hands its call to this object with a method-specific
     * number. A non-null result ends the method at once, and for methods that return a value the
     * result's field supplies it.
     */
    public static Interceptable $ic;

    public Context mContext;
    /**
     * Static, so it must be set by setSharedBitmap before launch: initImageViews reads it during
     * onCreate, and finish resets it to null.
     */
    public static Bitmap sharedBitmap;
    public FrameLayout container;
    public FrameLayout selectorContainer;
    public FrameLayout grayZone;
    public View grayMoZone;
    public View rightZone;
    /**
     * Left and top of the sticker saved on each ACTION_UP in onTouch, in the container's
     * coordinates.
     */
    public int stickerLeft;
    public int stickerTop;
    public SocialShareSticker sticker;
    /**
     * Copy of the sticker used only for the fly-to-edit animation after a tap; onCheckedChanged
     * gives it the same image and text as the main sticker.
     */
    public SocialShareSticker animationSticker;
    /**
     * Sticker shown in the gray editing zone; onCheckedChanged passes it the hint as edit text,
     * and finish uses its window token to hide the keyboard.
     */
    public SocialShareSticker grayStiker;
    public Doodle doodle;
    
    public LinearLayout leftZones;

    public TextView leftText;
    public TextView rightText;
    public TextView clearText;
    public TextView centerTitleText;

    public ImageView shotImage;
    public ImageView clearIcon;

    public LinearLayout doodleClear;


    public LinearLayout stickerSelector;
    public LinearLayout paintSelector;
    public RadioGroup stickerGroup;
    /**
     * Drawable resource names for the sticker buttons; index 0 is the choice that hides the
     * sticker, and each button's view id is the hashCode of its name here.
     */
    public ArrayList<String> stickerIds;
    /**
     * Hint string resource names, kept parallel to stickerIds by index.
     */
    public ArrayList<String> stickerHintTexts;
    public RadioGroup modelGroup;
    public RadioButton originalModelButton;
    public RadioButton classicModelButton;
    public ShotShareTabLayout bottomTabs;
    /**
     * Share of the composed image's height taken by the screenshot, from composeImage. For
     * example, 2000 px of screenshot plus a 269 px footer gives 2000 / 2269, about 0.88.
     */
    public float scaleRatio;
    /**
     * 1.0 after the original model is picked and scaleRatio after the classic one; initImageViews
     * sets it to scaleRatio at startup.
     */
    public float currentScale;
    /**
     * 1 when the screenshot is taller than wide, 2 otherwise, as set by createFooterBitmap;
     * onCheckedChanged scales the container in mode 1 and shifts views down in mode 2.
     */
    public int layoutMode;
    /**
     * Raw screen point of the last touch event that was applied, so each move step is measured
     * from the one before.
     */
    public Point touchDownPoint;
    /**
     * -1 when idle, 1 after ACTION_DOWN while the finger has not moved at least 6 px, 0 once a
     * drag has started.
     */
    public int touchMode = -1;
    public boolean stickerEnabled = true;
    /**
     * Set when a new sticker is picked after the user has already touched the sticker.
     */
    public boolean stickerChanged = false;
    /**
     * Set on each ACTION_UP on the sticker; cleared when the no-sticker choice at index 0 is
     * picked.
     */
    public boolean stickerTouched = false;
    public boolean paintEnabled = false;
    /**
     * Screenshot plus footer, as built by composeImage and shown in shotImage.
     */
    public Bitmap imageBitmap;
    public ShotSharePaintLayout paintLayout;

    public RadioButton classicButtonView;
    public RadioButton originalButtonView;
    /**
     * These two static animation names are used by launch, which runs before any instance exists;
     * finish uses the other pair for the reverse slide.
     */
    public static String slideInFromBottomAnim = "bdsocialshare_slide_in_from_bottom";
    public static String slideOutToTopAnim = "bdsocialshare_slide_out_to_top";
    public String slideInFromTopAnim = "bdsocialshare_slide_in_from_top";
    public String slideOutToBottomAnim = "bdsocialshare_slide_out_to_bottom";

    /**
     * The init calls must stay in this order. initSelectorViews resets scaleRatio to 1, and
     * initImageViews then computes the real value through composeImage; the other way round, the
     * composed ratio would be overwritten with 1.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(44779, this, savedInstanceState) != null) {
            return;
        }

        super.onCreate(savedInstanceState);
        mContext = SocialShareImageEditorActivity.this;

        int socialShareShotEditorViewId = ShareResourceUtils.getLayoutResId(this,
                "bdsocialshare_share_shot_editor_layout");

        // Inflated with no parent, so the root's own layout params are dropped, and setContentView
        // supplies the window as parent.
        View editorView = LayoutInflater.from(getApplicationContext()).inflate(
                socialShareShotEditorViewId, null);
        editorView.setBackgroundColor(ShareResourceUtils.getColor(this, ShareResourceUtils
                .getColorResId(this, "bdsocialshare_bg_color")));

        setContentView(editorView);

        initActionBar();
        initSelectorViews();
        initImageViews();

        View splitLineHorizontal = findViewById(ShareResourceUtils.getIdResId(this,
                "split_line_horizontal"));

        View paintSplitLineVertical = findViewById(ShareResourceUtils.getIdResId(this,
                "paint_vertical_line"));

        View splitLine = findViewById(ShareResourceUtils.getIdResId(this,
                "split_line"));

        int stickLineBgId = ShareResourceUtils.getColorResId(this,
                "bdsocialshare_stick_line_bg");

        splitLineHorizontal.setBackgroundColor(ShareResourceUtils.getColor(this, stickLineBgId));
        paintSplitLineVertical.setBackgroundColor(ShareResourceUtils.getColor(this, stickLineBgId));
        splitLine.setBackgroundColor(ShareResourceUtils.getColor(this, stickLineBgId));

        int doodleClearTextId = ShareResourceUtils.getIdResId(this,
                "bdsocialshare_doodle_clear_text");
        clearText = (TextView) findViewById(doodleClearTextId);

        int clearDoodleTxtId = ShareResourceUtils.getColorResId(this,
                "bdsocialshare_doodle_clear_text");
        clearText.setTextColor(ShareResourceUtils.getColor(this, clearDoodleTxtId));

        clearIcon = (ImageView) findViewById(ShareResourceUtils.getIdResId(this,
                "bdsocialshare_doodle_clear_icon"));

        int clearIconId = ShareResourceUtils.getDrawableResId(this, "paint_doodle_clear");
        clearIcon.setImageResource(clearIconId);

        classicButtonView = (RadioButton) editorView.findViewById(
                ShareResourceUtils.getIdResId(this, "bdsocialshare_model_classical"));

        originalButtonView = (RadioButton) editorView.findViewById(
                ShareResourceUtils.getIdResId(this, "bdsocialshare_model_original"));

        int checkboxBgId = ShareResourceUtils.getDrawableResId(this, "bdsocialshare_model_selector_checkbox_bg");

        // Each button gets its own Drawable from a separate getDrawable call, so bounds and state
        // set on one button do not carry over to the other.
        Drawable classicButtonDrawable = getApplicationContext().getResources().getDrawable(checkboxBgId);
        Drawable originalButtonDrawable = getApplicationContext().getResources().getDrawable(checkboxBgId);

        classicButtonView.setCompoundDrawablesWithIntrinsicBounds(classicButtonDrawable, null, null, null);
        originalButtonView.setCompoundDrawablesWithIntrinsicBounds(originalButtonDrawable, null, null, null);
    }

    /**
     * overridePendingTransition must follow super.finish to apply to this exit; then the keyboard
     * opened for the gray sticker is hidden and the bitmap and sticker references are cleared.
     */
    @Override
    public void finish() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(44763, this) != null) {
            return;
        }

        super.finish();
        overridePendingTransition(
                ShareResourceUtils.getAnimResId(this, slideInFromTopAnim),
                ShareResourceUtils.getAnimResId(this, slideOutToBottomAnim));
        if (grayStiker != null) {
            InputMethodManager imm = (InputMethodManager) SocialShareImageEditorActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Runs before grayStiker is cleared below, because the window token is read from that
            // view.
            imm.hideSoftInputFromWindow(grayStiker.getWindowToken(), 0);
        }
        // Clearing the static screenshot means the next launch has to be preceded by a new
        // setSharedBitmap call.
        sharedBitmap = null;
        imageBitmap = null;
        shotImage = null;
        sticker = null;
        grayStiker = null;
        animationSticker = null;
    }

    @Override
    protected void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(44780, this) != null) {
            return;
        }

        super.onDestroy();
        SocialShare.clean();
    }

    /**
     * Styles the title bar and wires its two text buttons to listeners that receive this activity;
     * rightZone is kept so onTouch can disable it while a tapped sticker animates into editing.
     */
    private void initActionBar() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(44770, this) != null) {
            return;
        }

        FrameLayout titleBar = (FrameLayout) findViewById(ShareResourceUtils.getIdResId(this,
                "bdsocialshare_shot_title_bar"));

        int titleBarBgColor = ShareResourceUtils .getColorResId(this,
                "bdsocialshare_shot_title_bar_bg_color");

        titleBar.setBackgroundColor(ShareResourceUtils.getColor(this, titleBarBgColor));

        int titleleftZonesId = ShareResourceUtils.getIdResId(this,
                "titlebar_left_zones");

        int rightTxtViewId = ShareResourceUtils.getIdResId(this,
                "titlebar_right_txtzone1_txt");
        rightText = (TextView) findViewById(rightTxtViewId);

        int titleBarRightTxtBg = ShareResourceUtils .getDrawableResId(this,
                "bdsocialshare_title_bar_right_text_bg");

        rightText.setTextColor(getApplicationContext().getResources().getColorStateList(titleBarRightTxtBg));

        int leftTxtViewId = ShareResourceUtils.getIdResId(this,
                "titlebar_left_txtzone1_txt");
        leftText = (TextView) findViewById(leftTxtViewId);

        int titleBarleftTxtBg = ShareResourceUtils .getDrawableResId(this,
                "bdsocialshare_title_bar_left_text_bg");

        leftText.setTextColor(getApplicationContext().getResources().getColorStateList(titleBarleftTxtBg));

        leftZones = (LinearLayout) findViewById(titleleftZonesId);

        leftText.setOnClickListener(new CloseClickListener(SocialShareImageEditorActivity.this));

        int titleTxtId = ShareResourceUtils.getIdResId(this,
                "title_text_center");
        centerTitleText = (TextView) findViewById(titleTxtId);

        int actionTitleCenterId = ShareResourceUtils .getStringResId(this,
                "action_title_center_title");

        centerTitleText.setText(SocialShareImageEditorActivity.this.
                getString(actionTitleCenterId));

        int titleBarCenterTxt = ShareResourceUtils .getColorResId(this,
                "bdsocialshare_title_bar_center_text");

        centerTitleText.setTextColor(ShareResourceUtils.getColor(this, titleBarCenterTxt));

        rightZone = findViewById(ShareResourceUtils.getIdResId(this,
                "titlebar_right_txtzone"));

        rightText.setOnClickListener(new ShareClickListener(SocialShareImageEditorActivity.this));
    }

    /**
     * Sets up the model group, the sticker, paint and clear panels, and the bottom tabs, then
     * builds the sticker buttons. Both scale fields start at 1.0 so they hold a value before
     * composeImage runs.
     */
    private void initSelectorViews() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(44753, this) != null) {
            return;
        }

        scaleRatio = 1.0f;
        currentScale = 1.0f;

        int selectionViewContainerId = ShareResourceUtils.getIdResId(this, "bdsocialshare_selector_container");

        selectorContainer = (FrameLayout) findViewById(selectionViewContainerId);

        int selectorContainerColor = ShareResourceUtils.getColorResId(this, "bdsocialshare_shot_selector_bg_color");

        selectorContainer.setBackgroundColor(ShareResourceUtils.getColor(this, selectorContainerColor));

        int modelSelectorGroupId = ShareResourceUtils.getIdResId(this, "bdsocialshare_model_selector_group");
        modelGroup = (RadioGroup) findViewById(modelSelectorGroupId);
        modelGroup.setOnCheckedChangeListener(this);

        int classicModelBtnId = ShareResourceUtils.getIdResId(this, "bdsocialshare_model_classical");
        classicModelButton = (RadioButton) findViewById(classicModelBtnId);

        int screenModelBtnId = ShareResourceUtils.getIdResId(this, "bdsocialshare_model_original");
        originalModelButton = (RadioButton) findViewById(screenModelBtnId);

        int modelSelectBtnTxtId = ShareResourceUtils.getColorResId(this, "bdsocialshare_model_selector_btn_word_color");

        originalModelButton.setTextColor(ShareResourceUtils.getColor(this, modelSelectBtnTxtId));
        classicModelButton.setTextColor(ShareResourceUtils.getColor(this, modelSelectBtnTxtId));

        int stickerSelectorId = ShareResourceUtils.getIdResId(this, "bdsocialshare_sticker_selector");
        stickerSelector = (LinearLayout) findViewById(stickerSelectorId);

        int paintSelectorId = ShareResourceUtils.getIdResId(this, "bdsocialshare_paint_selector");
        paintSelector = (LinearLayout) findViewById(paintSelectorId);

        int paintLayoutId = ShareResourceUtils.getIdResId(this, "bdsocialshare_paint_layout");
        paintLayout = (ShotSharePaintLayout) findViewById(paintLayoutId);

        int doodleClearId = ShareResourceUtils.getIdResId(this, "bdsocialshare_doodle_clear");
        doodleClear = (LinearLayout) findViewById(doodleClearId);
        // Half transparent at start.
        doodleClear.setAlpha(0.5f);

        int bottomTabsId = ShareResourceUtils.getIdResId(this, "bdsocialshare_bottom_tabs");
        bottomTabs = (ShotShareTabLayout) findViewById(bottomTabsId);

        int bottomTabBgId = ShareResourceUtils.getColorResId(this, "bdsocialshare_shot_bottom_tab_bg");

        bottomTabs.setBackgroundColor(ShareResourceUtils.getColor(this, bottomTabBgId));

        bottomTabs.setOnTabClickListener(new EditorTabListener(SocialShareImageEditorActivity.this));
        paintLayout.setOnPaintClickListener(new PaintSelectListener(SocialShareImageEditorActivity.this));
        doodleClear.setOnClickListener(new ClearClickListener(SocialShareImageEditorActivity.this));

        stickerIds = new ArrayList<>();
        stickerHintTexts = new ArrayList<>();
        int stickerSelectorGroupId = ShareResourceUtils.getIdResId(this, "bdsocialshare_sticker_selector_group");
        stickerGroup = (RadioGroup) findViewById(stickerSelectorGroupId);
        stickerGroup.setGravity(Gravity.CENTER_VERTICAL);
        // Ten names, with i from 0 to 9, so each name ends in three digits, for example
        // bdsocialshare_sticker_003 and share_hint_txt_003.
        for (int i = 0; i < 10; i++) {
            stickerIds.add("bdsocialshare_sticker_00" + i);
            stickerHintTexts.add("share_hint_txt_00" + i);
        }
        for (int i = 0; i < stickerIds.size(); i++) {
            RadioButton btn = new RadioButton(SocialShareImageEditorActivity.this);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                ShareResourceUtils.dip2px(SocialShareImageEditorActivity.this, 49), ShareResourceUtils.dip2px(SocialShareImageEditorActivity.this, 46));
            params.setMargins(ShareResourceUtils.dip2px(SocialShareImageEditorActivity.this, 6),0,
                    ShareResourceUtils.dip2px(SocialShareImageEditorActivity.this, 6),0);

            btn.setLayoutParams(params);
            //设置文字居中
            btn.setGravity(Gravity.CENTER);
            btn.setPadding(0, 0, 0, 0);
            // onCheckedChanged finds the chosen index by comparing checkedId with these same
            // hashCodes, so ids and names must stay in step.
            btn.setId(stickerIds.get(i).hashCode());
            int bgId = ShareResourceUtils.getDrawableResId(this, stickerIds.get(i));

            Drawable drawable = getApplicationContext().getResources().getDrawable(bgId);

            // setCompoundDrawables uses the drawable's own bounds, so they are set by hand. The
            // index 0 button gets a 29 dp icon from 9 dp down; the others get 37 dp icons from 6
            // dp down, inside a 46 dp tall button.
            if (i == 0) {
                drawable.setBounds(0, ShareResourceUtils.dip2px(this, 9),
                        ShareResourceUtils.dip2px(this, 29), ShareResourceUtils.dip2px(this, 38));
            } else {
                drawable.setBounds(0, ShareResourceUtils.dip2px(this, 6),
                        ShareResourceUtils.dip2px(this, 37), ShareResourceUtils.dip2px(this, 43));
            }

            // A transparent button drawable hides the radio circle, so only the top icon and the
            // selected background show.
            btn.setButtonDrawable(android.R.color.transparent);
            btn.setCompoundDrawables(null, drawable, null, null);

            int bgDrawableId = ShareResourceUtils.getDrawableResId(this, "bdsocialshare_sticker_selected_btn_bg");

            Drawable bgDrawable = getApplicationContext().getResources().getDrawable(bgDrawableId);

            btn.setBackground(bgDrawable);

            stickerGroup.addView(btn);
        }
        // The first button is checked before the listener is attached, so the initial selection
        // does not run onCheckedChanged.
        RadioButton btn = (RadioButton) stickerGroup.getChildAt(0);
        btn.setChecked(true);
        stickerGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Hides the sticker, paint and model panels and then shows the given view, so at most one of
     * those three is visible after the call unless the panel is another view.
     */
    void showPanel(View panel) {

        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(44757, this, panel) != null) {
            return;
        }

        stickerSelector.setVisibility(View.GONE);
        paintSelector.setVisibility(View.GONE);
        modelGroup.setVisibility(View.GONE);
        panel.setVisibility(View.VISIBLE);
    }

    /**
     * composeImage sets scaleRatio and layoutMode as side effects, so currentScale is copied only
     * after it. The main sticker takes touches here, and its layout, the gray zone clicks, gray
     * sticker text changes and a delayed container task are handed to helper objects that each get
     * this activity.
     */
    private void initImageViews() {

        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(44754, this) != null) {
            return;
        }

        imageBitmap = composeImage(sharedBitmap);

        int containerId = ShareResourceUtils.getIdResId(this, "bdsocialshare_container");

        container = (FrameLayout) findViewById(containerId);

        int shotImageId = ShareResourceUtils.getIdResId(this, "bdsocialshare_shot_image");

        shotImage = (ImageView) findViewById(shotImageId);
        shotImage.setImageBitmap(imageBitmap);
        currentScale = scaleRatio;

        int stickerId = ShareResourceUtils.getIdResId(this, "bdsocialshare_sticker");

        sticker = (SocialShareSticker) findViewById(stickerId);
        sticker.setOnTouchListener(this);

        ViewTreeObserver vto = sticker.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new GlobalLayoutListener(this));

        int animationStickerId = ShareResourceUtils.getIdResId(this, "bdsocialshare_animation_sticker");
        animationSticker = (SocialShareSticker) findViewById(animationStickerId);

        int grayZoneId = ShareResourceUtils.getIdResId(this, "bdsocialshare_gray_zone");
        grayZone = (FrameLayout) findViewById(grayZoneId);

        int grayMoZoneId = ShareResourceUtils.getIdResId(this, "bdsocialshare_gray_mo_zone");
        grayMoZone = findViewById(grayMoZoneId);
        grayMoZone.setOnClickListener(new InputClickListener(this));

        int grayStickerId = ShareResourceUtils.getIdResId(this, "bdsocialshare_gray_sticker");
        grayStiker = (SocialShareSticker) findViewById(grayStickerId);
        grayStiker.setTxtShow(false);
        grayStiker.setOnStrikerListener(new StickerTextSyncListener(this));
        // The task runs 300 ms after this call, when the container has normally been laid out.
        container.postDelayed(new ContainerReadyRunnable(this), 300L);
    }

    /**
     * Handles both radio groups. Sticker picks are matched by name hashCode; model picks either
     * scale the whole container (layoutMode 1) or slide the image, sticker and doodle views
     * (layoutMode 2).
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(44778, this, group, checkedId) != null) {
            return;
        }

        int groupId = ShareResourceUtils.getIdResId(this, "bdsocialshare_sticker_selector_group");

        if (group.getId() == groupId) {

            for (int i = 0; i < stickerIds.size(); i++) {
                if (stickerIds.get(i).hashCode() == checkedId) {
                    // Index 0 is the no-sticker choice: all sticker views are hidden and the
                    // touched flag is reset, so the next pick does not count as a change.
                    if (i == 0) {
                        stickerTouched = false;
                        sticker.setVisibility(View.GONE);
                        animationSticker.setVisibility(View.INVISIBLE);
                        grayZone.setVisibility(View.INVISIBLE);
                    } else {

                        // A new sticker only counts as changed after the user has touched the old
                        // one.
                        if (stickerTouched) {
                            stickerChanged = true;
                        }

                        if (sticker != null && animationSticker != null
                                && grayStiker != null) {

                            int stickImageId = ShareResourceUtils.getDrawableResId(this, stickerIds.get(i));

                            int noStickHintId = ShareResourceUtils.getStringResId(this, stickerHintTexts.get(i));

                            sticker.setStickImage(stickImageId);
                            animationSticker.setStickImage(stickImageId);
                            grayStiker.setStickImage(stickImageId);

                            sticker.setStickTxt(getString(noStickHintId));
                            animationSticker.setStickTxt(getString(noStickHintId));
                            // The gray sticker takes the hint as edit text, while the other two
                            // show it as display text.
                            grayStiker.setStickEdit(getString(noStickHintId));

                            if (sticker.getVisibility() != View.VISIBLE) {
                                sticker.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                }

            }

        } else if (group.getId() == ShareResourceUtils.getIdResId(this, "bdsocialshare_model_selector_group")) {

            // In mode 1 the container is scaled by 1/scaleRatio from its top centre, so the
            // screenshot part fills the height and the footer is pushed past the bottom. For
            // example, scaleRatio 2000/2269 gives a scale of about 1.13.
            if (checkedId == ShareResourceUtils.getIdResId(this, "bdsocialshare_model_original")) {
                currentScale = 1.0f;
                if (layoutMode == 1) {
                    container.setPivotX(container.getWidth() / 2);
                    container.setPivotY(0);
                    float scale = 1 / scaleRatio;
                    container.animate().scaleX(scale).scaleY(scale).setDuration(300).start();
                } else {
                    // In mode 2 the views move down by the footer's share of the container height.
                    // For example, an 800 px screenshot with a 195 px footer gives scaleRatio
                    // 800/995, and a 995 px container moves them by (int)(995 * 195/995) = 195 px.
                    int translationY = (int) (container.getHeight() * (1 - scaleRatio));
                    shotImage.animate().translationY(translationY).setDuration(300).start();
                    sticker.animate().translationY(translationY).setDuration(300).start();
                    doodle.animate().translationY(translationY).setDuration(300).start();
                }
            } else if (checkedId == ShareResourceUtils.getIdResId(this, "bdsocialshare_model_classical")) {
                // Classic restores scale 1 or translation 0, undoing what the original model
                // applied.
                currentScale = scaleRatio;
                if (layoutMode == 1) {
                    container.setPivotX(container.getWidth() / 2);
                    container.setPivotY(0);
                    container.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                } else {
                    shotImage.animate().translationY(0).setDuration(300).start();
                    sticker.animate().translationY(0).setDuration(300).start();
                    doodle.animate().translationY(0).setDuration(300).start();
                }
            }
        }
    }

    /**
     * Returns false only when the bottom tabs show index 2, so the sticker cannot be moved or
     * tapped on that tab. Otherwise it returns true on every event; consuming ACTION_DOWN is what
     * makes the view receive the later MOVE and UP events.
     */
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {

        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(44781, this, v, motionEvent);
            if (result != null) {
                return result.booleanValue;
            }
        }

        if (bottomTabs == null || bottomTabs.getCurrentTabIndex() != 2) {
            int moveDistance;
            int dx;
            int dy;
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownPoint = new Point((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
                    touchMode = 1;
                    break;
                case MotionEvent.ACTION_MOVE: {
                    dx = (int) motionEvent.getRawX() - touchDownPoint.x;
                    dy = (int) motionEvent.getRawY() - touchDownPoint.y;
                    // Squared distance, so 36 means 6 px. While touchMode is still 1, smaller
                    // moves are ignored and the gesture can still count as a tap.
                    moveDistance = dx * dx + dy * dy;
                    if (touchMode == 1 && moveDistance < 36) {
                        break;
                    }
                    int left = v.getLeft() + dx;
                    int top = v.getTop() + dy;
                    // max is applied before min, so the min bound wins when the sticker is larger
                    // than the free space. The bottom limit uses container height times
                    // scaleRatio, which keeps the sticker over the screenshot and off the footer.
                    left = Math.max(left, 0);
                    top = Math.max(top, 0);
                    left = Math.min(left, container.getWidth() - v.getWidth());
                    top = Math.min(top, (int) (container.getHeight() * scaleRatio) - v.getHeight());
                    // layout moves the view directly without changing its layout params, and
                    // setBounds hands the same rectangle to the sticker.
                    v.layout(left, top, left + v.getWidth(), top + v.getHeight());
                    SocialShareSticker sticker = (SocialShareSticker) v;
                    sticker.setBounds(left, top, left + v.getWidth(), top + v.getHeight());
                    // Resetting the reference point makes each dx and dy step incremental rather
                    // than measured from the first touch.
                    touchDownPoint = new Point((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
                    touchMode = 0;
                    break;
                }
                case MotionEvent.ACTION_UP:
                    // Reads the sticker field; the local variable of the same name exists only
                    // inside the MOVE case.
                    stickerLeft = sticker.getLeft();
                    stickerTop = sticker.getTop();
                    stickerTouched = true;
                    // A tap without a drag opens editing. The share button is disabled and the
                    // real sticker is hidden. A copy then flies from the sticker's start point to
                    // the centre of grayStiker over 300 ms, and ShowEditRunnable is
                    // posted at the same 300 ms.
                    if (touchMode == 1) {
                        rightZone.setEnabled(false);
                        rightText.setEnabled(false);
                        sticker.setBounds(sticker.getLeft(), sticker.getTop(), sticker.getRight(), sticker.getBottom());
                        sticker.setVisibility(View.INVISIBLE);
                        animationSticker.setX(sticker.getStartPoint()[0]);
                        animationSticker.setY(sticker.getStartPoint()[1]);
                        animationSticker.setVisibility(View.VISIBLE);
                        int[] location = new int[2];
                        sticker.getLocationOnScreen(location);
                        int dx1 = location[0];
                        int dy1 = location[1];
                        grayStiker.getLocationOnScreen(location);
                        int dx1_to = location[0];
                        int dy1_to = location[1];
                        AnimationSet as = new AnimationSet(false);
                        // Difference between the two views' centres on screen. For example, a
                        // 200x100 sticker at (100,500) has its centre at (200,550), and a 400x200
                        // gray sticker at (300,300) has it at (500,400), so dx is 300 and dy is
                        // -150.
                        dx = (dx1_to + grayStiker.getWidth() / 2) - (dx1 + sticker.getWidth() / 2);
                        dy = (dy1_to + grayStiker.getHeight() / 2) - (dy1 + sticker.getHeight() / 2);
                        TranslateAnimation translateAnimation = new TranslateAnimation(0, dx, 0, dy);
                        translateAnimation.setDuration(300);
                        as.addAnimation(translateAnimation);
                        animationSticker.setAnimation(as);
                        new Handler().postDelayed(new ShowEditRunnable(this), 300L);
                    }
                    // Reset after every UP, so a new gesture always starts from ACTION_DOWN.
                    touchMode = -1;
                    break;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null if either bitmap is null. Otherwise it returns a new mutable ARGB_8888 copy of
     * first, with second stretched over its full size at alpha 200 of 255; first itself is left
     * unchanged.
     */
    Bitmap overlayBitmap(Bitmap first, Bitmap second) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(44741, this, first, second);
            if (result != null) {
                return (Bitmap) result.objValue;
            }
        }

        Bitmap ret = null;
        if (first != null && second != null) {
            ret = first.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(ret);
            Rect dst = new Rect(0, 0, first.getWidth(), first.getHeight());
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setAlpha(200);
            canvas.drawBitmap(second, null, dst, paint);
        }
        return ret;
    }

    /**
     * Returns null when first is null. Otherwise it makes a new ARGB_8888 bitmap of first's size
     * with first drawn at the origin, then draws second scaled by ratio, placed at startPoint
     * times ratio. For example, startPoint (40,100) with ratio 0.5 draws a half-size copy at
     * (20,50).
     */
    Bitmap drawScaledOverlay(Bitmap first, Bitmap second, int[] startPoint, float ratio) {

        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[5];
            params[0] = first;
            params[1] = second;
            params[2] = startPoint;
            params[3] = ratio;
            InterceptResult result = interceptable.invokeCommon(44742, this, params);
            if (result != null) {
                return (Bitmap) result.objValue;
            }
        }

        Bitmap ret = null;
        if (first == null) {
            ret = null;
        } else {
            int width = first.getWidth();
            int height = first.getHeight();
            float left = startPoint[0] * ratio;
            float top = startPoint[1] * ratio;
            ret = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(ret);
            canvas.drawBitmap(first, 0, 0, null);
            Matrix matrix = new Matrix();
            matrix.postScale(ratio, ratio);
            canvas.save();
            canvas.drawBitmap(Bitmap.createBitmap(second, 0, 0, second.getWidth(), second.getHeight(), matrix, true), left, top, null);
            canvas.restore();
        }
        return ret;
    }

    /**
     * Draws the view into a new bitmap of its current size, so it needs a laid-out view:
     * Bitmap.createBitmap throws on a zero width or height.
     */
    Bitmap captureView(View view) {

        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(44758, this, view);
            if (result != null) {
                return (Bitmap) result.objValue;
            }
        }

        Bitmap ret = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(ret);
        view.draw(canvas);
        return ret;
    }

    /**
     * Sets layoutMode from the aspect ratio, height over width. Above 1 it uses the shorter footer
     * ratio, draws the logo at full size and sets a 9 dp QR margin; otherwise it uses the
     * defaults, with the logo scaled by qrScale. The footer is filled with the bar colour, with
     * the logo 10 dp from the left and the QR code near the right edge, both centred vertically.
     * It returns null and leaves layoutMode unchanged when either size is 0 or less.
     */
    private Bitmap createFooterBitmap(int width, int height) {

        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[3];
            params[0] = width;
            params[1] = height;
            InterceptResult result = interceptable.invokeCommon(44752, this, params);
            if (result != null) {
                return (Bitmap) result.objValue;
            }
        }

        float imageRatio = (float) height / (float) width;
        double headerRatio = 0.2440126525079078;
        float qrScale = 0.8333333f;
        int margin = 10;
        Bitmap footer = null;
        if (height > 0 && width > 0) {
            if (imageRatio > 1.0) {
                layoutMode = 1;
                headerRatio = 0.13493975903614458;
                qrScale = 1;
                margin = 9;
            } else {
                layoutMode = 2;
            }

            int logoId = ShareResourceUtils.getDrawableResId(SocialShareImageEditorActivity.this, "bdsocialshare_logo");

            MutablePair logoPair =
                    SkinManager.getInstance().getResourcesWithId(logoId);

            // Footer height is the image height times headerRatio, truncated. For example, a
            // 1000x2000 image gives (int)(2000 * 0.13494) = 269 px.
            footer = Bitmap.createBitmap(width, (int) (height * headerRatio),
                    Bitmap.Config.ARGB_8888);

            int colorId = ShareResourceUtils.getColorResId(SocialShareImageEditorActivity.this, "socialshare_image_editor_bar_bg");

            footer.eraseColor(ShareResourceUtils.getColor(SocialShareImageEditorActivity.this, colorId));

            Canvas canvas = new Canvas(footer);
            // The skin manager returns a pair whose first part is cast to Resources and whose
            // second to an Integer id; the bitmap is decoded from that pair.
            Bitmap logo = BitmapFactory.decodeResource((Resources) logoPair.first, ((Integer) logoPair.second).intValue());
            if (qrScale != 1) {
                Matrix matrix = new Matrix();
                matrix.postScale(qrScale, qrScale);
                logo = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), matrix, true);
            }

            int qcCodeId = ShareResourceUtils.getDrawableResId(SocialShareImageEditorActivity.this, "bdsocialshare_bd_qrcode");

            MutablePair qrcodePair =
                    SkinManager.getInstance().getResourcesWithId(qcCodeId);

            Bitmap qrcode = BitmapFactory.decodeResource((Resources) qrcodePair.first, ((Integer) qrcodePair.second).intValue());
            canvas.drawBitmap(logo, ShareResourceUtils.dip2px(SocialShareImageEditorActivity.this, 10), (footer.getHeight() - logo.getHeight()) / 2, null);
            canvas.drawBitmap(qrcode, width - qrcode.getWidth() - ShareResourceUtils.dip2px(SocialShareImageEditorActivity.this, margin), (footer.getHeight() - qrcode.getHeight()) / 2, null);
        }
        return footer;
    }

    /**
     * Stacks the footer below the screenshot in a new RGB_565 bitmap and sets scaleRatio to the
     * screenshot's share of the total height. A null input returns null and leaves scaleRatio as
     * it was.
     */
    private Bitmap composeImage(Bitmap shareBitmap) {

        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(44788, this, shareBitmap);
            if (result != null) {
                return (Bitmap) result.objValue;
            }
        }

        Bitmap ret = null;
        if (shareBitmap != null) {
            int width = shareBitmap.getWidth();
            int height = shareBitmap.getHeight();
            Bitmap footer = createFooterBitmap(width, height);
            int totalHeight = height + footer.getHeight();
            scaleRatio = height / (float) totalHeight;
            ret = Bitmap.createBitmap(width, height + footer.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(ret);
            canvas.drawBitmap(shareBitmap, 0, 0, null);
            canvas.drawBitmap(footer, 0, height, null);
        }
        return ret;
    }

    /**
     * Copies the bitmap into a new RGB_565 bitmap of the same size, so any alpha is dropped and
     * the caller's bitmap is not kept. It must be called before launch.
     */
    public static void setSharedBitmap(Bitmap bitmap) {

        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(44791, null, bitmap) != null) {
            return;
        }

        sharedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(sharedBitmap);
        canvas.drawBitmap(bitmap, 0f, 0f, null);
    }

    public static void launch(Context context) {

        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(44772, null, context) != null) {
            return;
        }

        // The context is cast to Activity for the transition, so it has to be an Activity; it
        // slides in from the bottom, the reverse of finish.
        context.startActivity(new Intent(context, SocialShareImageEditorActivity.class));
        ((Activity) context).overridePendingTransition(
                ShareResourceUtils.getAnimResId(context, slideInFromBottomAnim),
                ShareResourceUtils.getAnimResId(context, slideOutToTopAnim));
    }

}

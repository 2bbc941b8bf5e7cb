package com.baidu.searchbox.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.menu.BdMenu;
import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.searchbox.common.res.R;
import com.baidu.searchbox.common.util.DisplayUtils;

/**
 * Action bar widget. Can display various views such as title,
 * subtitle, text buttons and image buttons.
 */
public class BdActionBar extends RelativeLayout {

    /**
     * Indexed by the integer visibility attributes: 0 is GONE, 1 is VISIBLE, 2 is INVISIBLE.
     * init() looks each index up here, so a value outside 0..2 throws
     * ArrayIndexOutOfBoundsException while the bar is being built.
     */
    public static final int[] visibilities = { View.GONE, View.VISIBLE,
            View.INVISIBLE };
    // Custom Attrs
    public String title;
    public String subTitle;
    public int titleColorId;
    public int titleShadowColor;
    public float titleShadowDx;
    public float titleShadowDy;
    public float titleShadowRadius;
    public int rightTxtZone1VisibilityIndex;
    public String rightTxtZone1Label;
    public Drawable rightImgZone1Drawable;
    public Drawable rightImgZone2Drawable;
    public int rightZonesVisibility;
    public int rightImgZone1VisibilityIndex;
    public int rightImgZone2VisibilityIndex;
    /**
     * -1 means "not set": init() then falls back to the operation button color selector. Because
     * an int color of -1 is opaque white (0xFFFFFFFF), a white value also takes the selector path.
     */
    public int rightTxtZone1Color = -1;
    public int rightTxtZone2Color2 = -1;
    public float rightTxtZone1Size2 = -1;
    public int rightTxtZone1Size;
    public int rightTxtZone2VisibilityIndex;
    public float rightTxtZone1ShadowDx;
    public float rightTxtZone1ShadowDy;
    public float rightTxtZone1ShadowRadius;
    public String rightTxtZone2Text;
    public int titleAlignment;
    public TextView leftFirstView;
    public TextView titleTextView;
    public TextView subtitleTextView;
    public TextView leftSecondView;
    public View rightTxtZone2View;
    public TextView rightTxtZone2TextView;
    public View rightZonesView;
    public View rightTxtZone1View;
    public TextView rightTxtZone1TextView;
    public ProgressBar rightTxtZone1Progress;
    public BdBaseImageView rightImgZone2Img;
    public BdBaseImageView newTipImg;
    public View rightImgZone2View;
    public BdBaseImageView rightImgZone1Img;
    public View rightImgZone1View;
    public int rightImgZone2SrcId;
    public int rightImgZone1SrcId;
    public View rightImgZone2NotifyView;
    public View rightMenuView;
    public int rightMenuImgSrcId;
    public ImageView rightMenuImg;
    public View leftZonesView;
    public ExtMenuItem.MenuItemClickListener menuItemClickListener;
    public DoubleClickListener doubleClickListener;
    public BdMenu.MenuItemsUpdateListener menuItemsUpdateListener;
    public boolean leftTitleInvalidate;
    public CommonOverflowMenu mMenu;
    /**
     * Position slot passed to the overflow menu's setPosition in toggleMenu().
     */
    private static final int MENU_ID = 0;

    /**
     * Action bar template type enum.
     *
     */
    public enum ActionbarTemplate {
        WHITE_TITLE_TEMPLATE,
        BALCK_TITLE_TEMPLATE;
    }
   
    public OnClickListener clickListener = new BdActionBarToggleListener(this);


    /**
     * Without an AttributeSet every visibility index stays 0, so all right zones start GONE and
     * the title starts null.
     */
    public BdActionBar(Context context) {
        super(context);
        init();
    }

    public BdActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before init(), because init() applies the fields filled here
        // (visibility indices, labels, colors).
        readAttributes(context, attrs);
        init();
    }

    public BdActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        init();
    }

    /**
     * Read custom attributes defined by the ActionBar(BdActionBar).
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // A null AttributeSet leaves every field at its declared default.
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                    R.styleable.BdActionBar, 0, 0);
            // The TypedArray is recycled in finally so it is returned even if a lookup throws.
            try {
                title = a
                        .getString(R.styleable.BdActionBar_titleText);
                titleShadowColor = a.getColor(R.styleable.BdActionBar_titleTxtShadowColor,
                        Color.BLACK);
                // -1 marks an unset shadow value. A real offset or radius of -1 is therefore
                // treated as unset too.
                titleShadowDx = a.getFloat(
                        R.styleable.BdActionBar_titleTxtShadowDx, -1);
                titleShadowDy = a.getFloat(
                        R.styleable.BdActionBar_titleTxtShadowDy, -1);
                titleShadowRadius = a.getFloat(
                        R.styleable.BdActionBar_titleTxtShadowRadius, -1);

                rightTxtZone2VisibilityIndex = a.getInt(
                        R.styleable.BdActionBar_rightTxtZone2Visibility, 0);
                rightTxtZone2Text = a
                        .getString(R.styleable.BdActionBar_rightTxtZone2Text);

                rightTxtZone1VisibilityIndex = a.getInt(
                        R.styleable.BdActionBar_rightTxtZone1Visibility, 0);
                rightTxtZone1Label = a
                        .getString(R.styleable.BdActionBar_rightTxtZone1Text);

                rightImgZone2Drawable = a
                        .getDrawable(R.styleable.BdActionBar_rightImgZone2ImageSrc);
                rightZonesVisibility = a.getInt(
                        R.styleable.BdActionBar_rightZonesVisibility, 0);

                rightImgZone1Drawable = a
                        .getDrawable(R.styleable.BdActionBar_rightImgZone1ImageSrc);
                rightImgZone1VisibilityIndex = a.getInt(
                        R.styleable.BdActionBar_rightImgZone1Visibility, 0);
                rightImgZone2VisibilityIndex = a.getInt(
                        R.styleable.BdActionBar_rightImgZone2Visibility, 0);

                rightTxtZone1Color = a
                        .getColor(R.styleable.BdActionBar_rightTxtZone1TxtColor, getResources()
                                .getColor(R.color.action_bar_operation_btn_txt_color));
                rightTxtZone1Size2 = a.getDimension(
                        R.styleable.BdActionBar_rightTxtZone1TxtSize, -1);
                rightTxtZone1Size = a.getColor(
                        R.styleable.BdActionBar_rightTxtZone1TxtShadowColor, Color.BLACK);
                rightTxtZone1ShadowDx = a.getFloat(
                        R.styleable.BdActionBar_rightTxtZone1TxtShadowDx, -1);
                rightTxtZone1ShadowDy = a.getFloat(
                        R.styleable.BdActionBar_rightTxtZone1TxtShadowDy, -1);
                rightTxtZone1ShadowRadius = a.getFloat(
                        R.styleable.BdActionBar_rightTxtZone1TxtShadowRadius, -1);
                // Default 1 is the centered layout. init() later calls setTitleAlignment(1), which
                // replaces this value.
                titleAlignment = a.getInt(R.styleable.BdActionBar_titleAlignment, 1);
            } finally {
                a.recycle();
            }
        }
    }

    public void setRightMenuVisibility(int visibility) {
        rightMenuView.setVisibility(visibility);
    }

    public boolean isRightMenuVisible() {
        return rightMenuView.getVisibility() == View.VISIBLE;
    }

    /** Adds an item (id, title, icon) to the overflow menu, which replaces the right zones. */
    public BdActionBar addMenuItem(int id, int titleId, int iconId) {
        initMenu();
        mMenu.addMenuItem(id, titleId, iconId);
        return this;
    }

    /**
     * Returns null before the menu is created.
     */
    public ExtMenuItem findMenuItem(int id) {
        if (mMenu == null) {
            return null;
        }
        return mMenu.findItem(id);
    }

    public void notifyMenuSetChanged() {
        if (mMenu != null) {
            mMenu.notifyMenuSetChanged();
        }
    }

    /**
     * Creates the menu once and reuses it later. Every call also swaps the right zones for the
     * menu button, so addMenuItem() hides rightZonesView as a side effect.
     */
    private void initMenu() {
        if (mMenu == null) {
            mMenu = new CommonOverflowMenu(this);
            // Applies the listener stored so far; later changes reach the menu through
            // setOnMenuItemClickListener.
            mMenu.setMenuItemClickListener(menuItemClickListener);
            mMenu.setMenuItemsUpdateListener(new BdActionBarMenuCallback(this));
        }
        rightZonesView.setVisibility(View.GONE);
        rightMenuView.setVisibility(View.VISIBLE);
    }

    /**
     * Stored even before the menu exists, so initMenu() can apply it when it creates the menu.
     */
    public void setOnMenuItemClickListener(ExtMenuItem.MenuItemClickListener listener) {
        menuItemClickListener = listener;
        if (mMenu != null) {
            mMenu.setMenuItemClickListener(menuItemClickListener);
        }
    }

    /**
     * Returns false and does nothing until the menu has been created by addMenuItem().
     */
    public boolean toggleMenu() {
        boolean result = false;
        if (mMenu != null) {
            int[] leftAndTop = new int[2];
            rightMenuView.getLocationInWindow(leftAndTop);
            int rightEdgePadding = getContext().getResources()
                    .getDimensionPixelSize(R.dimen.actionbar_menu_right_padding);
            // Menu top = window y of the menu button + button height + top padding, so the menu
            // opens just below the button.
            int yPos = leftAndTop[1] + rightMenuView.getHeight() + getContext().getResources()
                    .getDimensionPixelSize(R.dimen.actionbar_menu_top_padding);
            int contentWidth = mMenu.getView().getWidth();
            // Right-aligns the menu to the display. Example: display 1080 px, padding 24 px, menu
            // 400 px wide gives x = 656. If the menu view has not been laid out yet its width is
            // 0, and x lands at the padding edge.
            int xPos = DisplayUtils.getDisplayWidth(getContext()) - rightEdgePadding
                    - contentWidth;

            mMenu.setPosition(MENU_ID, xPos, yPos);
            mMenu.toggle();
            result = true;
        }
        return result;
    }

    public void dismissMenu() {
        if (mMenu != null) {
            mMenu.dismiss();
        }
    }

    /**
     * Load the ActionBar layout and initialize or find child views.
     */
    private void init() {
        // Inflates directly into this layout, so every findViewById below must run after this
        // call.
        LayoutInflater.from(getContext()).inflate(R.layout.action_bar, this);
        leftFirstView = (TextView) findViewById(R.id.left_first_view);
        // setCompoundDrawables draws nothing without bounds; loadBoundedDrawable sets them first.
        leftFirstView.setCompoundDrawables(loadBoundedDrawable(R.drawable.action_bar_back_selector), null, null, null);
        leftFirstView.setTextColor(getResources().getColorStateList(R.color.action_bar_operation_btn_selector));
        titleTextView = (TextView) findViewById(R.id.title_text_center);
        subtitleTextView = (TextView) findViewById(R.id.subtitle_text_center);
        subtitleTextView.setTextColor(getResources().getColor(R.color.white_text));
        leftSecondView = (TextView) findViewById(R.id.left_second_view);
        leftSecondView.setTextColor(getResources().getColorStateList(R.color.action_bar_operation_btn_selector));
        // The shadow is applied only when all three values were given in XML.
        if (titleShadowDx != -1 && titleShadowDy != -1 && titleShadowRadius != -1) {
            leftFirstView.setShadowLayer(titleShadowRadius, titleShadowDx,
                    titleShadowDy, titleShadowColor);
        }
        rightTxtZone2View = findViewById(R.id.titlebar_right_txtzone2);
        rightTxtZone2View.setVisibility(visibilities[rightTxtZone2VisibilityIndex]);
        rightTxtZone2TextView = (TextView) findViewById(R.id.titlebar_right_txtzone2_txt);
        if (rightTxtZone2Text != null) {
            rightTxtZone2TextView.setText(rightTxtZone2Text);
        }
        // -1 means no explicit color, so the selector keeps its pressed and disabled states.
        if (rightTxtZone2Color2 != -1) {
            rightTxtZone2TextView.setTextColor(rightTxtZone2Color2);
        } else {
            rightTxtZone2TextView.setTextColor(getResources().getColorStateList(R.color.action_bar_operation_btn_selector));
        }
        rightTxtZone1View = findViewById(R.id.titlebar_right_txtzone1);
        rightTxtZone1View.setVisibility(visibilities[rightTxtZone1VisibilityIndex]);
        rightTxtZone1TextView = (TextView) findViewById(R.id.titlebar_right_txtzone1_txt);
        if (rightTxtZone1Label != null) {
            rightTxtZone1TextView.setText(rightTxtZone1Label);
        }
        if (rightTxtZone1Color != -1) {
            rightTxtZone1TextView.setTextColor(rightTxtZone1Color);
        } else {
            rightTxtZone1TextView.setTextColor(getResources().getColorStateList(R.color.action_bar_operation_btn_selector));
        }
        rightTxtZone1Progress = (ProgressBar) findViewById(R.id.titlebar_right_txtzone1_progress);
        rightImgZone2Img = (BdBaseImageView) findViewById(R.id.titlebar_right_imgzone2_img);
        newTipImg = (BdBaseImageView) findViewById(R.id.new_tip_img);
        rightImgZone2View = findViewById(R.id.titlebar_right_imgzone2);
        rightImgZone2View.setVisibility(visibilities[rightImgZone2VisibilityIndex]);
        rightImgZone1Img = (BdBaseImageView) findViewById(R.id.titlebar_right_imgzone1_img);
        rightImgZone1View = findViewById(R.id.titlebar_right_imgzone1);
        rightImgZone1View.setVisibility(visibilities[rightImgZone1VisibilityIndex]);
        rightZonesView = findViewById(R.id.titlebar_right_zones);
        rightZonesView.setVisibility(visibilities[rightZonesVisibility]);
        leftZonesView = findViewById(R.id.titlebar_left_zones);
        rightImgZone2NotifyView = findViewById(R.id.titlebar_right_imgzone2_notify);
        rightMenuView = findViewById(R.id.titlebar_right_menu);
        rightMenuImg = (ImageView) findViewById(R.id.titlebar_right_menu_img);
        rightMenuView.setOnClickListener(clickListener);
        // Forces the centered layout no matter what the XML attribute said, and applies the stored
        // title.
        setTitleAlignment(1);
        setTitle(title);
        setTitleColor(R.color.black_text);
        setRightMenuImageSrc(R.drawable.action_bar_menu_normal_selector);
        setRightImgZone2Src(R.drawable.action_bar_add_bookmark_selector);
        setRightImgZone1Src(R.drawable.action_bar_add_bookmarkdir_selector);
        // The default images set just above replace any drawables read from XML.
        GestureDetector gestureDetector = new GestureDetector(getContext(),
                new DoubleTapListener());
        // Double taps anywhere on the bar are routed through this detector to doubleClickListener.
        setOnTouchListener(new BdActionBarTouchListener(this, gestureDetector));
    }

    /**
     * The size is in raw pixels, not sp.
     */
    public void setTitleBarTitleSize(float textSize) {
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    private void setActionBarHeight(int actionbarH) {
        ViewGroup.LayoutParams l = this.getLayoutParams();
        l.height = actionbarH;
        this.setLayoutParams(l);
    }

    /**
     * Set alignment of the title text.
     *
     * @param alignment - 1 to show the title in the center, 0 to show it in the left first view
     */
    public void setTitleAlignment(int alignment) {
        titleAlignment = alignment;
        setTitle(title);
    }

    /**
     * Set subtitle below title.
     *
     * @param subtitle - the text to be shown as subtitle.
     */
    public void setSubTitle(String subtitle) {
        subTitle = subtitle;
        // A null or empty subtitle hides the view with GONE, so the title can take the freed
        // space.
        if (TextUtils.isEmpty(subTitle)) {
            subtitleTextView.setVisibility(View.GONE);
        } else {
            subtitleTextView.setVisibility(View.VISIBLE);
        }
        // The subtitle is shown only in the centered layout. With alignment 0 the text is cleared,
        // but the view stays VISIBLE when the subtitle is non-empty. Any other alignment value
        // leaves the text unchanged.
        if (1 == titleAlignment) {
            subtitleTextView.setText(subtitle);
        } else if (titleAlignment == 0) {
            subtitleTextView.setText(null);
        }
        invalidate();
    }

    /**
     * Set subtitle below title.
     *
     * @param subtitle - Text string resource id.
     */
    public void setSubTitle(int subtitle) {
        // The id must exist, otherwise Resources.NotFoundException is thrown.
        setSubTitle(getResources().getString(subtitle));
    }

    /**
     * Get the subtitle text.
     *
     * @return subTitle
     */
    public String getSubTitle() {
        return subTitle;
    }

    /**
     * Set subtitle text color.
     *
     * @param color - the subtitle text color
     */
    public void setSubTitleColor(int color) {
        subtitleTextView.setTextColor(color);
    }

    /**
     * Set title on the ActionBar.
     *
     * @param title - the title to be shown on the ActionBar.
     */
    public void setTitle(String title) {
        this.title = title;
        // 1 shows the title in the center, 0 shows it in the left first view and empties the
        // center. Any other value only stores the title.
        if (1 == titleAlignment) {
            titleTextView.setText(title);
            // When the flag is set, the left text is kept, since syncLeftTitle does nothing.
            // Otherwise the left text is cleared so the title does not appear twice.
            if (leftTitleInvalidate) {
                syncLeftTitle(title);
            } else {
                leftFirstView.setText(null);
            }
        } else if (titleAlignment == 0) {
            leftFirstView.setText(title);
            titleTextView.setText(null);
        }
        invalidate();
    }

    /**
     * Set title on the ActionBar.
     *
     * @param title - title text string resource id.
     */
    public void setTitle(int title) {
        setTitle(getResources().getString(title));
    }

    /**
     * Get title text on the ActionBar.
     *
     * @return title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Takes a color resource id, not a color value, and keeps the id for getTitleColorId().
     */
    public void setTitleColor(int id) {
        titleColorId = id;
        titleTextView.setTextColor(getResources().getColor(id));
    }

    /**
     * Sizes the left first view, not the center title, in pixels.
     */
    public void setTitleSize(int textSize) {
        leftFirstView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Set the text of the rightTextViewButton-1 from a resource id.
     *
     * @param resid - button text resource id.
     */
    public void setRightTxtZone1Text(int resid) {
        rightTxtZone1TextView.setText(resid);
    }

    /**
     * Set the text of the rightTextViewButton-1.
     *
     * @param txt
     */
    public void setRightTxtZone1Text(CharSequence txt) {
        rightTxtZone1TextView.setText(txt);
    }

    /**
     * Set the textcolor selector of the rightTxtZoneTextView-1.
     *
     * @param list - text selector.
     */
    public void setRightTxtZone1TextSelector(ColorStateList list) {
        if (rightTxtZone1TextView != null) {
            rightTxtZone1TextView.setTextColor(list);
        }
    }

    /**
     * Set the text color of the rightTxtZoneTextView-1.
     *
     * @param color - the text color.
     */
    public void setRightTxtZone1TextColor(int color) {
        rightTxtZone1TextView.setTextColor(color);
    }

    /**
     * Set the text color list of the rightTxtZoneTextView-1.
     *
     * @param list - the text color.
     */
    public void setRightTxtZone1TextColorList(ColorStateList list) {
        rightTxtZone1TextView.setTextColor(list);
    }

    /**
     * Set the text size of the rightTxtZoneTextView-1.
     *
     * @param size - the text size.
     */
    public void setRightTxtZone1TextSize(int size) {
        rightTxtZone1TextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setRightTxtZone1Enable(boolean isEnabled) {
        rightTxtZone1View.setEnabled(isEnabled);
    }

    /**
     * Show rightTxtZoneTextView-1 text. The rightTxtZone1Progress is hidden.
     */
    public void showRightTxtZone1Text() {
        rightTxtZone1TextView.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the hidden view's space, so the button does not resize when text and
        // progress swap.
        rightTxtZone1Progress.setVisibility(View.INVISIBLE);
        rightTxtZone1View.setClickable(true);
        invalidate();
    }

    /**
     * Show rightTxtZoneProgress. The rightTxtZone1TextView is hidden.
     */
    public void showRightTxtZone1Progress() {
        rightTxtZone1TextView.setVisibility(View.INVISIBLE);
        rightTxtZone1Progress.setVisibility(View.VISIBLE);
        // Clicks are blocked while progress is shown; showRightTxtZone1Text() enables them again.
        rightTxtZone1View.setClickable(false);
        invalidate();
    }

    /**
     * Set the visibility of the rightTxtZone-1 button.
     */
    public void setRightTxtZone1Visibility(int visibility) {
        // A child cannot show while its container is GONE, so VISIBLE also shows the container.
        // Other values leave the container as it is.
        if (visibility == View.VISIBLE) {
            rightZonesView.setVisibility(View.VISIBLE);
        }
        rightTxtZone1View.setVisibility(visibility);
    }

    /**
     * Get the visibility of the rightTextViewButton-1.
     *
     * @return int - visibility setting of rightTextViewButton-1.
     */
    public int getRightTxtZone1Visibility() {
        return rightTxtZone1View.getVisibility();
    }

    /**
     * Set the onClickListener of the left first view.
     *
     * @param v - the onClickListener for the left first view.
     */
    public void setLeftZoneOnClickListener(OnClickListener v) {
        leftFirstView.setOnClickListener(v);
    }

    /**
     * Set rightTxtZone1 onClickListener.
     *
     * @param v - the onClickListener for rightTextViewButton-1.
     */
    public void setRightTxtZone1OnClickListener(OnClickListener v) {
        rightTxtZone1View.setOnClickListener(v);
    }

    /**
     * Set whether the textViewButton-1 can be clicked.
     *
     * @param isClickable - can be clicked.
     */
    public void setRightTxtZone1Clickable(boolean isClickable) {
        rightTxtZone1View.setClickable(isClickable);
        // Disabling the text view switches it to the selector's disabled color.
        rightTxtZone1TextView.setEnabled(isClickable);
    }

    /**
     * Set the rightImageViewButton-2 clickListener.
     *
     * @param v - the onClickListener for the rightImgZone2.
     */
    public void setRightImgZone2OnClickListener(OnClickListener v) {
        rightImgZone2View.setOnClickListener(v);
    }

    public void setRightImgZone2Width(int width) {
        // The cast assumes the zone's parent is a LinearLayout; any other parent throws
        // ClassCastException.
        android.widget.LinearLayout.LayoutParams l = (android.widget.LinearLayout.LayoutParams) rightImgZone2View
                .getLayoutParams();
        l.width = width;
        l.gravity = Gravity.CENTER_VERTICAL;
        rightImgZone2View.setLayoutParams(l);
    }

    public void setRightImgZone2ImgWidth(int width) {
        // The cast assumes a RelativeLayout parent. The image is made square with the given side.
        android.widget.RelativeLayout.LayoutParams l = (LayoutParams) rightImgZone2Img
                .getLayoutParams();
        l.height = width;
        l.width = width;
        rightImgZone2Img.setLayoutParams(l);
    }

    /**
     * Set rightImgZone1 view onClickListener.
     *
     * @param v- OnclickListener.
     */
    public void setRightImgZone1OnClickListener(OnClickListener v) {
        rightImgZone1View.setOnClickListener(v);
    }

    public void setRightImageZone1Params(LinearLayout.LayoutParams params) {
        rightImgZone1View.setLayoutParams(params);
    }

    /**
     * Set rightImgZone1 Enable.
     */
    public void setRightImgZone1Enable(boolean isEnabled) {
        rightImgZone1View.setEnabled(isEnabled);
    }

    /**
     * Set the ImageSrcId of the imageViewButton-1.
     *
     * @param resId - resource id.
     */
    public void setRightImgZone1Src(int resId) {
        rightImgZone1SrcId = resId;
        rightImgZone1Img.setImageDrawable(getResources().getDrawable(resId));
    }

    public void setRightImgZone1ImageScaleType(ImageView.ScaleType scaleType) {
        rightImgZone1Img.setScaleType(scaleType);
    }

    public void setRightImgZone2ImageScaleType(ImageView.ScaleType scaleType) {
        rightImgZone2Img.setScaleType(scaleType);
    }

    /**
     * Set rightImgZone2 Enable.
     */
    public void setRightImgZone2Enable(boolean isEnabled) {
        rightImgZone2Img.setEnabled(isEnabled);
        rightImgZone2View.setEnabled(isEnabled);
    }

    /**
     * Set the ImageSrcId of the right image 2.
     *
     * @param resId - resource id.
     */
    public void setRightImgZone2Src(int resId) {
        rightImgZone2SrcId = resId;
        rightImgZone2Img.setImageDrawable(getResources().getDrawable(resId));
    }

    /**
     * Set the image drawable of the right image 2.
     *
     * @param img - the drawable.
     */
    public void setRightImgZone2ImageSrc(Drawable img) {
        // rightImgZone2SrcId is not changed here, so getRightImgZone2ImageSrcId() keeps the id
        // from the last resource-based call.
        rightImgZone2Drawable = img;
        rightImgZone2Img.setImageDrawable(rightImgZone2Drawable);
    }

    /**
     * Set the visibility of the right image 2 button.
     */
    public void setRightImgZone2Visibility(int visibility) {
        rightImgZone2View.setVisibility(visibility);
    }

    /**
     * Set the Visibility of rightImgZone1 button.
     */
    public void setRightImgZone1Visibility(int visibility) {
        rightImgZone1View.setVisibility(visibility);
    }

    /**
     * Set the Visibility of rightImgZone2Notify view.
     */
    public void setRightImgZone2NotifyVisibility(int visibility) {
        rightImgZone2NotifyView.setVisibility(visibility);
    }

    /**
     * Get the visibility of rightTxtZone1 progress.
     *
     * @return visibility of rightTxtZone1Progress
     */
    public int getRightTxtZone1ProgressVisibility() {
        return rightTxtZone1Progress.getVisibility();
    }

    /**
     * Get the visibility of rightImgZone2 notify view.
     *
     * @return visibility of rightImgZone2Notify
     */
    public int getRightImgZone2NotifyVisibility() {
        return rightImgZone2NotifyView.getVisibility();
    }

    /**
     * Set the compound drawable of the left first view from a resource id;
     * 0 removes it.
     *
     * @param resId - image resource id.
     */
    public void setLeftZoneImageSrc(int resId) {
        Drawable d = null;
        // A resId of 0 removes the drawable instead of loading one.
        if (0 != resId) {
            d = getResources().getDrawable(resId);
        }
        if (null != d) {
            // Bounds are required because setCompoundDrawables, unlike the intrinsic-bounds
            // variant, does not set them.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        }
        leftFirstView.setCompoundDrawables(d, null, null, null);
        // Clears the selected state so the new image starts in its normal state.
        leftFirstView.setSelected(false);
    }

    /**
     * Set the drawable padding in LeftZone.
     *
     * @param padding - padding between dwawable and text.
     */
    public void setLeftZoneImageSrcPadding(int padding) {
        leftFirstView.setCompoundDrawablePadding(padding);
    }

    /**
     * Set the selected state of the left first view.
     *
     * @param selected - selected state.
     */
    public void setLeftZoneImageSelected(boolean selected) {
        leftFirstView.setSelected(selected);
    }

    public boolean isLeftZoneImageSelected() {
        return leftFirstView.isSelected();
    }

    private Drawable loadBoundedDrawable(int drawableId) {
        Drawable drawable = getResources().getDrawable(drawableId);
        // Uses the minimum size, which can differ from the intrinsic size used in
        // setLeftZoneImageSrc.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        return drawable;
    }

    public void setTxtZoneBackgroundResource(int resid) {
        // Each view gets its own Drawable from a separate call; one instance set on several views
        // would share bounds and state.
        rightTxtZone1View.setBackground(getResources().getDrawable(resid));
        rightTxtZone2View.setBackground(getResources().getDrawable(resid));
    }

    public void setTxtZoneBackgroundMinimumWidth(int minwidth) {
        rightTxtZone1View.setMinimumWidth(minwidth);
    }

    public void setTxtZoneBackgroundMinimumHeight(int minwidth) {
        rightTxtZone1View.setMinimumHeight(minwidth);
    }

    public void setImgZoneBackgroundResource(int resid) {
        leftFirstView.setBackground(getResources().getDrawable(resid));
        rightImgZone1View.setBackground(getResources().getDrawable(resid));
        rightImgZone2View.setBackground(getResources().getDrawable(resid));
        leftSecondView.setBackground(getResources().getDrawable(resid));
    }

    public int getTitleColorId() {
        return titleColorId;
    }

    public void setRightImgZone1ImageSrc(int rightImgZone1DrawableRes) {
        rightImgZone1SrcId = rightImgZone1DrawableRes;
        setRightImgZone1ImageSrc(getResources().getDrawable(
                rightImgZone1DrawableRes));
    }

    public void setRightImgZone1ImageSrc(Drawable rightImgZone1Drawable) {
        this.rightImgZone1Drawable = rightImgZone1Drawable;
        rightImgZone1Img.setImageDrawable(rightImgZone1Drawable);
    }

    /**
     * set second view visibility
     *
     * @param newVisibility
     */
    public void setLeftSecondViewVisibility(int newVisibility) {
        // Acts only on a real change of visibility.
        if (leftSecondView.getVisibility() != newVisibility) {
            leftSecondView.setVisibility(newVisibility);
            syncLeftTitle(title);
        }
    }

    /**
     * Set left second view text when its visibility is visible
     *
     * @param text
     */
    public void setLeftSecondViewText(String text) {
        // Ignored unless the view is VISIBLE; the text is not kept for later.
        if (leftSecondView.getVisibility() == View.VISIBLE) {
            leftSecondView.setText(text);
        }
    }

    /**
     * Set the textcolor selector of the LeftFirstView.
     *
     * @param list - text selector.
     */
    public void setLeftFirstViewSelector(ColorStateList list) {
        if (leftFirstView != null) {
            leftFirstView.setTextColor(list);
        }
    }

    /**
     * Set left second view text size
     *
     * @param size
     */
    public void setLeftSecondViewTextSize(int size) {
        if (leftSecondView.getVisibility() == View.VISIBLE) {
            // setTextSize(float) uses sp units, unlike the pixel-based size setters in this class.
            leftSecondView.setTextSize(size);
        }
    }

    /**
     * Set left second view click listener
     *
     * @param l
     */
    public void setLeftSecondViewClickListener(OnClickListener l) {
        leftSecondView.setOnClickListener(l);
    }

    /**
     * When true, a centered title keeps the left title text; otherwise it is cleared.
     *
     * @param invalidate default false
     */
    public void setLeftTitleInvalidate(boolean invalidate) {
        leftTitleInvalidate = invalidate;
    }

    /**
     * Set the text of the left first view.
     *
     * @param text
     */
    public void setLeftTitle(String text) {
        leftFirstView.setText(text);
    }

    /**
     * Deliberately empty; with leftTitleInvalidate set, the left text keeps whatever was set
     * through setLeftTitle.
     */
    private void syncLeftTitle(String text) {
        // Intentionally does nothing.
    }


    public void setRightMenuImageSrc(int resId) {
        rightMenuImgSrcId = resId;
        rightMenuImg.setImageDrawable(getResources().getDrawable(resId));
    }

    /**
     * Set action bar template to quickly change actionbar ui style
     *
     * @param template
     */
    public void setTemplate(ActionbarTemplate template) {
        // A null template leaves the bar unchanged.
        if (template != null) {
            switch (template) {
                case WHITE_TITLE_TEMPLATE:
                    setTitleColor(R.color.white_text);
                    setRightMenuImageSrc(R.drawable.action_bar_menu_normal_selector);
                    break;
                case BALCK_TITLE_TEMPLATE:
                    setTitleColor(R.color.black_text);
                    setRightMenuImageSrc(R.drawable.action_bar_black_menu_normal_selector);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Set up double click listener, it will handle double click event when
     * the actionbar is double tapped
     *
     * @param l
     */
    public void setOnDoubleClickListener(DoubleClickListener l) {
        doubleClickListener = l;
    }

    /**
     * Set up actionbar menu items data change listener
     *
     * @param l
     */
    static BdMenu.MenuItemsUpdateListener getMenuItemsUpdateListener(BdActionBar actionBar) {
        return actionBar.menuItemsUpdateListener;
    }

    public void setOnMenuItemsUpdateListener(BdMenu.MenuItemsUpdateListener l) {
        menuItemsUpdateListener = l;
    }

    /**
     * Update the visibility of the left first view
     *
     * @param visible - Visibility status of the left first view
     */
    public void setLeftFirstViewVisibility(boolean visible) {
        if (leftFirstView != null) {
            if (visible) {
                leftFirstView.setVisibility(View.VISIBLE);
            } else {
                // false uses INVISIBLE, so the left view keeps its space and the title does not
                // shift.
                leftFirstView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Update the visibility of the left first view
     *
     * @param visibility visibility
     */
    public void setLeftFirstViewVisibility(int visibility) {
        if (leftFirstView != null) {
            leftFirstView.setVisibility(visibility);
        }
    }

    /**
     * Set background resource to right text zone 1
     *
     * @param resid
     */
    public void setRightTxtZone1Background(int resid) {
        rightTxtZone1View.setBackgroundResource(resid);
    }

    /**
     * Update the visibility of the right text zone 2
     *
     * @param visibility Visibility of the right text zone 2
     */
    public void setRightTxtZone2Visibility(int visibility) {
        if (visibility == View.VISIBLE) {
            rightZonesView.setVisibility(View.VISIBLE);
        }
        rightTxtZone2View.setVisibility(visibility);
    }

    /**
     * Get the visibility of the right text zone 2
     *
     * @return The visibility of the right text zone 2
     */
    public int getRightTxtZone2Visibility() {
        return rightTxtZone2View.getVisibility();
    }

    /**
     * Set the OnClickListener of the right text zone 2
     *
     * @param v Thr OnClickListener of the right text zone 2
     */
    public void setRightTxtZone2OnClickListener(OnClickListener v) {
        rightTxtZone2View.setOnClickListener(v);
    }

    /**
     * Set the text of the right text zone 2
     *
     * @param resid Resource Id of the specific text
     */
    public void setRightTxtZone2Text(int resid) {
        rightTxtZone2TextView.setText(resid);
    }

    /**
     * Set the right tips on actionbar
     *
     * @param visible visibility of right_tip
     */
    public void setRightTipsStatus(boolean visible) {
        newTipImg.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Set the visibility of the left zones
     *
     * @param visibility Visibility of the left zones
     */
    public void setLeftZonesVisibility(int visibility) {
        leftZonesView.setVisibility(visibility);
    }

    /**
     * Replaces the clickListener installed on the menu button in init().
     */
    public void setRightMenuClickListner(OnClickListener l) {
        rightMenuView.setOnClickListener(l);
    }

    /**
     * Set the visibility of titlebar zones
     *
     * @param visibilities
     */
    public void setZoneVisibilityFlags(int visibilities) {
        // Integer.MAX_VALUE means "leave everything as is".
        if (visibilities == Integer.MAX_VALUE) {
            return;
        }
        // Bit 1 controls the whole bar. Bits 2 and 3 are read only when the bar is shown.
        if (BitFlags.isBit1Set(visibilities)) {
                setVisibility(View.VISIBLE);
                if (BitFlags.isBit2Set(visibilities)) {
                    rightMenuView.setVisibility(View.VISIBLE);
                } else {
                    rightMenuView.setVisibility(View.GONE);
                }
                if (BitFlags.isBit3Set(visibilities)) {
                    titleTextView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the title's space, whereas the menu button uses GONE.
                    titleTextView.setVisibility(View.INVISIBLE);
                }
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Get current Menu button ResourceId
     *
     * @return The resource Id of the menu button
     */
    public int getRightMenuImageViewSrcId() {
        return rightMenuImgSrcId;
    }

    public int getRightImgZone1ImageSrcId() {
        return rightImgZone1SrcId;
    }

    public int getRightImgZone2ImageSrcId() {
        return rightImgZone2SrcId;
    }

    public boolean isRightImgZone2Visible() {
        return rightImgZone2View.getVisibility() == View.VISIBLE;
    }

    public boolean isRightImgZone1Visible() {
        return rightImgZone1View.getVisibility() == View.VISIBLE;
    }

    private class DoubleTapListener extends
            GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true makes GestureDetector.onTouchEvent report ACTION_DOWN as handled. If
            // the touch listener passes that result on, the view keeps receiving the gesture's
            // later events, which double-tap detection needs.
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap with no listener set is ignored.
            if (doubleClickListener != null) {
                doubleClickListener.onDoubleClick(BdActionBar.this);
            }
            return super.onDoubleTap(e);
        }
    }


    public interface DoubleClickListener {
        void onDoubleClick(View view);
    }

}

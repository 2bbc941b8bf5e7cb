/*
 * A vertical feed card that shows a title row, then one child template for each item of a
 * multi-item model, then an optional bottom text bar. bind either rebuilds or rebinds the children
 * through updateChildren, and then refreshChildren rebinds each child again with the notify flag
 * set. The title view sits at child index 0, so item i always lives at index i + 1, and the bottom
 * bar, when present, follows the items. The unlike button, the child templates and the bottom bar
 * all report clicks to the single onClick. onClick marks items read, marks the presenter's model
 * dirty and runs the matching command.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.feed.FeedLayout;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.event.ItemViewHolder;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedItemDataMulti;
import com.baidu.searchbox.feed.model.FeedItemDataNews;
import com.baidu.searchbox.feed.model.PromoItemData;
import com.baidu.searchbox.feed.tab.model.TabController;
import com.baidu.searchbox.ui.drawable.DrawableTintUtil;
import com.baidu.searchbox.util.DrawableResourceUtils;

import java.util.HashMap;
import java.util.Map;

public class FeedCombinationView extends FeedLinearLayout implements View.OnClickListener {

    // 上次绑定数据的id，在updateChildren的判断条件中使用，id变化时重新新建子view
    public String id;

    /**
     * Context kept from construction; used to create child templates, the bottom bar and resource
     * lookups.
     */
    public Context mContext;

    /**
     * Created in init and added first, so it always occupies child index 0.
     */
    public FeedCombinationTitleView titleView;

    /**
     * Created lazily by showBottomText. It is set back to null whenever updateChildren removes the
     * non-title children, so a fresh bar is built next time.
     */
    public TextView bottomBarView;

    /**
     * Reused by measureLabelLayout for text measurement; its text size is reset to the current
     * feed font size on each measurement.
     */
    public TextPaint textPaint = new TextPaint();

    public FeedCombinationView(Context context) {
        this(context, null);
    }

    public FeedCombinationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs exactly once after the superclass is set
     * up.
     */
    public FeedCombinationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    /**
     * Adds the title view before any item children exist, which is what makes the i + 1 indexing
     * in the other methods valid.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setOnClickListener(null); //合集类型去掉itemview的跳转
        titleView = new FeedCombinationTitleView(mContext);
        titleView.setUnlikeButtonOnClickListener(this);
        addView(titleView);
    }

    /**
     * A plain bind (needNotifyDataChanged false) may rebuild the children. In both cases
     * refreshChildren then rebinds each child with notify true, so newly created children are
     * bound twice.
     */
    @Override
    public void bind(FeedBaseModel item, boolean read, boolean needNotifyDataChanged, boolean noImage) {
        super.bind(item, read, needNotifyDataChanged, noImage);
        if (!needNotifyDataChanged) {
            updateChildren(item, read, noImage);
        }
        refreshChildren(item, read, noImage);
    }

    /**
     * 逻辑不要和refreshChildren混在一起
     */
    protected void updateChildren(FeedBaseModel item, boolean isCu, boolean noImage) {
        if (item != null && item.itemData instanceof FeedItemDataMulti) {
            FeedItemDataMulti itemData = (FeedItemDataMulti) item.itemData;
            titleView.bindData(item, isCu, noImage);
            int count = getChildCount();
            // Existing children are reused only if more than the title is present and the model id
            // matches the last bound one. The positions of itemData.items are assumed to match
            // child indexes i + 1.
            if (count != 1 && TextUtils.equals(id, item.id)) {
                if (null != itemData.items) {
                    int itemCount = itemData.items.size();
                    for (int i = 0; i < itemCount; i++) {
                        FeedBaseModel model = itemData.items.get(i);
                        int layoutIndex = FeedLayout.indexOf(model.templateId);
                        int overrideLayoutIndex = resolveLayoutIndex(model, layoutIndex);
                        // The resolved layout differs from the one named by templateId, so the
                        // child is replaced in place at index i + 1. The resolved layout name is
                        // written back to the model, and the outer model is marked dirty so the
                        // change is kept.
                        if (overrideLayoutIndex != layoutIndex) {
                            removeViewAt(i + 1); //头部占了一个childview
                            View childView = createChildView(model, overrideLayoutIndex, i, isCu, noImage);
                            model.templateId = FeedLayout.values()[overrideLayoutIndex].getName();
                            presenter.feedModel.setDirty(true);
                            addView(childView, i + 1);
                        } else {
                            ((FeedTemplate) getChildAt(i + 1)).bind(model, isCu, false, noImage);
                        }
                    }
                }
            } else {
                // This is a first bind or a different model id. Everything after the title is
                // dropped, including any bottom bar. For example, with a child count of 5,
                // removeViews(1, 4) leaves only the title.
                if (count > 1) {
                    removeViews(1, count - 1);
                    bottomBarView = null;
                }
                if (null != itemData.items) {
                    int itemCount = itemData.items.size();
                    for (int i = 0; i < itemCount; i++) {
                        FeedBaseModel model = itemData.items.get(i);
                        int layoutIndex = FeedLayout.indexOf(model.templateId);
                        int overrideLayoutIndex = resolveLayoutIndex(model, layoutIndex);
                        // Children are appended in item order, so item i ends up at index i + 1.
                        addView(createChildView(model, overrideLayoutIndex, i, isCu, noImage));
                    }
                }
            }
            // Added after the item children, so the bar stays last. In the reuse branch an
            // existing bar is only updated.
            if (itemData.hasBottomBar()) {
                showBottomText(itemData.bottomBar.text, isCu);
            }
            // Stored last so the next updateChildren call can compare ids and pick the reuse path.
            id = item.id;
        }
    }

    /**
     * Builds a template for the chosen layout and hides its own unlike icon. It tags the view with
     * the item position i, which onClick uses to look the item up again.
     */
    private View createChildView(FeedBaseModel model, int layoutIndex, int i, boolean isCu,
                                 boolean noImage) {
        FeedTemplate feedTemplate = FeedViewFactory.createView(mContext, FeedLayout.values()[layoutIndex], isCu);
        feedTemplate.setNeedShowUnlikeIcon(false);
        feedTemplate.bind(model, isCu, false, noImage);
        View childView = (View) feedTemplate;
        childView.setTag(i);
        childView.setOnClickListener(this);
        return childView;
    }

    /**
     * 不用新建child的更新该在这里
     */
    protected void refreshChildren(FeedBaseModel item, boolean isCu, boolean noImage) {
        if (item == null || item.itemData == null) {
            return;
        }
        if (item.itemData instanceof FeedItemDataMulti) {
            FeedItemDataMulti itemData = (FeedItemDataMulti) item.itemData;
            if (null != itemData.items) {
                int itemCount = itemData.items.size();
                for (int i = 0; i < itemCount; i++) {
                    FeedBaseModel model = itemData.items.get(i);
                    View child = getChildAt(i + 1);
                    if (child instanceof FeedTemplate) {
                        FeedTemplate feedTemplate = (FeedTemplate) child;
                        feedTemplate.bind(model, isCu, true, noImage);
                    }
                }
            }
            updateBottomTextColor(isCu);
        }
    }

    /**
     * The view is built and added only once. Later calls just refresh the arrow, text, size,
     * color, listener and background. Paddings are rounded to the nearest pixel, so 15.6px becomes
     * 16.
     */
    private void showBottomText(String text, boolean isCu) {
        if (bottomBarView == null) {
            bottomBarView = new TextView(mContext);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            bottomBarView.setLayoutParams(layoutParams);
            final int paddingLeft = (int)(getResources().getDimension(FeedResources.DimenRes.feed_template_m1) + 0.5f);
            final int paddingTop = (int)(getResources().getDimension(FeedResources.DimenRes.feed_template_m3) + 0.5f);
            final int paddingRight =(int)(getResources().getDimension(FeedResources.DimenRes.feed_template_m1) + 0.5f);
            final int paddingBottom = (int)(getResources().getDimension(FeedResources.DimenRes.feed_template_m2) + 0.5f);
            bottomBarView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            bottomBarView.setClickable(true);
            updateBottomArrow();
            bottomBarView.setGravity(Gravity.LEFT);
            bottomBarView.setLines(1);
            bottomBarView.setEllipsize(TextUtils.TruncateAt.END);
            bottomBarView.setIncludeFontPadding(false);
            addView(bottomBarView);
        }
        updateBottomArrow();
        bottomBarView.setText(text);
        bottomBarView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(FeedResources.DimenRes.feed_template_t4));
        bottomBarView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_group_bottom_bar_text_color));
        bottomBarView.setOnClickListener(this);
        // The background follows the isCu flag that the item children were bound with.
        int drawableId = isCu ? FeedResources.DrawableIds.feed_item_bg_cu : FeedResources.DrawableIds.feed_item_bg_nu;
        bottomBarView.setBackground(mContext.getResources().getDrawable(drawableId));
    }

    /**
     * Requires bottomBarView to be non-null. The drawable falls back to the context resources when
     * DrawableResourceUtils returns null.
     */
    public void updateBottomArrow() {
        Drawable draw = DrawableResourceUtils.getDrawable(FeedResources.DrawableIds.feed_combination_bottom_arrow);
        if (draw == null) {
            draw = mContext.getResources()
                    .getDrawable(FeedResources.DrawableIds.feed_combination_bottom_arrow);
        }
        // The tint is applied before the bounds are set and before the drawable is attached.
        DrawableTintUtil.tint(mContext, draw);
        //必须设置图片大小，否则不显示
        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
        // Placed at the end side, which is to the right of the text in left-to-right layouts.
        bottomBarView.setCompoundDrawablesRelative(null, null, draw, null);
    }

    /**
     * Does nothing when no bottom bar has been created yet.
     */
    private void updateBottomTextColor(boolean isCu) {
        int textColor = isCu ? FeedResources.ColorIds.feed_title_txt_color_cu : FeedResources.ColorIds.feed_title_txt_color_nu;
        if (bottomBarView != null) {
            bottomBarView.setTextColor(getContext().getResources().getColor(textColor));
        }
    }

    /**
     * Only FeedTemplate children receive the size. The bottom bar is a plain TextView and is
     * skipped.
     */
    @Override
    public void setTextSizePx(int textSizePx) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof FeedTemplate) {
                FeedTemplate feedTemplate = (FeedTemplate) child;
                feedTemplate.setTextSizePx(textSizePx);
            }
        }
    }

    /**
     * The bottom bar gets the cu title color whatever the value of visible.
     */
    @Override
    public void setPlaceholderVisible(boolean visible) {
        super.setPlaceholderVisible(visible);
        if (bottomBarView != null) {
            bottomBarView.setTextColor(getContext().getResources().getColor(FeedResources.ColorIds.feed_title_txt_color_cu));
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof FeedTemplate) {
                FeedTemplate feedTemplate = (FeedTemplate) child;
                feedTemplate.setPlaceholderVisible(visible);
            }
        }
    }

    /**
     * Handles three sources: the delete button, a child template and the bottom bar.
     */
    @Override
    public void onClick(View view) {
        // The delete view's tag is replaced with the outer model before the presenter's child
        // listener runs, so that listener receives the whole card's model.
        if (view.getId() == FeedResources.IdRes.feed_template_base_delete_id) {
            if (presenter.childClickListener != null) {
                view.setTag(presenter.feedModel);
                presenter.childClickListener.onClick(view);
            }
        }
        if (view instanceof FeedTemplate || view instanceof TextView) {
            if (presenter.feedModel != null && presenter.feedModel.itemData != null) {
                // Assumes the outer model holds multi-item data, which updateChildren requires
                // before any child exists.
                FeedItemDataMulti itemData = (FeedItemDataMulti) presenter.feedModel.itemData;
                if (view instanceof FeedTemplate) {
                    // The Integer tag set in createChildView gives the item's position in
                    // itemData.items.
                    FeedBaseModel item = itemData.items.get((Integer) view.getTag());
                    item.isRead = true;
                    if (item.feedback != null && !TextUtils.isEmpty(item.feedback.ext)) {
                        itemData.bottomBarTitle = item.feedback.ext;
                    }
                    presenter.feedModel.setDirty(true);
                    item.channelId = presenter.feedModel.channelId;
                    // Posts an ItemViewHolder of type 7 on RxBus, carrying the outer model, its
                    // channel id as label and the clicked item's id.
                    ItemViewHolder holder = new ItemViewHolder(7);
                    holder.type = 7;
                    holder.object = presenter.feedModel;
                    holder.label = presenter.feedModel.channelId;
                    holder.id = item.id;
                    RxBus.post(holder);
                    FeedTemplate nsTemplate = (FeedTemplate)view;
                    // Rebinds the clicked child as read, with notify true and images on, so the
                    // change shows before the command runs.
                    nsTemplate.bind(item, true, true, false);
                    // The item's command runs only if the feed context does not intercept the
                    // click.
                    if (!FeedState.getFeedContext().interceptClick(item)) {
                        FeedState.getFeedContext().invokeCommand(mContext, item.itemData.cmd);
                    }
                }
                // Bottom bar click. It is ignored entirely when isChannelBlocked returns true.
                if (view instanceof TextView) {
                    if (isChannelBlocked() == false) {
                        presenter.feedModel.isRead = true;
                        presenter.feedModel.setDirty(true);

                        reportClick(presenter.feedModel);
                        if (presenter.feedModel.feedback != null &&
                                !TextUtils.isEmpty(presenter.feedModel.feedback.ext)) {
                            itemData.bottomBarTitle = presenter.feedModel.feedback.ext;
                        }
                        // Switches the bar to the cu text color right away, matching the outer
                        // model now marked read.
                        updateBottomTextColor(true);
                        FeedState.getFeedContext().invokeCommand(mContext, itemData.bottomBar.cmd);
                    }
                }
            }
        }
    }

    /**
     * Only image1, image1_3, star_image1, star_image1_3 and weatheralarm can change the index. Any
     * other id, or an empty one, returns oldLayoutIndex unchanged. Example: image1 with align
     * "right" whose text measures as IMAGE1 becomes IMAG1_LWORD. Without "right" it stays at the
     * measured index.
     */
    private int resolveLayoutIndex(FeedBaseModel model, int oldLayoutIndex) {
        int layoutIndex = oldLayoutIndex;
        if (!TextUtils.isEmpty(model.templateId)) {
            if (model.templateId.equals("image1") || model.templateId.equals("image1_3")) {
                // The cast assumes image1 items carry FeedItemDataNews data.
                FeedItemDataNews news = (FeedItemDataNews) model.itemData;
                String align = news.imageAlign;
                layoutIndex = measureLabelLayout(model.getText());
                if (TextUtils.equals(align, "right")) {
                    if (layoutIndex == FeedLayout.IMAGE1.ordinal()) {
                        layoutIndex = FeedLayout.IMAG1_LWORD.ordinal();
                    } else {
                        layoutIndex = FeedLayout.IMAGE1_3_LWORD.ordinal();
                    }
                }
            } else if (model.templateId.equals("star_image1") || model.templateId.equals("star_image1_3")) {
                // Star items ignore alignment and only choose between the small single-image
                // layout and its _3 variant.
                if (measureLabelLayout(model.getText()) == FeedLayout.IMAGE1.ordinal()) {
                    layoutIndex = FeedLayout.STAR_SMALL_IMAGE1.ordinal();
                } else {
                    layoutIndex = FeedLayout.STAR_SMALL_IMAGE1_3.ordinal();
                }
            } else if (model.templateId.equals("weatheralarm")) {
                // Weather alarm items change only when aligned "right"; otherwise the incoming
                // index is kept.
                PromoItemData promoItemData = (PromoItemData) model.itemData;
                String align = promoItemData.imageAlign;
                if (TextUtils.equals(align, "right")) {
                    layoutIndex = FeedLayout.WEATHER_LWORD.ordinal();
                }
            }
        }
        return layoutIndex;
    }

    /**
     * The feed_label_position_adjust switch forces IMAGE1_3. Otherwise empty text gives IMAGE1.
     * Any other text is measured with getFittingCharCount at the current feed font size: 3 or more
     * gives IMAGE1_3, and 2 gives IMAGE1.
     */
    private int measureLabelLayout(String text) {
        int layoutIndex;
        boolean needAdjust = FeedState.getFeedContext().getSwitchConfig().getSwitch("feed_label_position_adjust", false);
        if (needAdjust) {
            layoutIndex = FeedLayout.IMAGE1_3.ordinal();
        } else if (TextUtils.isEmpty(text)) {
            layoutIndex = FeedLayout.IMAGE1.ordinal();
        } else {
            textPaint.setTextSize(FeedState.getFontSizePixels());
            int count = FeedTextUtils.getFittingCharCount(mContext, textPaint, text);
            if (count >= 3) {
                layoutIndex = FeedLayout.IMAGE1_3.ordinal();
            } else {
                layoutIndex = FeedLayout.IMAGE1.ordinal();
            }
        }
        return layoutIndex;
    }

    /**
     * Looks up the current tab's channel id in the read-state map. Only when that entry is true
     * does the result become the value of isLoggedIn. An absent entry always yields false.
     */
    private boolean isChannelBlocked() {
        boolean isBlocked = false;
        Map<String,Boolean> blockChannels = FeedState.getFeedContext().getReadStates();

        boolean needAuth = false;
        if (blockChannels.containsKey(TabController.INSTANCE.getCurrentChannelId())) {
            needAuth = blockChannels.get(TabController.INSTANCE.getCurrentChannelId());
        }
        if (needAuth) {
            isBlocked = FeedState.getFeedContext().isLoggedIn();
        }
        return isBlocked;
    }

    /**
     * Walks the children after the title. For each FeedTemplate whose matching item is not
     * checked, it calls onRecycle. The bottom bar is not a FeedTemplate, so its index never
     * reaches items.get.
     */
    public void setChildPreDrawListener(FeedBaseModel model) {
        int count = getChildCount() - 1;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i+1);
            if (child instanceof FeedTemplate) {
                FeedItemDataMulti itemData = (FeedItemDataMulti) model.itemData;
                FeedBaseModel item = itemData.items.get(i);
                if (item.isChecked == false) {
                    ((FeedTemplate) child).onRecycle();
                }
            }
        }
    }

    /**
     * Builds the click parameters: fixed from/type/source values, the model id as nid, and
     * feedback ext when it is non-empty. These are sent through onUbcEvent with the "feed" tag.
     */
    private void reportClick(FeedBaseModel itemModel) {
        HashMap<String, String> valueMap = new HashMap<String, String>();
        valueMap.put("from", "feed");
        valueMap.put("type", "zhuanti_template");
        valueMap.put("source","click");
        valueMap.put("nid", itemModel.id);
        if (itemModel.feedback != null && !TextUtils.isEmpty(itemModel.feedback.ext)) {
            valueMap.put("ext", itemModel.feedback.ext);
        }
        FeedState.getFeedContext().onUbcEvent("553", valueMap, "feed");
    }
}

package com.baidu.android.ext.widget.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.image.ImageFetcher;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Keeps its own copies of title, subtitle, summary, icon, layouts and flags. The overridden
 * getters read only these copies, never the base Preference fields.
 */
public class BDPreference extends Preference {

    private Context context;

    private int iconResId;

    private int titleRes;

    private CharSequence title;

    private int subtitleResId;

    private CharSequence subtitle;

    private Drawable icon;

    private CharSequence summary;

    private String fragment;

    private Bundle extras;

    private int layoutResource;

    private int widgetLayoutResource;

    private boolean enabled = true;

    private boolean reserved = true;

    private boolean selectable = true;

    private boolean persistent;

    private boolean available = true;

    private boolean shouldDisableView = true;

    private int backgroundResId = 0;

    private int bottomMargin;

    private boolean showTipImage;

    private CharSequence tipText;

    private String userPortraitUrl;

    private boolean prefetchPortrait;

    private boolean customLayout;

    public BDPreference(Context context) {
        this(context, null);
    }

    public BDPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.preferenceStyle);
    }

    public BDPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Default row layout. Attribute case 8 may replace it.
        this.layoutResource = R.layout.preference;
        // Retrieve all attributes values at once
        final TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.Preference, defStyle, 0);
        // Walks the attribute indices in descending order. Each case reads only its own attribute,
        // so the order does not change the result.
        for (int i = a.getIndexCount() - 1; i >= 0; --i){
            int attr = a.getIndex(i);
            // Indices into R.styleable.Preference
            switch (attr){
                case 0:
                    // The same attribute is stored both as a resource ID and as its resolved
                    // string.
                    titleRes = a.getResourceId(attr, 0);
                    title = a.getString(attr);
                    break;
                case 1:
                    iconResId = a.getResourceId(attr, 0);
                    break;
                case 3:
                    subtitleResId = a.getResourceId(attr, 0);
                    subtitle = a.getString(attr);
                    break;
                case 4:
                    summary = a.getString(attr);
                    break;
                case 8:
                    // The current value is passed as the fallback, so a missing resource leaves
                    // the earlier default in place.
                    layoutResource = a.getResourceId(attr, layoutResource);
                    break;
                case 9:
                    widgetLayoutResource = a.getResourceId(attr, widgetLayoutResource);
                    break;
                case 10:
                    enabled = a.getBoolean(attr, true);
                    break;
                case 11:
                    selectable = a.getBoolean(attr, true);
                    break;
                case 13:
                    persistent = a.getBoolean(attr, persistent);
                    break;
                case 15:
                    shouldDisableView = a.getBoolean(attr, shouldDisableView);
                    break;

                default:
                    break;
            }

        }

        // Recycle
        a.recycle();
        // The runtime class name of this class and its subclasses lies outside android.preference,
        // so such instances are flagged as customLayout.
        if(!this.getClass().getName().startsWith("android.preference")){
            this.customLayout = true;
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // Always returns null, so XML default values are never read.
        return null;
    }

    @Override
    public void setFragment(String fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getFragment() {
        return fragment;
    }

    @Override
    public Bundle getExtras() {
        // Extras are created lazily. peekExtras returns null until getExtras has been called once.
        if (extras == null) {
            extras = new Bundle();
        }
        return extras;
    }

    @Override
    public Bundle peekExtras() {
        return extras;
    }

    @Override
    public void setLayoutResource(int layoutResId) {
        // Only a different ID sets customLayout. Reassigning the same ID leaves the flag
        // unchanged.
        if(layoutResId != layoutResource){
            this.customLayout = true;
        }
        layoutResource = layoutResId;
    }

    @Override
    public int getLayoutResource() {
        return layoutResource;
    }
    @Override
    public void setWidgetLayoutResource(int widgetLayoutResId) {
        if(widgetLayoutResId != widgetLayoutResource){
            this.customLayout = true;
        }
        widgetLayoutResource = widgetLayoutResId;
    }
    @Override
    public int getWidgetLayoutResource() {
        return widgetLayoutResource;
    }

    /**
     * Returns the {@link android.view.View} that will be shown in the
     * {@link android.preference.PreferenceScreen}.
     *
     * @param convertView The old View to reuse, if possible. If it is null, a new view is created.
     * @param parent The parent the view will be attached to.
     * @return The bound View.
     */
    @Override
    public View getView(View convertView, ViewGroup parent) {
        // A recycled view skips inflation but is still rebound every time.
        if (convertView == null) {
            convertView = onCreateView(parent);
        }
        onBindView(convertView);
        return convertView;
    }

    /**
     * Creates the View to be shown for this Preference in the PreferenceScreen. The default behavior
     * is to inflate the main layout of this Preference (see {@link #setLayoutResource(int)}. If
     * changing this behavior, please specify a {@link android.view.ViewGroup} with ID
     * {@link R.id#widget_frame}.
     *
     * @return The View that will be shown in the PreferenceScreen.
     */
    @Override
    protected View onCreateView(ViewGroup parent) {
        // The view built by the superclass is discarded. The returned layout always comes from
        // layoutResource.
        super.onCreateView(parent);
        final LayoutInflater layoutInflater =
                (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = layoutInflater.inflate(layoutResource, parent, false);

        final ViewGroup widgetFrame =
                (ViewGroup)layout.findViewById(R.id.widget_frame);
        // With no widget layout, the frame is hidden so that it takes no space.
        if (widgetFrame != null) {
            if (widgetLayoutResource != 0) {
                layoutInflater.inflate(widgetLayoutResource, widgetFrame);
            } else {
                widgetFrame.setVisibility(View.GONE);
            }
        }
        return layout;
    }

    /**
     * Binds the created View to the data for this Preference. This is a good place to grab references
     * to custom Views in the layout and set properties on them.
     * <p>
     * Make sure to call through to the superclass' implementation.
     *
     * @param view The View that shows this Preference.
     */
    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        // Backgrounds
        LinearLayout content = (LinearLayout)view.findViewById(R.id.frame);
        if (content != null) {
            if (backgroundResId != 0) {
                content.setBackgroundResource(backgroundResId);
            }

            // The cast requires content's parent to supply LinearLayout params. setLayoutParams
            // re-applies the margin, which is 0 unless set.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)content.getLayoutParams();
            lp.bottomMargin = bottomMargin;
            content.setLayoutParams(lp);
        }
        // Title
        final TextView titleView = (TextView)view.findViewById(R.id.title);
        if (titleView != null) {
            final CharSequence title = getTitle();
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }

        // Subtitle
        final TextView subtitleView = (TextView)view.findViewById(R.id.subtitle);
        if (subtitleView != null) {
            // The text is set even when empty, and the view is then hidden.
            final CharSequence subtitle = getSubtitle();
            subtitleView.setText(subtitle);
            if (TextUtils.isEmpty(subtitle)) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setVisibility(View.VISIBLE);
            }
        }

        // Summary
        final TextView summaryView = (TextView)view.findViewById(R.id.summary);
        if (summaryView != null) {
            final CharSequence summary = getSummary();
            if (!TextUtils.isEmpty(summary)) {
                summaryView.setText(summary);
                summaryView.setVisibility(View.VISIBLE);
                // The row's minimum height depends on whether a summary is shown, so it is reset
                // on every bind.
                if (content != null) {
                    content.setMinimumHeight(getContext().getResources().getDimensionPixelSize(
                            R.dimen.preference_item_min_height_with_summary));
                }
            } else {
                summaryView.setVisibility(View.GONE);
                if (content != null) {
                    content.setMinimumHeight(getContext().getResources().getDimensionPixelSize(
                            R.dimen.preference_item_min_height));
                }
            }
        }

        // Icon
        final ImageView imageView = (ImageView)view.findViewById(R.id.icon);
        if (imageView != null) {
            // The drawable is resolved from iconResId on the first bind and cached in icon. Later
            // binds reuse it, even if iconResId has changed since.
            if (iconResId != 0 || icon != null) {
                if (icon == null) {
                    icon = getContext().getResources().getDrawable(iconResId);
                }
                if (icon != null) {
                    imageView.setImageDrawable(icon);
                }
            }
            // The icon shows only when a drawable exists. A set resource ID alone does not show
            // it.
            imageView.setVisibility(icon != null ? View.VISIBLE : View.GONE);
        }

        // More Indicator
        final ImageView moreView = (ImageView)(view.findViewById(R.id.more_indicator));
        if (moreView != null) {
            // The indicator shows only when an Intent is attached.
            moreView.setVisibility(getIntent() != null ? View.VISIBLE : View.GONE);
        }

        //Tip_Text
        boolean showTipText = false;

        final TextView tipTextView = (TextView)view.findViewById(R.id.tip_text);
        if (tipTextView != null) {
            final CharSequence tipText = getTipText();
            if (!TextUtils.isEmpty(tipText)) {
                tipTextView.setText(tipText);
                tipTextView.setVisibility(View.VISIBLE);
                showTipText = true;
            }else{
                tipTextView.setVisibility(View.GONE);
            }
        }


        //Tip_Img
        final ImageView tipImageView = (ImageView)(view.findViewById(R.id.tip_img));
        if (tipImageView != null) {
            // Tip text takes precedence: when text is shown, the tip image is hidden regardless of
            // showTipImage.
            if(showTipText){
                tipImageView.setVisibility(View.GONE);
            }else{
                if(showTipImage) {
                    tipImageView.setVisibility(View.VISIBLE);
                } else {
                    tipImageView.setVisibility(View.GONE);
                }
            }
        }

        // Applies the enabled state to the whole subtree, using isEnabled, which also requires
        // available.
        if(shouldDisableView) {
            setViewEnabledRecursive(view, isEnabled());
        }
        //User portrait
        final SimpleDraweeView portraitView = (SimpleDraweeView)(view.findViewById(R.id.user_portait_img));

        if (portraitView != null) {
            if(TextUtils.isEmpty(userPortraitUrl)) {
                portraitView.setVisibility(View.GONE);
            } else {
                portraitView.setVisibility(View.VISIBLE);
                // The prefetch is issued before the view's own request for the same URI.
                if(prefetchPortrait)
                    ImageFetcher.getInstance().prefetch(Uri.parse(userPortraitUrl));
                portraitView.setImageURI(Uri.parse(userPortraitUrl));
            }
        }

    }

    private void setViewEnabledRecursive(View v, boolean enabled) {
        v.setEnabled(enabled);
        if(v instanceof ViewGroup){
            ViewGroup viewGroup = (ViewGroup) v;
            // Recursion depth equals the depth of the view tree.
            for(int i=viewGroup.getChildCount()-1;i>=0;--i) {
                setViewEnabledRecursive(viewGroup.getChildAt(i), enabled);
            }
        }
    }
    /**
     * Sets the title of the Preference with a CharSequence.
     * <p>
     * This title will be placed into the ID
     * {@link R.id#title} within the View
     * created by the Preference.
     *
     * @param title The title.
     */
    @Override
    public void setTitle(CharSequence title) {
        // Notifies only on an actual change, where null and non-null count as different. Changing
        // the text drops any stored resource ID.
        if ((title == null && this.title != null)
                || (title != null && !title.equals(this.title))) {
            titleRes = 0;
            this.title = title;
            notifyChanged();
        }
    }

    /**
     * Sets the title of the Preference from a resource ID.
     * <p>
     * This operation will overwrite any title that was previously set using
     * {@link #setTitle(CharSequence)}.
     *
     * @param titleResId The title as a resource ID.
     */
    @Override
    public void setTitle(int titleResId) {
        // The call above zeroes titleRes, so the ID must be assigned afterwards to keep it.
        setTitle(context.getString(titleResId));
        titleRes = titleResId;
    }

    @Override
    public int getTitleRes() {
        return titleRes;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    public void setSubtitle(CharSequence subtitle) {
        if ((subtitle == null && this.subtitle != null)
                || (subtitle != null && !subtitle.equals(this.subtitle))) {
            subtitleResId = 0;
            this.subtitle = subtitle;
            notifyChanged();
        }
    }

    public void setSubtitle(int subtitleResId) {
        // Same order as setTitle(int): the ID is assigned after the text setter has cleared it.
        setSubtitle(context.getString(subtitleResId));
        this.subtitleResId = subtitleResId;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    /**
     * Sets the icon of the Preference with a Drawable. This will be placed into the ID
     * {@link R.id#icon} within the View created by the Preference.
     *
     * @param icon The icon for this Preference.
     */
    @Override
    public void setIcon(Drawable icon) {
        // Drawables are compared by identity, so a distinct but equal drawable still triggers
        // notifyChanged.
        if ((icon == null && this.icon != null) || (icon != null && this.icon != icon)) {
            this.icon = icon;
            notifyChanged();
        }
    }

    @Override
    public void setIcon(int iconResId) {
        // iconResId is kept even if the drawable below is unchanged and no notification follows.
        this.iconResId = iconResId;
        setIcon(context.getResources().getDrawable(iconResId));
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    public CharSequence getTipText() {
        return tipText;
    }

    @Override
    public CharSequence getSummary() {
        return summary;
    }

    /**
     * Sets the summary for this Preference with a CharSequence. If the summary has changed and we
     * are currently displayed on screen, this will call {@link #notifyChanged()}.
     *
     * @param summary The summary for the preference.
     */
    @Override
    public void setSummary(CharSequence summary) {
        if ((summary == null && this.summary != null) ||
                (summary != null && !summary.equals(this.summary))) {
            this.summary = summary;
            notifyChanged();
        }
    }

    /**
     * Sets the summary for this Preference with a resource ID.
     *
     * @param summaryResId The summary as a resource.
     * @see #setSummary(CharSequence)
     */
    @Override
    public void setSummary(int summaryResId) {
        // Only the resolved string is kept, with no resource ID, unlike title and subtitle.
        setSummary(context.getString(summaryResId));
    }

    /**
     * Sets whether this Preference is enabled. If disabled, it will not handle clicks.
     *
     * @param enabled Set true to enable it.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;

            // Enabled state can change dependent preferences' states, so notify
            notifyDependencyChange(shouldDisableDependents());

            notifyChanged();
        }
    }

    @Override
    public boolean isEnabled() {
        // Returns false when either enabled or available is false.
        return enabled && available;
    }

    @Override
    public void setSelectable(boolean selectable) {
        if (this.selectable != selectable) {
            this.selectable = selectable;
            notifyChanged();
        }
    }

    @Override
    public boolean isSelectable() {
        return selectable;
    }

    @Override
    public void setShouldDisableView(boolean shouldDisableView) {
        // Unlike the other setters, this notifies even when the value is unchanged.
        this.shouldDisableView = shouldDisableView;
        notifyChanged();
    }

    @Override
    public boolean getShouldDisableView() {
        return shouldDisableView;
    }

    @Override
    public boolean isPersistent() {
        return persistent;
    }

    @Override
    public void setPersistent(boolean persistent) {
        // Changing persistence triggers no view refresh.
        this.persistent = persistent;
    }

    @Override
    public Context getContext() {
        return context;
    }
}

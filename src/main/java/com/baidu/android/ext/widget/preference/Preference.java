package com.baidu.android.ext.widget.preference;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.AbsSavedState;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.image.ImageFetcher;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One row of a settings screen, as Android's own Preference: it has a key, a title, a summary, a
 * subtitle shown on the right, an icon and an optional intent. Its value is stored under its key
 * in the default SharedPreferences, which the screens also read with
 * android.preference.PreferenceManager.getDefaultSharedPreferences.
 */
public class Preference {

    /** Namespace of the android: attributes that the preference XML files carry. */
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /** Called when the row is clicked; true means the click was handled. */
    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }

    /** Called before a new value is stored; false keeps the old value. */
    public interface OnPreferenceChangeListener {
        boolean onPreferenceChange(Preference preference, Object newValue);
    }

    private final Context context;
    private String key;
    private CharSequence title;
    private CharSequence summary;
    private CharSequence subTitle;
    private CharSequence tipText;
    private Drawable icon;
    private Drawable loadingDrawable;
    private String iconUrl;
    private boolean prefetchIcon;
    private Intent intent;
    private Object tag;
    private boolean enabled = true;
    private boolean selectable = true;
    private boolean persistent = true;
    private Object defaultValue;
    private int layoutResource = R.layout.preference;
    private int widgetLayoutResource;
    private int backgroundResId;
    private OnPreferenceClickListener onClickListener;
    private OnPreferenceChangeListener onChangeListener;
    /** The screen fragment this preference is shown in, once it is attached. */
    PreferenceFragment holder;

    public Preference(Context context) {
        this(context, null);
    }

    public Preference(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            key = attrs.getAttributeValue(ANDROID_NS, "key");
            title = readText(attrs, "title");
            summary = readText(attrs, "summary");
            enabled = attrs.getAttributeBooleanValue(ANDROID_NS, "enabled", true);
            selectable = attrs.getAttributeBooleanValue(ANDROID_NS, "selectable", true);
            persistent = attrs.getAttributeBooleanValue(ANDROID_NS, "persistent", true);
            layoutResource = attrs.getAttributeResourceValue(ANDROID_NS, "layout", layoutResource);
            widgetLayoutResource = attrs.getAttributeResourceValue(ANDROID_NS, "widgetLayout", 0);
            int iconRes = attrs.getAttributeResourceValue(ANDROID_NS, "icon", 0);
            if (iconRes != 0) {
                icon = context.getResources().getDrawable(iconRes);
            }
            defaultValue = attrs.getAttributeValue(ANDROID_NS, "defaultValue");
        }
    }

    /** Reads an android: text attribute that is either a string resource or plain text. */
    CharSequence readText(AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(ANDROID_NS, name, 0);
        return res != 0 ? context.getText(res) : attrs.getAttributeValue(ANDROID_NS, name);
    }

    public Context getContext() {
        return context;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        if (!TextUtils.equals(title, this.title)) {
            this.title = title;
            notifyChanged();
        }
    }

    public void setTitle(int titleResId) {
        setTitle(context.getString(titleResId));
    }

    public CharSequence getSummary() {
        return summary;
    }

    public void setSummary(CharSequence summary) {
        if (!TextUtils.equals(summary, this.summary)) {
            this.summary = summary;
            notifyChanged();
        }
    }

    public void setSummary(int summaryResId) {
        setSummary(context.getString(summaryResId));
    }

    /** The text shown on the right of the row, such as the current value of a setting. */
    public CharSequence getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(CharSequence subTitle) {
        if (!TextUtils.equals(subTitle, this.subTitle)) {
            this.subTitle = subTitle;
            notifyChanged();
        }
    }

    public void setSubTitle(int subTitleResId) {
        setSubTitle(context.getString(subTitleResId));
    }

    /** A short tip such as "new"; while it is shown, the tip image is hidden. */
    public void setTipText(CharSequence tipText) {
        if (!TextUtils.equals(tipText, this.tipText)) {
            this.tipText = tipText;
            notifyChanged();
        }
    }

    public CharSequence getTipText() {
        return tipText;
    }

    public void setIcon(Drawable icon) {
        if (this.icon != icon) {
            this.icon = icon;
            notifyChanged();
        }
    }

    public Drawable getIcon() {
        return icon;
    }

    /** A drawable shown while the row's value is being worked out; null hides it. */
    public void setLoadingDrawable(Drawable loadingDrawable) {
        if (this.loadingDrawable != loadingDrawable) {
            this.loadingDrawable = loadingDrawable;
            notifyChanged();
        }
    }

    /** Shows a picture from the net (a user portrait) in the row, prefetched first if asked. */
    public void setIconUrl(String url, boolean prefetch) {
        this.iconUrl = url;
        this.prefetchIcon = prefetch;
        notifyChanged();
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setBackgroundResource(int resId) {
        if (backgroundResId != resId) {
            backgroundResId = resId;
            notifyChanged();
        }
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            notifyChanged();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSelectable(boolean selectable) {
        if (this.selectable != selectable) {
            this.selectable = selectable;
            notifyChanged();
        }
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public void setLayoutResource(int layoutResId) {
        layoutResource = layoutResId;
    }

    public int getLayoutResource() {
        return layoutResource;
    }

    public void setWidgetLayoutResource(int widgetLayoutResId) {
        widgetLayoutResource = widgetLayoutResId;
    }

    public void setOnPreferenceClickListener(OnPreferenceClickListener listener) {
        onClickListener = listener;
    }

    public void setOnPreferenceChangeListener(OnPreferenceChangeListener listener) {
        onChangeListener = listener;
    }

    /** Asks the change listener whether newValue may be stored; true when there is none. */
    public boolean callChangeListener(Object newValue) {
        return onChangeListener == null || onChangeListener.onPreferenceChange(this, newValue);
    }

    /** Runs the preference's own click work, then its click listener. */
    boolean performClick() {
        if (!isEnabled() || !isSelectable()) {
            return true;
        }
        onClick();
        return onClickListener != null && onClickListener.onPreferenceClick(this);
    }

    /** The preference's own work on a click; a plain preference has none. */
    protected void onClick() {
    }

    /** Key events of the selected row; a plain preference does not take them. */
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    /** Redraws the row of this preference. */
    protected void notifyChanged() {
        if (holder != null) {
            holder.scheduleUpdate();
        }
    }

    /** Called when the preference is put on a screen: it takes its stored value. */
    void attach(PreferenceFragment holder) {
        this.holder = holder;
        onSetInitialValue(shouldPersist() && getSharedPreferences().contains(key), defaultValue);
    }

    /** Sets the value from the stored one (restore) or from the XML default. */
    protected void onSetInitialValue(boolean restore, Object defaultValue) {
    }

    public SharedPreferences getSharedPreferences() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }

    protected boolean shouldPersist() {
        return persistent && !TextUtils.isEmpty(key);
    }

    protected void persistString(String value) {
        if (shouldPersist()) {
            getSharedPreferences().edit().putString(key, value).apply();
        }
    }

    protected String getPersistedString(String defaultReturnValue) {
        return shouldPersist() ? getSharedPreferences().getString(key, defaultReturnValue) : defaultReturnValue;
    }

    protected void persistBoolean(boolean value) {
        if (shouldPersist()) {
            getSharedPreferences().edit().putBoolean(key, value).apply();
        }
    }

    protected boolean getPersistedBoolean(boolean defaultReturnValue) {
        return shouldPersist() ? getSharedPreferences().getBoolean(key, defaultReturnValue) : defaultReturnValue;
    }

    /** The row's view, made from the layout and bound to this preference. */
    public View getView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = onCreateView(parent);
        }
        onBindView(convertView);
        return convertView;
    }

    protected View onCreateView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(layoutResource, parent, false);
        ViewGroup widgetFrame = (ViewGroup) layout.findViewById(R.id.widget_frame);
        if (widgetFrame != null) {
            if (widgetLayoutResource != 0) {
                inflater.inflate(widgetLayoutResource, widgetFrame);
            } else {
                widgetFrame.setVisibility(View.GONE);
            }
        }
        return layout;
    }

    protected void onBindView(View view) {
        if (backgroundResId != 0) {
            view.setBackgroundResource(backgroundResId);
        }
        bindText(view, R.id.title, title);
        bindText(view, R.id.summary, summary);
        bindText(view, R.id.subtitle, subTitle);
        boolean showTip = bindText(view, R.id.tip_text, tipText);
        View tipImage = view.findViewById(R.id.tip_img);
        if (tipImage != null && showTip) {
            tipImage.setVisibility(View.GONE);
        }
        ImageView iconView = (ImageView) view.findViewById(R.id.icon);
        if (iconView != null) {
            iconView.setImageDrawable(icon);
            iconView.setVisibility(icon != null ? View.VISIBLE : View.GONE);
        }
        ImageView loadingView = (ImageView) view.findViewById(R.id.loading_img);
        if (loadingView != null) {
            loadingView.setImageDrawable(loadingDrawable);
            loadingView.setVisibility(loadingDrawable != null ? View.VISIBLE : View.GONE);
        }
        View more = view.findViewById(R.id.more_indicator);
        if (more != null) {
            more.setVisibility(intent != null ? View.VISIBLE : View.GONE);
        }
        SimpleDraweeView portrait = (SimpleDraweeView) view.findViewById(R.id.user_portait_img);
        if (portrait != null) {
            if (TextUtils.isEmpty(iconUrl)) {
                portrait.setVisibility(View.GONE);
            } else {
                portrait.setVisibility(View.VISIBLE);
                if (prefetchIcon) {
                    ImageFetcher.getInstance().prefetch(Uri.parse(iconUrl));
                }
                portrait.setImageURI(Uri.parse(iconUrl));
            }
        }
        setEnabledRecursive(view, isEnabled());
    }

    private static boolean bindText(View view, int id, CharSequence text) {
        TextView textView = (TextView) view.findViewById(id);
        if (textView == null) {
            return false;
        }
        boolean show = !TextUtils.isEmpty(text);
        textView.setText(text);
        textView.setVisibility(show ? View.VISIBLE : View.GONE);
        return show;
    }

    private static void setEnabledRecursive(View v, boolean enabled) {
        v.setEnabled(enabled);
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; --i) {
                setEnabledRecursive(group.getChildAt(i), enabled);
            }
        }
    }

    /** State that a preference keeps over a configuration change; a plain one keeps none. */
    protected Parcelable onSaveInstanceState() {
        return BaseSavedState.EMPTY_STATE;
    }

    protected void onRestoreInstanceState(Parcelable state) {
    }

    /** Saved state of a preference, as Android's Preference.BaseSavedState. */
    public static class BaseSavedState extends AbsSavedState {
        public static final Parcelable.Creator CREATOR = new BaseSavedStateCreator();

        public BaseSavedState(Parcel source) {
            super(source);
        }

        public BaseSavedState(Parcelable superState) {
            super(superState);
        }
    }
}

/*
 * Holds one tab's configuration: label text, icon and text color values, tag, initial checked flag
 * and fragment class. Setters return this so calls chain, and getters read the same public fields;
 * values are stored as given with no validation.
 */
package com.baidu.searchbox.home.tabs;

import android.support.v4.app.Fragment;

import com.baidu.searchbox.AppContextHolder;

public class TabItemBuilder {
  /**
   * Copied from AppContextHolder.DEBUG once, when this class is loaded.
   */
  public static final boolean DEBUG = AppContextHolder.DEBUG;
  public String mText;
  /**
   * Int fields stay 0 and string fields null until their setter runs.
   */
  public int iconResId;
  public int selectedIconResId;
  public String mTag;
  /**
   * A tab starts unchecked unless setChecked(true) is called.
   */
  public boolean mChecked = false;
  public int normalTextColor;
  public int selectedTextColor;

  /**
   * Only the class is stored; no fragment is created here.
   */
  public Class<? extends Fragment> fragmentClass;

  public TabItemBuilder setText(String text) {
    mText = text;
    return this;
  }

  public TabItemBuilder setIconResId(int resId) {
    iconResId = resId;
    return this;
  }

  public TabItemBuilder setSelectedIconResId(int resId) {
    selectedIconResId = resId;
    return this;
  }

  public TabItemBuilder setTag(String tag) {
    mTag = tag;
    return this;
  }

  public TabItemBuilder setChecked(boolean checked) {
    mChecked = checked;
    return this;
  }

  public String getText() {
    return mText;
  }

  public int getIconResId() {
    return iconResId;
  }

  public int getSelectedIconResId() {
    return selectedIconResId;
  }

  public String getTag() {
    return mTag;
  }

  public int getNormalTextColor() {
    return normalTextColor;
  }

  public TabItemBuilder setNormalTextColor(int normalTextColor) {
    this.normalTextColor = normalTextColor;
    return this;
  }

  public int getSelectedTextColor() {
    return selectedTextColor;
  }

  public TabItemBuilder setSelectedTextColor(int selectedTextColor) {
    this.selectedTextColor = selectedTextColor;
    return this;
  }

  public boolean isChecked() {
    return mChecked;
  }

  public TabItemBuilder setFragmentClass(Class<? extends Fragment> fragmentClass) {
    this.fragmentClass = fragmentClass;
    return this;
  }

  public Class<? extends Fragment> getFragmentClass() {
    return fragmentClass;
  }
}

/*
 * Rebuilds HomeFragmentTabHost.SavedState objects from a Parcel and allocates typed arrays of
 * them, as Android's Parcelable mechanism requires.
 */
package com.baidu.searchbox.home.tabs;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator<HomeFragmentTabHost.SavedState> {
  @Override
  public HomeFragmentTabHost.SavedState createFromParcel(Parcel in) {
    return new HomeFragmentTabHost.SavedState(in, null);
  }

  @Override
  public HomeFragmentTabHost.SavedState[] newArray(int size) {
    return new HomeFragmentTabHost.SavedState[size];
  }
}

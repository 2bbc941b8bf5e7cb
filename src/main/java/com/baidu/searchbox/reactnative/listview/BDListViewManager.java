/*
 * Registers BDListView with React Native under the name "BDListView", so each instance comes from
 * createListView. Drop, add, child lookup and removal calls are cast to BDListView and routed
 * through small public methods. Those methods pass to the base manager or act on the list
 * directly.
 */
package com.baidu.searchbox.reactnative.listview;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

public class BDListViewManager extends ViewGroupManager {
  @Override
  public String getName() {
    return "BDListView";
  }

  @Override
  protected View createViewInstance(ThemedReactContext reactContext) {
    return createListView(reactContext);
  }

  @Override
  public LayoutShadowNode createShadowNodeInstance() {
    return super.createShadowNodeInstance();
  }


  protected BDListView createListView(ThemedReactContext reactContext) {
    return new BDListView(reactContext);
  }

  @Override
  public void onDropViewInstance(View view) {
    dropListView((BDListView) view);
  }

  public void dropListView(BDListView listView) {
    super.onDropViewInstance((View) listView);
  }

  @Override
  public void addView(ViewGroup parent, View child, int index) {
    addChildView((BDListView) parent, child, index);
  }

  public void addChildView(BDListView parent, View child, int index) {
    // Logs every child added, at error level.
    Log.e("RNListView", "[BDListViewManager@addView] ##########################################index:" + index);
    super.addView((ViewGroup) parent, child, index);
  }

  @Override
  public View getChildAt(ViewGroup parent, int index) {
    return getChildViewAt((BDListView) parent, index);
  }

  public View getChildViewAt(BDListView parent, int index) {
    return parent.getChildAt(index);
  }

  @Override
  public void removeViewAt(ViewGroup parent, int index) {
    removeChildViewAt((BDListView) parent, index);
  }

  public void removeChildViewAt(BDListView parent, int index) {
    // Removes the child straight from the list instead of through the base manager.
    parent.removeViewAt(index);
  }


}

/*
 * Lazily inflates the tab item's loading ImageView from its ViewStub and hands it out through the
 * Supplier get method, reusing the same view on later calls.
 */
package com.baidu.searchbox.home.tabs;

import android.graphics.drawable.Drawable;
import android.view.ViewStub;
import android.widget.ImageView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.common.function.Supplier;
import com.baidu.searchbox.util.DrawableResourceUtils;

public class LoadingImageProvider implements Supplier {

  public ImageView loadingImageView;
  public final BottomNavigationItemView itemView;

  public LoadingImageProvider(BottomNavigationItemView itemView) {
    this.itemView = itemView;
  }

  @Override public Object get() {
    return getLoadingImageView();
  }

  /** Inflates the loading image from its stub on first access. */
  public ImageView getLoadingImageView() {
    // The stub leaves the hierarchy once it is inflated, so this cached field is what keeps repeat
    // calls from looking it up again.
    if (loadingImageView == null) {
      loadingImageView =
          (ImageView) ((ViewStub) itemView.findViewById(R.id.home_tab_item_loading_view)).inflate();
      // The view starts fully transparent, so it stays hidden until its alpha is raised.
      loadingImageView.setAlpha(0f);
      Drawable drawable = DrawableResourceUtils.getDrawable(R.drawable.home_tab_loading);
      // Prefers the utility's drawable and falls back to the host context's resources when the
      // utility returns null.
      if (drawable != null) {
        loadingImageView.setImageDrawable(drawable);
      } else {
        loadingImageView.setImageDrawable(BottomNavigationItemView.getHostContext(itemView).getResources().getDrawable(R.drawable.home_tab_loading));
      }
    }
    return loadingImageView;
  }
}

/*
 * Passes each theme change on to a home header container, telling it whether the classic look is
 * active so it can update its icons.
 */
package com.baidu.searchbox.home;

import com.baidu.searchbox.theme.ThemeApplyListener;
import com.baidu.searchbox.theme.ThemeDataManager;

public class HomeHeaderContainerThemeListener implements ThemeApplyListener {
  public final HomeHeaderContainer headerContainer;

  public HomeHeaderContainerThemeListener(HomeHeaderContainer headerContainer) {
    this.headerContainer = headerContainer;
  }

  @Override
  public void onThemeChanged(ThemeDataManager manager) {
    // The flag is read through a static call on each change; the passed manager is not used.
    boolean useClassicLook = ThemeDataManager.useClassicLook();
    headerContainer.updateThemeIcons(useClassicLook);
  }
}

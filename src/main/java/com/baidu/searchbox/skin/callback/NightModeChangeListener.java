package com.baidu.searchbox.skin.callback;

import com.baidu.searchbox.skin.listener.NightModeListener;

/** A night mode listener, as the card views name it. */
public interface NightModeChangeListener extends NightModeListener {
}

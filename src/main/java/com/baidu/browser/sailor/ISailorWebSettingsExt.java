package com.baidu.browser.sailor;

/**
 * The browser engine's own page settings: night mode, ad blocking and the magic filter.
 */
public interface ISailorWebSettingsExt {
    void setNightModeEnabledExt(boolean enabled);

    boolean getAdBlockEnabledExt();

    void setAdBlockEnabledExt(boolean enabled);

    boolean getMagicFilterEnabledExt();
}

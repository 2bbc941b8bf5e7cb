package com.baidu.searchbox.plugins.kernels.webview;

import com.baidu.browser.sailor.ISailorAbTestInterface;

/**
 * The A/B test settings the web kernel ("zeus") is configured with (SailorKernelBridge hands it to
 * the browser engine).
 */
public class ZeusAbTestImpl implements ISailorAbTestInterface {
}

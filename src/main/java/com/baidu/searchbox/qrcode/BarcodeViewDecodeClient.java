package com.baidu.searchbox.qrcode;

import com.baidu.searchbox.qrcode.decode.DecodeSource;
import com.baidu.searchbox.qrcode.ui.ScannerView;
import com.google.zxing.searchbox.Result;

/**
 * ScannerView解码回调代理类
 */
public class BarcodeViewDecodeClient implements ScannerView.IScannerViewDecodeClient
{
    /**
     * 解析失败回调
     * @param source 解码对象
     * @param result Result对象
     */
    @Override
    public boolean onDecodeFailed(DecodeSource source, Result result)
    {
        // Both hooks return false by default. The class is concrete, so it can be used as-is when
        // no decode handling is needed.
        return false;
    }

    /**
     * 解析成功回调
     * @param source 解码对象
     * @param result Result对象
     */
    @Override
    public boolean onDecodeSuccess(DecodeSource source, Result result)
    {
        return false;
    }
}

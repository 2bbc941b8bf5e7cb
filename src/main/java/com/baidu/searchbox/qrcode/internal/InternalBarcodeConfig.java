package com.baidu.searchbox.qrcode.internal;

import com.baidu.searchbox.qrcode.config.ActionBarType;
import com.baidu.searchbox.qrcode.config.BarcodeConfig;
import com.baidu.searchbox.qrcode.config.ScanLineType;
import com.baidu.searchbox.qrcode.ui.model.CategoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The scanner's own settings when the host gives none: the code scanner alone, the plain tool
 * bar, the finder's own scan line, and auto focus.
 */
public final class InternalBarcodeConfig {

    private InternalBarcodeConfig() {
    }

    public static BarcodeConfig getBarcodeConfig() {
        CategoryModel barcode = new CategoryModel();
        barcode.value = CategoryModel.TYPE_BARCODE;
        barcode.initResData();
        List<CategoryModel> categories = new ArrayList<CategoryModel>();
        categories.add(barcode);
        return new BarcodeConfig(CategoryModel.TYPE_BARCODE, categories, ActionBarType.ACTION_BAR_NORMAL,
                ScanLineType.UNKNOWN, true);
    }
}

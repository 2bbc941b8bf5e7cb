package com.baidu.searchbox.qrcode.config;

import com.baidu.searchbox.qrcode.ui.model.CategoryModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The scanner's settings: the scan categories offered (with each one's page position), the
 * category that opens first, the tool bar layout, the scan line and whether the camera focuses by
 * itself.
 */
public class BarcodeConfig {

    /** Debug logging of the scanner. */
    private static final boolean LOG = false;

    private final String mCategory;
    private final List<CategoryModel> mCategoryList;
    private final Map<String, Integer> mCategoryPosition = new HashMap<String, Integer>();
    private final ActionBarType mActionBarType;
    private final ScanLineType mScanLineType;
    private final boolean mAutoFocus;

    /**
     * @param category value of the category that opens first; must be one of categoryList's
     */
    public BarcodeConfig(String category, List<CategoryModel> categoryList, ActionBarType actionBarType,
            ScanLineType scanLineType, boolean autoFocus) {
        mCategory = category;
        mCategoryList = categoryList;
        mActionBarType = actionBarType;
        mScanLineType = scanLineType;
        mAutoFocus = autoFocus;
        for (int i = 0; i < categoryList.size(); i++) {
            CategoryModel model = categoryList.get(i);
            model.position = i;
            mCategoryPosition.put(model.value, i);
        }
    }

    public static boolean isLog() {
        return LOG;
    }

    public ActionBarType getActionBarType() {
        return mActionBarType;
    }

    public String getCategory() {
        return mCategory;
    }

    public List<CategoryModel> getCategoryList() {
        return mCategoryList;
    }

    /** @return each category value's position in the category list */
    public Map<String, Integer> getmCategoryPosition() {
        return mCategoryPosition;
    }

    public boolean isAutoFocus() {
        return mAutoFocus;
    }

    public ScanLineType getScanLineType() {
        return mScanLineType;
    }
}

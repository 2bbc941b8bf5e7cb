/*
 * Holds one image-recognition category entry, keyed by its value string, and derives local
 * drawable and title resource names from that value. A caller fills title and value, then calls
 * initResData, which runs the two private mapping methods so that icon and localtitleres match the
 * value. Until then both fields keep their general defaults. The static getDefaultPosition picks
 * which entry of a list starts selected. DEFAULT_CATEGORY_SET is JSON text with one image_type set
 * of four items, BARCODE, GENERAL, QUESTION and MEDICINE, whose prefer field is GENERAL.
 */
package com.baidu.searchbox.qrcode.ui.model;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class CategoryModel {
    public static Interceptable $ic = null;
    public static final String DEFAULT_CATEGORY_SET = "{\"dataset\":{\"image_type\":{\"version\":\"C1428033973C\",\"items\":[{\"title\":\"扫一扫\",\"value\":\"BARCODE\"},{\"title\":\"默认\",\"value\":\"GENERAL\"},{\"title\":\"题目\",\"value\":\"QUESTION\"},{\"title\":\"药品\",\"value\":\"MEDICINE\"}],\"prefer\":\"GENERAL\"}}}";
    public static final String INIT_VERSION = "0";
    public static final String TYPE_BARCODE = "BARCODE";
    public static final String TYPE_CHARS = "CHARS";
    public static final String TYPE_CLOTHES_BOX = "CLOTHES_BOX";
    public static final String TYPE_EDIT_SIMILAR = "SIMILAR";
    public static final String TYPE_GENERAL = "GENERAL";
    public static final String TYPE_MEDICINE = "MEDICINE";
    public static final String TYPE_QUESTION = "QUESTION";
    /**
     * Drawable resource name; it starts as the general icon, so an entry that never runs
     * initResData still has one.
     */
    public String icon = "bg_icon_scanner_normal";
    public int position;
    public String localtitleres = "image_category_type_title_general";
    public String title = "";
    public String value = "";

    /**
     * Maps value to a drawable name by exact string match; TYPE_EDIT_SIMILAR, a null value and any
     * unlisted value all fall through to the general icon.
     */
    private void updateIcon() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(39617, this) == null) {
            if (TextUtils.equals(TYPE_BARCODE, this.value)) {
                this.icon = "bg_icon_scanner_qrcode";
            } else if (TextUtils.equals("GENERAL", this.value)) {
                this.icon = "bg_icon_scanner_normal";
            } else if (TextUtils.equals("QUESTION", this.value)) {
                this.icon = "bg_icon_scanner_question";
            } else if (TextUtils.equals("MEDICINE", this.value)) {
                this.icon = "bg_icon_scanner_medicine";
            } else if (TextUtils.equals(TYPE_CLOTHES_BOX, this.value)) {
                this.icon = "bg_icon_scanner_clothes";
            } else if (TextUtils.equals(TYPE_CHARS, this.value)) {
                this.icon = "bg_icon_scanner_ocr";
            } else {
                this.icon = "bg_icon_scanner_normal";
            }
        }
    }

    /**
     * Uses the same branch order as updateIcon but yields a string resource name; unlisted values
     * also get the general title.
     */
    private void updateLocalTitleRes() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(39618, this) == null) {
            if (TextUtils.equals(TYPE_BARCODE, this.value)) {
                this.localtitleres = "image_category_type_title_barcode";
            } else if (TextUtils.equals("GENERAL", this.value)) {
                this.localtitleres = "image_category_type_title_general";
            } else if (TextUtils.equals("QUESTION", this.value)) {
                this.localtitleres = "image_category_type_title_question";
            } else if (TextUtils.equals("MEDICINE", this.value)) {
                this.localtitleres = "image_category_type_title_medicine";
            } else if (TextUtils.equals(TYPE_CLOTHES_BOX, this.value)) {
                this.localtitleres = "image_category_type_title_clothes_box";
            } else if (TextUtils.equals(TYPE_CHARS, this.value)) {
                this.localtitleres = "image_category_type_title_chars";
            } else {
                this.localtitleres = "image_category_type_title_general";
            }
        }
    }

    /**
     * Returns the index of the first model whose value equals preferValue, so with duplicates the
     * earliest wins; an empty list or no match gives 0. TextUtils.equals treats two nulls as
     * equal. For example, preferring QUESTION over the order BARCODE, GENERAL, QUESTION, MEDICINE
     * returns 2.
     */
    public static int getDefaultPosition(String preferValue, List<CategoryModel> models) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(39619, null, preferValue, models)) != null) {
            return invokeLL.intValue;
        }
        for (int i = 0; i < models.size(); i++) {
            if (TextUtils.equals(preferValue, models.get(i).value)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Must run after value is set, because both derived fields read it at call time; calling it
     * again after value changes refreshes them.
     */
    public void initResData() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(39620, this) == null) {
            updateIcon();
            updateLocalTitleRes();
        }
    }
}

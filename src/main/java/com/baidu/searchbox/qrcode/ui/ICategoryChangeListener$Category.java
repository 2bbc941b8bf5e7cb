package com.baidu.searchbox.qrcode.ui;

/**
 * 扫描类型
 * 
 */
public enum ICategoryChangeListener$Category {
    /**
     * Each mValue equals its constant's name.
     */
    BARCODE("BARCODE"), GENERAL("GENERAL"), QUESTION("QUESTION"), MEDICINE(
            "MEDICINE"),CLOTHES_BOX("CLOTHES_BOX"),CHARS("CHARS");

    public String mValue;

    ICategoryChangeListener$Category(String value) {
        this.mValue = value;
    }

    public String getValue() {
        return this.mValue;
    }

    // 通过字符串得到枚举类型
    public static ICategoryChangeListener$Category getEnum(String value) {

        ICategoryChangeListener$Category[] arry = ICategoryChangeListener$Category.values();
        for (ICategoryChangeListener$Category enumType : arry) {
            // Case-sensitive match; value must be non-null, and an unknown string returns null.
            if (value.equals(enumType.getValue())) {
                return enumType;
            }
        }
        return null;
    }
}

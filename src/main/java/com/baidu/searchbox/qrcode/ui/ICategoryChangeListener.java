package com.baidu.searchbox.qrcode.ui;

/**
 * A view that offers several scan categories (code, general, question, ...) and tells a listener
 * when the user moves to another.
 */
public interface ICategoryChangeListener {

    /**
     * 扫描类型
     */
    enum Category {
        /**
         * Each mValue equals its constant's name.
         */
        BARCODE("BARCODE"), GENERAL("GENERAL"), QUESTION("QUESTION"), MEDICINE(
                "MEDICINE"), CLOTHES_BOX("CLOTHES_BOX"), CHARS("CHARS");

        public String mValue;

        Category(String value) {
            this.mValue = value;
        }

        public String getValue() {
            return this.mValue;
        }

        // 通过字符串得到枚举类型
        public static Category getEnum(String value) {
            Category[] arry = Category.values();
            for (Category enumType : arry) {
                // Case-sensitive match; value must be non-null, and an unknown string returns null.
                if (value.equals(enumType.getValue())) {
                    return enumType;
                }
            }
            return null;
        }
    }

    /** Told which category the user moved to. */
    interface ItemChangeListener {
        void selectedChange(ICategoryChangeListener source, Category category);
    }

    void setCategoryListener(ItemChangeListener listener);

    /** Moves to the page of category current. */
    void setCurrentItem(Category current);
}

/*
 * Contract for personal center rows: reading the label, summary, checked state and style, and
 * setting the label as a resource id or as text, plus a hint and a detail.
 */
package com.baidu.searchbox.personalcenter;

public interface PersonalItem {
    int getResId();

    String getSummary();

    boolean isChecked();

    String getText2();
    
    int getStyle();
    
    void setResId(int resId);

    void setText(String text);

    void setHint(String hint);
    
    void setDetail(String detail);
}

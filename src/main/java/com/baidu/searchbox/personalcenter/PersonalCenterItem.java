/*
 * Mutable model of a personal center list row implementing PersonalItem. Its label comes either
 * from a string resource id or from literal text: setText clears resId and setResId clears text,
 * so through these setters the last call wins. The hint and detail setters store nothing, so
 * values passed through the interface are dropped.
 */
package com.baidu.searchbox.personalcenter;

public class PersonalCenterItem implements PersonalItem {
    /**
     * 0 means no resource; clearResId and setText both reset it to 0.
     */
    public int resId;
    public String url;
    public String title;
    public String command;
    public String text;
    public String subtitle;
    public String summary;
    public boolean checked;
    public int style;
    /**
     * Marks the final row of a list; false unless setLast is called.
     */
    public boolean last = false;
    public String iconUrl;
    /**
     * Defaults to NEW_WORD_BG_STYLE.
     */
    public ItemInfo.NewTipStyle newTipStyle = ItemInfo.NewTipStyle.NEW_WORD_BG_STYLE;
    
    public String getUrl() {
        return url;
    }
    
    public void setUrl(String url) {
        this.url = url;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public String getIconUrl() {
        return iconUrl;
    }
    
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
    
    public String getSubtitle() {
        return subtitle;
    }
    
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    
    public String getCommand() {
        return command;
    }
    
    public void setCommand(String command) {
        this.command = command;
    }   
    
    /**
     * getText and getText2 return the same field, as do getResId/getResId2, getSummary/getSummary2
     * and isChecked/isChecked2.
     */
    public String getText() {
        return text;
    }
    
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
    
    public void setStyle(int style) {
        this.style = style;
    }   
    
    public int getResId2() {
        return resId;
    }
    
    /**
     * Unlike setResId(0), this leaves text untouched.
     */
    public void clearResId() {
        this.resId = 0;
    }
    
    public boolean isChecked2() {
        return checked;
    }
    
    public String getSummary2() {
        return summary;
    }
    
    public void setSummary(String summary) {
        this.summary = summary;
    }
    
    public boolean isLast() {
    	return last;
    }
    
    public void setLast(boolean last) {
    	this.last = last;
    }
    
    @Override
    public void setText(String text) {
        // Example: setResId(5) then setText("a") leaves resId 0 and text "a"; the reverse order
        // leaves resId 5 and text null.
        this.text = text;
        this.resId = 0;
    }
    
    @Override
    public String getText2() {
        return text;
    }

    @Override
    public void setResId(int resId) {
        this.resId = resId;
        this.text = null;
    }
    
    @Override
    public int getResId() {
        return resId;
    }
    
    @Override
    public String getSummary() {
        return summary;
    }
    
    @Override
    public boolean isChecked() {
        return checked;
    }
    
    @Override
    public int getStyle() {
        return style;
    }
    
    @Override
    public void setHint(String hint) {
        // No-op for this item.
    }

    @Override
    public void setDetail(String detail) {
        // No-op for this item.
    }
}

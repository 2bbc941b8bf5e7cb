/*
 * Holds one set of layout options as plain, unvalidated properties: a sign, several enable_ flags
 * kept as strings, and an int id. Each field is read and written only through its own getter and
 * setter, with no link between fields. The class is Serializable and carries a @Table annotation
 * naming LayoutResponseData_db.
 */
package com.baidu.mms.voicesearch.voice.requests.responseData;

import com.baidu.annotation.sqlite.Table;
import com.baidu.annotation.sqlite.Transient;

import java.io.Serializable;

@Table(name = "LayoutResponseData_db")
public class LayoutResponseData implements Serializable {
    @Transient
    private static final long serialVersionUID = -6861892156439610197L;
    private String sign;
    /**
     * The enable_ values are strings, not booleans, so callers compare text, and a flag that was
     * never set reads as null rather than false.
     */
    private String enable_option;
    private String enable_option_lang;
    private String enable_option_lang_shanghai;
    private String enable_option_lang_sichuan;
    private String enable_option_lang_canton;
    private String enable_xiaodu;
    private String enable_xiaodu_share;
    /**
     * Stays 0 until setId is called.
     */
    private int id;

    public String getEnable_option() {
        return enable_option;
    }

    public String getEnable_option_lang() {
        return enable_option_lang;
    }

    public String getEnable_option_lang_canton() {
        return enable_option_lang_canton;
    }

    public String getEnable_option_lang_shanghai() {
        return enable_option_lang_shanghai;
    }

    public String getEnable_option_lang_sichuan() {
        return enable_option_lang_sichuan;
    }

    public String getEnable_xiaodu() {
        return enable_xiaodu;
    }

    public String getEnable_xiaodu_share() {
        return enable_xiaodu_share;
    }

    public int getId() {
        return id;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Setters store their argument as given, including null or empty strings.
     */
    public void setEnable_option(String enable_option) {
        this.enable_option = enable_option;
    }

    public void setEnable_option_lang(String enable_option_lang) {
        this.enable_option_lang = enable_option_lang;
    }

    public void setEnable_option_lang_canton(String enable_option_lang_canton) {
        this.enable_option_lang_canton = enable_option_lang_canton;
    }

    public void setEnable_option_lang_shanghai(String enable_option_lang_shanghai) {
        this.enable_option_lang_shanghai = enable_option_lang_shanghai;
    }

    public void setEnable_option_lang_sichuan(String enable_option_lang_sichuan) {
        this.enable_option_lang_sichuan = enable_option_lang_sichuan;
    }

    public void setEnable_xiaodu(String enable_xiaodu) {
        this.enable_xiaodu = enable_xiaodu;
    }

    public void setEnable_xiaodu_share(String enable_xiaodu_share) {
        this.enable_xiaodu_share = enable_xiaodu_share;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}

/*
 * Plain holder for one entry of the app-switch JSON config, with every field kept as a string as
 * ConfigParser reads it; AppSwitchAdapter uses packageName, priority and black, where "1" puts the
 * package on the blacklist.
 */
package com.baidu.browser.sailor.feature.appswitch;

public class ConfigItem {
    public String name;
    public String packageName;
    public String autoCall;
    public String priority;
    public String black;
    public String logo;
    public String link;
    public String ver;
    public String desc;

    /**
     * Joins all nine fields in declaration order, each followed by a semicolon, the last one
     * included; a null field prints as "null".
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.name).append(";");
        stringBuilder.append(this.packageName).append(";");
        stringBuilder.append(this.autoCall).append(";");
        stringBuilder.append(this.priority).append(";");
        stringBuilder.append(this.black).append(";");
        stringBuilder.append(this.logo).append(";");
        stringBuilder.append(this.link).append(";");
        stringBuilder.append(this.ver).append(";");
        stringBuilder.append(this.desc).append(";");
        return stringBuilder.toString();
    }
}

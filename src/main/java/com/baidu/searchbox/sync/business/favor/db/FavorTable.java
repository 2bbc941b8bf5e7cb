package com.baidu.searchbox.sync.business.favor.db;

/**
 * The columns of the "favor" table, one row a favorite or a folder of the favorites. The constant
 * names are the column names.
 */
public enum FavorTable {
    _id,
    /** The favorite's unique key. */
    ukey,
    /** The account the favorite belongs to ("anony" when signed out). */
    uid,
    tplid,
    /** "add", "update" or "del" while the change waits to be synced; "" once synced. */
    status,
    title,
    desc,
    img,
    url,
    cmd,
    opentype,
    feature,
    /** "1" for a favorite, "2" for a folder. */
    datatype,
    /** The key of the folder holding it; "" at the root. */
    parent,
    visible,
    enable,
    createtime,
    modifytime,
    timestamp,
    syncflag;

    public static final String TABLE_NAME = "favor";
}

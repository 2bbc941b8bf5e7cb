/*
 * Reads every contact's display name through the contacts content provider. Returns them as a JSON
 * array string of objects with a single "name" key, skipping empty names.
 */
package com.baidu.duer.dcs.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取通信录的用户名字列表
 */
public class ContactsChoiceUtil {
    /**
     * Returns "[]" when the query yields a null cursor or no non-empty names.
     */
    public static String getAllContacts(Context context) throws JSONException {

        JSONArray jsonArray = new JSONArray();
        // 1. 获取内容解析者
        ContentResolver contentResolver = context.getContentResolver();
        // 2. 开始查询
        Cursor cursor = null;
        try {
            // No selection or sort order is given, so all contacts are returned in the provider's
            // default order.
            cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI,
                    new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME}, null, null,
                    null);
            // 3. 解析cursor
            if (cursor != null) {
                // 获取联系人列的索引
                int displayNameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                while (cursor.moveToNext()) {
                    // If the column is missing, the index is -1 and the rows are walked without
                    // adding anything.
                    if (displayNameIndex > -1) {
                        String displayName = cursor.getString(displayNameIndex);
                        if (!TextUtils.isEmpty(displayName)) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("name", displayName);
                            jsonArray.put(jsonObject);
                        }
                    }
                }
            }
        } finally {
            // Runs even when put throws JSONException, so the cursor is always closed.
            if (cursor != null) {
                cursor.close();
            }
        }
        return jsonArray.toString();
    }
}

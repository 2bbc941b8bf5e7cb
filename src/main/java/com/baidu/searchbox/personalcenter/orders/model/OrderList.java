/*
 * Holds one page of orders parsed from a response, together with a more-data flag and error
 * fields. parseJson turns raw text into a JSONObject and passes it to fromJson. fromJson reads the
 * orderlist object and converts each dataset entry through OrderItem.fromJson. append merges
 * another parsed list into this one only when both carry the same page number.
 */
package com.baidu.searchbox.personalcenter.orders.model;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderList {

    /**
     * getItems returns this same list, so callers and append share and change one instance.
     */
    public ArrayList<OrderItem> items = new ArrayList<>();
    public ArrayList<OrderItem> getItems() {
        return items;
    }

    // 是否有更多数据
    public boolean hasMoreData;
    public boolean getHasMoreData() {
        return hasMoreData;
    }
    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    // 错误信息
    public String errorCode;
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
    public String errMsg;
    public String getErrMsg() {
        return errMsg;
    }
    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
    public String errTitle;
    public String getErrTitle() {
        return errTitle;
    }
    public void setErrTitle(String errTitle) {
        this.errTitle = errTitle;
    }
    public String errCommand;
    public String getErrCommand() {
        return errCommand;
    }
    public void setErrCommand(String errCommand) {
        this.errCommand = errCommand;
    }

    /**
     * Neither parser here sets page, so it stays 0 unless setPage is called; append compares it.
     */
    public int page;
    public int getPage() {
        return page;
    }
    public void setPage(int page) {
        this.page = page;
    }

    public void append(OrderList orderList) {
        if (orderList == null) {
            return;
        }

        // Example: this.page 2 and orderList.page 3 leaves this list unchanged. With matching
        // pages, the other list's items go after the current ones, and its hasMoreData replaces
        // this one's.
        if (orderList.page == this.page) {
            ArrayList<OrderItem> items = orderList.getItems();
            if (items != null) {
                this.items.addAll(items);
                this.hasMoreData = orderList.getHasMoreData();
            }
        }
    }

    public static OrderList parseJson(String orderListStr) {
        // Null or empty text returns null before parsing; malformed JSON is caught and also gives
        // null.
        if (TextUtils.isEmpty(orderListStr)) {
            return null;
        }
        OrderList list = null;
        try {
            JSONObject jsonObject = new JSONObject(orderListStr);
            list = fromJson(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }

    public static OrderList fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        OrderList orderList = null;
        JSONObject orderListJson = json.optJSONObject("orderlist");
        if (orderListJson != null) {
            orderList = new OrderList();
            // Only the value 1 means more data; a missing key defaults to 0, and any other value
            // gives false.
            orderList.setHasMoreData(1 == orderListJson.optInt("has_more", 0));
            orderList.setErrorCode(orderListJson.optString("err_code"));
            orderList.setErrMsg(orderListJson.optString("err_msg"));
            orderList.setErrTitle(orderListJson.optString("err_title"));
            orderList.setErrCommand(orderListJson.optString("err_command"));

            // Without a dataset array the list is still returned with no items; a null result
            // comes only from a missing orderlist object.
            JSONArray dataset = orderListJson.optJSONArray("dataset");
            if (dataset != null) {
                OrderItem item;
                int count = dataset.length();
                for (int i = 0; i < count; i++) {
                    // A dataset element that is not an object throws in getJSONObject and is
                    // skipped by the catch, and the loop continues with the next entry.
                    try {
                        JSONObject orderItem = dataset.getJSONObject(i);
                        item = OrderItem.fromJson(orderItem);
                        if (item != null) {
                            orderList.items.add(item);
                        } else {
                            if (AppContextHolder.DEBUG) {
                                Log.e("OrderList", "some data has error.");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return orderList;
    }
}

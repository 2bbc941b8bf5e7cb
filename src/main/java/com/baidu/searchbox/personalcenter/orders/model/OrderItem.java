/*
 * Holds one order row, with a public field and a getter/setter pair for each displayed value.
 * fromJson copies values out of a single order JSON object. Top-level strings come through
 * optString. The three line1 parts and the two action values are read only when their nested
 * objects exist.
 */
package com.baidu.searchbox.personalcenter.orders.model;

import org.json.JSONObject;

public class OrderItem {

    /**
     * Read from order_id; like the other top-level strings it becomes an empty string, not null,
     * when its key is absent, because fromJson uses optString.
     */
    public String mOrderId;
    public String getOrderId() {
        return mOrderId;
    }
    public void setOrderId(String orderId) {
        this.mOrderId = orderId;
    }

    // 订单时间
    public String orderTime;
    public String getOrderTime() {
        return orderTime;
    }
    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    // 店铺图片地址
    public String shopImg;
    public String getShopImg() {
        return shopImg;
    }
    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    // 店铺名称
    public String shopTitle;
    public String getShopTitle() {
        return shopTitle;
    }
    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    // 订单名称
    public String orderTitle;
    public String getOrderTitle() {
        return orderTitle;
    }
    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    // 订单状态
    public String statusText;
    public String getStatusText() {
        return statusText;
    }
    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    // 订单图片
    public String orderImg;
    public String getOrderImg() {
        return orderImg;
    }
    public void setOrderImg(String orderImg) {
        this.orderImg = orderImg;
    }

    // 订单详情
    public String detailLeft;
    public String getDetailLeft() {
        return detailLeft;
    }
    public void setDetailLeft(String detailLeft) {
        this.detailLeft = detailLeft;
    }

    /**
     * Middle part of details.line1; it stays null, like detailLeft and detailRight, when line1 or
     * details is absent.
     */
    public String detailMid;
    public String getDetailMid() {
        return detailMid;
    }
    public void setDetailMid(String detailMid) {
        this.detailMid = detailMid;
    }

    public String detailRight;
    public String getDetailRight() {
        return detailRight;
    }
    public void setDetailRight(String detailRight) {
        this.detailRight = detailRight;
    }

    /**
     * Read with optString straight from details, so it is empty when the key is missing but null
     * when details itself is absent.
     */
    public String detailLine2;
    public String getDetailLine2() {
        return detailLine2;
    }
    public void setDetailLine2(String detailLine2) {
        this.detailLine2 = detailLine2;
    }

    public String detailLine3;
    public String getDetailLine3() {
        return detailLine3;
    }
    public void setDetailLine3(String detailLine3) {
        this.detailLine3 = detailLine3;
    }

    // 操作
    public String actionText;
    public String getActionText() {
        return actionText;
    }
    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    /**
     * Command from the nested action object, kept apart from the top-level command field read from
     * the same key name.
     */
    public String actionCommand;
    public String getActionCommand() {
        return actionCommand;
    }
    public void setActionCommand(String actionCommand) {
        this.actionCommand = actionCommand;
    }

    public String command;
    public String getCommand() {
        return command;
    }
    public void setCommand(String command) {
        this.command = command;
    }

    // 删除地址
    public String deleteUrl;
    public String getDeleteUrl() {
        return deleteUrl;
    }
    public void setDeleteUrl(String deleteUrl) {
        this.deleteUrl = deleteUrl;
    }

    // 删除描述
    public String deleteDesc;
    public String getDeleteDesc() {
        return deleteDesc;
    }
    public void setDeleteDesc(String deleteDesc) {
        this.deleteDesc = deleteDesc;
    }

    // 索引命令
    public String indexCommand;
    public String getIndexCommand() {
        return indexCommand;
    }
    public void setIndexCommand(String indexCommand) {
        this.indexCommand = indexCommand;
    }

    // 页脚
    public String footer;
    public String getFooter() {
        return footer;
    }
    public void setFooter(String footer) {
        this.footer = footer;
    }

    /**
     * Returns null only for a null argument; any other object, even {}, yields an item, and
     * missing keys never throw because every read uses the opt methods.
     */
    public static OrderItem fromJson(JSONObject orderJson) {
        if (orderJson == null) {
            return null;
        }

        OrderItem orderItem = new OrderItem();
        String val;
        val = orderJson.optString("order_id");
        orderItem.setOrderId(val);
        val = orderJson.optString("order_time");
        orderItem.setOrderTime(val);
        val = orderJson.optString("shop_img");
        orderItem.setShopImg(val);
        val = orderJson.optString("shop_title");
        orderItem.setShopTitle(val);
        val = orderJson.optString("status_text");
        orderItem.setStatusText(val);
        val = orderJson.optString("order_title");
        orderItem.setOrderTitle(val);

        val = orderJson.optString("order_img");
        orderItem.setOrderImg(val);

        // Example: details {"line2":"x"} with no line1 gives detailLine2 "x", an empty
        // detailLine3, and null detailLeft, detailMid and detailRight.
        JSONObject detailJson = orderJson.optJSONObject("details");
        if (detailJson != null) {
            // Only line1 is read as an object split into left, mid and right; line2 and line3 are
            // read as plain strings.
            JSONObject line = detailJson.optJSONObject("line1");
            if (line != null) {
                String left = line.optString("left");
                String mid = line.optString("mid");
                String right = line.optString("right");
                orderItem.setDetailLeft(left);
                orderItem.setDetailMid(mid);
                orderItem.setDetailRight(right);
            }

            orderItem.setDetailLine2(detailJson.optString("line2"));
            orderItem.setDetailLine3(detailJson.optString("line3"));
        }

        // When action is absent, actionCommand and actionText stay null, unlike the top-level
        // strings, which default to empty.
        JSONObject actionJson = orderJson.optJSONObject("action");
        if (actionJson != null) {
            orderItem.setActionCommand(actionJson.optString("command"));
            orderItem.setActionText(actionJson.optString("text"));
        }

        val = orderJson.optString("command");
        orderItem.setCommand(val);

        val = orderJson.optString("del_url");
        orderItem.setDeleteUrl(val);

        val = orderJson.optString("del_desc");
        orderItem.setDeleteDesc(val);

        // index_command is a separate key from command and action.command, and each one feeds its
        // own field.
        val = orderJson.optString("index_command");
        orderItem.setIndexCommand(val);

        // footer is the last key read; an order with no footer key gets an empty string.
        val = orderJson.optString("footer");
        orderItem.setFooter(val);

        return orderItem;
    }
}

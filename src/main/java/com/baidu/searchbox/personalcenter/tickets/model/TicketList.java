/*
 * Turns a JSON response into a ticket list. parse builds a JSONObject from a string and hands it
 * to parseJsonObject. That method reads the error fields and the empty-state action from the
 * "cardlist" object, then fills items from its "dataset"."list" array through
 * TicketData.parseJsonObject. A null result means the input was empty, was not valid JSON, or had
 * no "cardlist" object; otherwise a list object is returned, possibly with no items. Fields are
 * public and are filled both by direct writes and by setters.
 */
package com.baidu.searchbox.personalcenter.tickets.model;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketList {
    public String errCode;
    public String errMsg;
    public String errTitle;
    public String errCommand;
    public String emptyAction;
    /**
     * Created eagerly so it is never null, even when the response has no list; getItems returns
     * this same list.
     */
    public ArrayList<TicketData> items = new ArrayList<TicketData>();

    /**
     * @return the emptyAction
     */
    public String getEmptyAction() {
        return emptyAction;
    }

    /**
     * @return the errCode
     */
    public String getErrCode() {
        return errCode;
    }

    /**
     * @param errCode the errCode to set
     */
    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    /**
     * @return the errMsg
     */
    public String getErrMsg() {
        return errMsg;
    }

    /**
     * @param errMsg the errMsg to set
     */
    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * @return the errTitle
     */
    public String getErrTitle() {
        return errTitle;
    }

    /**
     * @param errTitle the errTitle to set
     */
    public void setErrTitle(String errTitle) {
        this.errTitle = errTitle;
    }

    /**
     * @return the errCommand
     */
    public String getErrCommand() {
        return errCommand;
    }

    /**
     * @param errCommand the errCommand to set
     */
    public void setErrCommand(String errCommand) {
        this.errCommand = errCommand;
    }

    /**
     * @return the items
     */
    public ArrayList<TicketData> getItems() {
        return items;
    }

    /**
     * Returns null for a null or empty string, and for text that JSONObject rejects after printing
     * the stack trace, so no JSONException reaches the caller.
     */
    public static TicketList parse(String jsonStr) {
        TicketList ticketList = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                ticketList = parseJsonObject(jsonObject);
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
        return ticketList;
    }

    public static TicketList parseJsonObject(JSONObject jsonObject) {
        TicketList ticketList = null;
        if (null != jsonObject) {
            // Without a "cardlist" object nothing is built and the method returns null.
            JSONObject cardListJSON = jsonObject.optJSONObject("cardlist");
            if (null != cardListJSON) {
                ticketList = new TicketList();
                // optString yields an empty string for a missing key, so a missing error field is
                // stored as an empty string rather than null.
                ticketList.setErrCode(cardListJSON.optString("err_code"));
                ticketList.setErrMsg(cardListJSON.optString("err_msg"));
                ticketList.setErrTitle(cardListJSON.optString("err_title"));
                ticketList.setErrCommand(cardListJSON.optString("err_command"));
                JSONObject datasetJson = cardListJSON.optJSONObject("dataset");
                JSONObject errJSON = null;
                JSONArray listJSON = null;
                if (null != datasetJson) {
                    errJSON = datasetJson.optJSONObject("empty");
                    if (null != errJSON) {
                        // emptyAction stays null unless dataset holds an "empty" object.
                        ticketList.emptyAction = errJSON.optString("action");
                    }
                    listJSON = datasetJson.optJSONArray("list");
                    if (null != listJSON) {
                        int size = listJSON.length();
                        // Entries that are not JSON objects are skipped, and entries that
                        // TicketData turns into null are dropped (logged only in debug builds). A
                        // list of three entries with one string and one rejected object therefore
                        // yields one item.
                        for (int i = 0; i < size; i++) {
                            JSONObject tmpJJson = listJSON.optJSONObject(i);
                            if (null != tmpJJson) {
                                TicketData couponInfo = TicketData.parseJsonObject(tmpJJson);

                                if (null != couponInfo) {
                                    ticketList.items.add(couponInfo);
                                } else {
                                    if (AppContextHolder.DEBUG) {
                                        Log.e("TicketList", "some data has error");
                                    }
                                }

                            }

                        }
                    }
                }
            }
        }
        return ticketList;
    }
}

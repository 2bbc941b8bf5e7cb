package com.baidu.searchbox.feed.model;

import java.util.Map;

import org.json.JSONArray;

/**
 * Raw Comparable: compareTo casts its argument, so comparing with anything other than a
 * PrioritizedFeedItem throws ClassCastException. Only the type's priority is compared, so items
 * that differ in nid or label but share a priority compare equal.
 */
public class PrioritizedFeedItem implements Comparable {

    public String nid;
    public String label;
    public int type;
    public Map<String, String> extras;
    public JSONArray data;

    @Override
    public int compareTo(Object another) {
        return comparePriority((PrioritizedFeedItem) another);
    }

    /**
     * @param nid Nid
     * @param label Label
     * @param type Type
     */
    public PrioritizedFeedItem(String nid, String label, int type) {
        // extras and data stay null with this constructor.
        this.nid = nid;
        this.label = label;
        this.type = type;
    }

    /**
     * @param nid nid
     * @param label label
     * @param type Type
     * @param extras extra info
     */
    public PrioritizedFeedItem(String nid, String label, int type, Map<String, String> extras) {
        this.nid = nid;
        this.label = label;
        this.type = type;
        this.extras = extras;
    }

    /**
     * @param nid Nid
     * @param data Data
     * @param type Type
     */
    public PrioritizedFeedItem(String nid, JSONArray data, int type) {
        // label and extras stay null with this constructor.
        this.nid = nid;
        this.data = data;
        this.type = type;
    }

    public String getNid() {
        return nid;
    }

    public String getLabel() {
        return label;
    }

    public JSONArray getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    /**
     * To compare two PrioritizedFeedItems based on the priorities of their types.
     *
     * @param rhs PrioritizedFeedItem to be compared
     * @return < 0 if this one is less than the specified one,
     *         == 0 if this one is equal to the specified one
     *         > 0 if this one is greater than the specified one
     */
    public int comparePriority(PrioritizedFeedItem rhs) {
        int priority = this.getPriority();
        int rhsPriority = rhs.getPriority();

        // Returns only -1, 0 or 1, with no subtraction, so extreme type values cannot overflow.
        // For example, type 3 (priority 0) against type 8 (priority 1) gives -1.
        return priority > rhsPriority ? 1 : (priority == rhsPriority ? 0 : -1);
    }

    /**
     * Transform the type to its corresponding priority.
     *
     * @return the priority of the type of this item
     */
    private int getPriority() {
        /*
         * Types 3 and 7 map to priority 0, type 8 maps to priority 1,
         * every other type keeps its own value as priority.
         */
        int itemType = getType();
        // Unlisted types keep their own value, so type 2 keeps priority 2 and sorts after type 8,
        // which has priority 1.
        int result = itemType;

        switch (itemType) {
            case 3:
            case 7:
                result = 0;
                break;
            case 8:
                result = 1;
                break;
            default:
                break;
        }

        return result;
    }
}

/*
 * Callbacks a suggestion list uses to report a tapped item, a tapped URL, a contact action, or
 * another action of a given type on an item.
 */
package com.baidu.searchbox.ui;

import com.baidu.searchbox.database.SuggestionItem;

public interface SuggestionActionListener {
    void onItemClicked(SuggestionItem item);

    void onUrlClicked(SuggestionItem item);

    void onContactActionClicked(SuggestionItem item);

    void onItemAction(SuggestionItem item, int type);
}

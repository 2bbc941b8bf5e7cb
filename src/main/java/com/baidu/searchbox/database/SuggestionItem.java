package com.baidu.searchbox.database;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.search.appsearch.SearchCursor;
import com.baidu.searchbox.search.appsearch.SearchSource;

/**
 * One entry of the search box's list: a suggestion from the web, a history entry, or a shortcut
 * to a result of a local search source (apps, contacts, ...). The public fields are the columns
 * of the history shortcuts table.
 */
public class SuggestionItem {
    /** A suggestion or history item that is a query to search for. */
    public static final int TYPE_QUERY = 0;

    public String shortcutId;
    public String source;
    public String sourceVersionCode;
    public String mFormat;
    public String title;
    public String description;
    public String descriptionUrl;
    public String icon1;
    public String icon2;
    public String intentAction;
    public String intentData;
    public String intentQuery;
    public String intentExtraData;
    public String query;
    public int isZhida;
    public int zhidaVipLevel;
    public String zhidaVipIcon;
    public String zhidaTypeIcon;
    public String zhidaCommand;
    public boolean fromShortcut;

    private int mType = TYPE_QUERY;
    private String mWord;
    private String mText;
    private String mCategory;
    private String mCommand;
    private String mIcon;
    private Drawable mIconDrawable;
    private int mIconType;
    private String mThumbUrl;
    private String mThumbText;
    private String mSearchUrl;
    private String mHistorySync;
    private String mVipIcon;
    private String mBusIcon;
    private int mVip;
    private int mFlag;
    private int mExtra;
    private boolean mFromNetwork;
    private boolean mHistory;
    private boolean mRelatedHistory;
    private boolean mWeb;
    private SearchSource mSearchSource;

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getItemType() {
        return mType;
    }

    public int getSuggestionType() {
        return mType;
    }

    /** The word of the suggestion, as the server sent it. */
    public String getWord() {
        return mWord;
    }

    public void setWord(String word) {
        mWord = word;
    }

    /** The text shown: the set text, else the title, else the word. */
    public String getText() {
        if (!TextUtils.isEmpty(mText)) {
            return mText;
        }
        return !TextUtils.isEmpty(title) ? title : mWord;
    }

    public void setText(String text) {
        mText = text;
    }

    public String getText1() {
        return getText();
    }

    public String getText2() {
        return description;
    }

    public String getRawText() {
        return mText;
    }

    public String getDisplayText() {
        return getText();
    }

    public String getSuggestionText() {
        return getText();
    }

    /** Whether the list shows the display text rather than the word. */
    public boolean shouldUseDisplayText() {
        return !TextUtils.isEmpty(mText) || !TextUtils.isEmpty(title);
    }

    /** The query a click on the item searches for: the set query, else the word. */
    public String getQuery() {
        return !TextUtils.isEmpty(query) ? query : mWord;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getQueryText() {
        return getQuery();
    }

    public String getSearchQuery() {
        return getQuery();
    }

    public boolean isQuery() {
        return mSearchSource == null && TextUtils.isEmpty(intentData);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    /** The command (JSON text) run when the item is opened, or null. */
    public String getCommand() {
        return mCommand;
    }

    public void setCommand(String command) {
        mCommand = command;
    }

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    public void setIconDrawable(Drawable drawable) {
        mIconDrawable = drawable;
    }

    public void setIconType(int iconType) {
        mIconType = iconType;
    }

    public String getThumbUrl() {
        return mThumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        mThumbUrl = thumbUrl;
    }

    public String getQueryImgUrl() {
        return mThumbUrl;
    }

    public String getThumbText() {
        return mThumbText != null ? mThumbText : description;
    }

    /** The page an item opens directly: its search url, else its intent data. */
    public String getUrl() {
        return !TextUtils.isEmpty(mSearchUrl) ? mSearchUrl : intentData;
    }

    public void setSearchUrl(String searchUrl) {
        mSearchUrl = searchUrl;
    }

    /** The words a tap on the item searches for: its query, else the text it shows. */
    public String getQueryOrText() {
        return !TextUtils.isEmpty(getQuery()) ? getQuery() : getText();
    }

    public String getTag() {
        return descriptionUrl;
    }

    public String getScheme() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceId() {
        return source;
    }

    public int getSourceType() {
        return "web".equalsIgnoreCase(source) ? 0 : 1;
    }

    public void setIsWeb(boolean web) {
        mWeb = web;
        if (web) {
            source = "web";
        }
    }

    public String getIntentData() {
        return intentData;
    }

    /** The authority of the intent data uri, such as a contacts provider's. */
    public String getAuthority() {
        return intentData == null ? null : Uri.parse(intentData).getAuthority();
    }

    /** The phone number of a contact item: its description. */
    public String getPhoneNumber() {
        return description;
    }

    public String getParam1() {
        return intentAction;
    }

    public String getParam2() {
        return intentData;
    }

    public String getParam3() {
        return intentQuery;
    }

    public String getParam4() {
        return intentExtraData;
    }

    public int getOpenMode() {
        return mExtra;
    }

    public void setExtra(int extra) {
        mExtra = extra;
    }

    public void setFlag(int flag) {
        mFlag = flag;
    }

    public boolean isSpecialStyle() {
        return mFlag == 1;
    }

    public void setVip(int vip) {
        mVip = vip;
    }

    public void setVipIcon(String vipIcon) {
        mVipIcon = vipIcon;
    }

    public void setBusIcon(String busIcon) {
        mBusIcon = busIcon;
    }

    public void setHistorySync(String historySync) {
        mHistorySync = historySync;
    }

    /** The history type: 1 when the entry is synced with the account, else 0. */
    public int getHistoryType() {
        return "1".equals(mHistorySync) ? 1 : 0;
    }

    public int getImageCount() {
        return TextUtils.isEmpty(mThumbUrl) ? 0 : 1;
    }

    public boolean isImageItem() {
        return getImageCount() > 0;
    }

    public boolean isTextOnlyItem() {
        return !isImageItem() && mIconDrawable == null && TextUtils.isEmpty(mIcon);
    }

    public void setFromNetwork(boolean fromNetwork) {
        mFromNetwork = fromNetwork;
    }

    public boolean isNetSuggestion() {
        return mFromNetwork;
    }

    public boolean isHistory() {
        return mHistory;
    }

    public void setHistory(boolean history) {
        mHistory = history;
    }

    public void markAsHistory() {
        mHistory = true;
    }

    public boolean isRelatedHistory() {
        return mRelatedHistory;
    }

    /** An item shown under another item of the list. */
    public boolean isSubItem() {
        return mFlag == 2;
    }

    public SearchSource getSearchSource() {
        return mSearchSource;
    }

    public void setSearchSource(SearchSource searchSource) {
        mSearchSource = searchSource;
    }

    /** True while the item still has a shortcut in its source. */
    public boolean isValid() {
        return !TextUtils.isEmpty(shortcutId);
    }

    /** Refreshes the item from its source's current row; no row leaves it invalid. */
    public void updateFromCursor(SearchCursor cursor) {
        if (cursor == null || !cursor.moveToNext()) {
            shortcutId = null;
            return;
        }
        shortcutId = cursor.getShortcutId();
        title = cursor.getSuggestText();
        description = cursor.getSuggestDescription();
        icon1 = cursor.getSuggestIcon();
        intentAction = cursor.getSuggestIntentAction();
        intentExtraData = cursor.getSuggestIntentExtraData();
    }

    /** Fills what the server left out: the text falls back to the word. */
    public void applyDefaults() {
        if (TextUtils.isEmpty(mText)) {
            mText = mWord;
        }
    }
}

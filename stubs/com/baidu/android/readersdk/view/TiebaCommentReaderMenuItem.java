// Stand-in for the reader SDK's comment menu entry (the reading engine is outside code that no registry serves).
package com.baidu.android.readersdk.view;

public class TiebaCommentReaderMenuItem extends ReaderMenuItem {
    /** "1": run the command, "2": open it as a web page; the engine fills both from its config. */
    private String mCommentType = "";
    private String mTiebaCommentCommand = "";

    public TiebaCommentReaderMenuItem(int itemId, String title, int iconRes, int nightIconRes) {
        super(itemId, title, iconRes, nightIconRes);
    }

    public String getCommentType() {
        return mCommentType;
    }

    public String getTiebaCommentCommand() {
        return mTiebaCommentCommand;
    }

    public void setTiebaCommentTitle(String title) {
        setTitle(title);
    }
}

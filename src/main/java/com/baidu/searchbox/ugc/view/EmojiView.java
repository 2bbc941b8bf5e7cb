/*
 * Builds 81 keys: the 80 code points from 0x1F600 to 0x1F64F, each turned into a two-char
 * surrogate-pair String, then the delete key. With eight columns this gives ten full rows and the
 * delete key alone on an eleventh. onItemClick acts on the EditText passed to setupEmojiPanel and
 * does nothing before one is set.
 */
package com.baidu.searchbox.ugc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel under a text box: a grid of the Unicode emoticons (U+1F600 to U+1F64F) and a
 * delete key. A tap puts the emoji in at the cursor, or deletes the character before it.
 */
public class EmojiView extends GridView implements AdapterView.OnItemClickListener {
    public static final String DELETE_KEY = "\u232B";
    public EditText target;
    public final List<String> keys = new ArrayList<String>();

    public EmojiView(Context context) {
        this(context, null);
    }

    public EmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            keys.add(new String(Character.toChars(codePoint)));
        }
        keys.add(DELETE_KEY);
        setNumColumns(8);
        setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, keys));
        setOnItemClickListener(this);
    }

    public void setupEmojiPanel(EditText editText) {
        this.target = editText;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (target == null) {
            return;
        }
        String key = keys.get(position);
        if (DELETE_KEY.equals(key)) {
            // A DEL key down and up is sent through the EditText's own key handling, as a hardware
            // key press would be.
            target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        } else {
            // A selection position of -1 (no cursor) is taken as 0. min and max order the two
            // ends, because a selection may run backwards, and a selected range is replaced by the
            // emoji.
            int start = Math.max(target.getSelectionStart(), 0);
            int end = Math.max(target.getSelectionEnd(), 0);
            target.getText().replace(Math.min(start, end), Math.max(start, end), key);
        }
    }
}

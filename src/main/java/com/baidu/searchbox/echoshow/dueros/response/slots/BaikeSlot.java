/*
 * Maps the single "key_word" JSON value into a String and reports it through createCheckList when
 * it is set.
 */
package com.baidu.searchbox.echoshow.dueros.response.slots;

import android.text.TextUtils;

import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.echoshow.dueros.model.Slots;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BaikeSlot extends Slots implements NoProGuard {
    @SerializedName("key_word")
    public String mKeyWord;

    public String getmKeyWord() {
        return mKeyWord;
    }

    public void setmKeyWord(String mKeyWord) {
        this.mKeyWord = mKeyWord;
    }

    /**
     * Returns a new list holding mKeyWord only when it is neither null nor empty, otherwise an
     * empty list.
     */
    @Override
    public ArrayList<String> createCheckList() {
        ArrayList<String> list = new ArrayList<String>();
        if (!TextUtils.isEmpty(mKeyWord)) {
            list.add(mKeyWord);
        }
        return list;
    }
}

/*
 * Debug click action that opens a novel sub-page by dispatching one fixed scheme URI with the
 * clicked view's context and the source tag inside.
 */
package com.baidu.searchbox.developer.ui;

import android.net.Uri;
import android.view.View;

import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;

public class NovelDetailClickListener implements View.OnClickListener{
    public final DebugPanelView panel;

    public NovelDetailClickListener(DebugPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // The url and args values are nested percent-encoded strings; Uri.parse stores the text
        // without validating it, so any edit here must keep that encoding intact.
        Uri pluginUri = Uri.parse("baiduboxapp://v2/novel/opensubpage?upgrade=1&url=https%3A%2F%2Fmbd.baidu.com%2Fsearchbox%3Faction%3Dnovel%26type%3Ddetail&title=NovelDetail&method=post&needParams=1&pagetype=1&args=data%3d%7b%22gid%22%3a4315647608%2c%22fromaction%22%3a%22%25E7%25B2%25BE%25E9%2580%2589_%25E9%2587%258D%25E7%25A3%2585%25E6%258E%25A8%25E8%258D%2590_%25E5%25A4%25A9%25E5%25BA%25AD%25E5%25B0%258F%25E7%258B%25B1%25E5%258D%2592%22%7d");
        UnitedSchemeDispatcher.dispatch(view.getContext(),pluginUri,"inside");
    }
}

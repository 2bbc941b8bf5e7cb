/*
 * Debug click action that dispatches one in-app scheme URI per click from a fixed list. The list
 * is rebuilt on every click, while the index of the next entry lives in the static
 * DebugPanelView.pos, so progress carries across clicks and across listener instances. Each click
 * parses the entry at the current index, advances the index with wrap-around, and only then passes
 * the URI to the united scheme dispatcher with the clicked view's context and the source tag
 * inside.
 */
package com.baidu.searchbox.developer.ui;

import android.net.Uri;
import android.view.View;

import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;

/**
 * Holds no rotation state of its own, because the position sits in the static counter on
 * DebugPanelView; two instances therefore share and advance one position.
 */
public class RotatingSchemeClickListener implements View.OnClickListener{
    public final DebugPanelView panel;

    public RotatingSchemeClickListener(DebugPanelView panel) {
        this.panel = panel;
    }

    /**
     * Precondition: DebugPanelView.pos must be between 0 and 10 when this runs, since the array
     * has 11 entries and the index is read before it is wrapped; a negative or larger value throws
     * ArrayIndexOutOfBoundsException before the position is updated.
     */
    @Override
    public void onClick(View view) {
        // There are eleven entries, indexed 0 to 10, because the trailing comma adds no element;
        // adding or removing one changes the wrap length automatically since the modulus reads
        // ubcSchemes.length. Most entries carry a type parameter plus a start or load URL, and
        // their nested URLs and JSON values are kept percent-encoded, as Uri.parse expects.
        String[] ubcSchemes = {
                "baiduboxapp://v1/easybrowse/open?toolbaricons=%7B%22toolids%22%3A%5B%221%22%2C%222%22%2C%223%22%5D%7D&menumode=2&bdsb_light_start_url=http%3A%2F%2Fpo.m.baidu.com%2Ftiny%2Findex%3Fid%3D2094%26from%3Dcard&bdsb_append_param=true&sfrom=true",

                "",

                "baiduboxapp://v1/easybrowse/open?upgrade=1&type=comments&bdsb_light_start_url=https%3A%2F%2Fext.baidu.com%2Fapi%2Fcomment%2Fv1%2Fpage%2Flist%3Fthread_id%3D1003000000544034%26appid%3D101&menumode=2",

                "baiduboxapp://v1/easybrowse/open?upgrade=1&type=tags&menumode=2&create_menu_key=false&bdsb_light_start_url=https%3A%2F%2Fm.baidu.com%2F%3Faction%3Dmdpage%26mb%3D%257B%2522ut%2522%253A%2522Nexus%2B6P_6.0.1_23_Huawei%2522%252C%2522ua%2522%253A%25221440_2392_android_8.1_560%2522%252C%2522service%2522%253A%2522bdbox%2522%252C%2522osname%2522%253A%2522baiduboxapp%2522%252C%2522pkgname%2522%253A%2522com.baidu.searchbox%2522%252C%2522network%2522%253A%2522" +
                        "1_0%2522%252C%2522osbranch%2522%253A%2522a0%2522%252C%2522puid%2522%253A%2522%2522%252C%2522sid%2522%253A%25221000107_269-182_334-" +
                        "183_337-153_261-188_354%2522%257D%26source%3Dbdbox_feed_tag%26ext%3D%257B%2522ac%2522%253A0%252C%2522attention%2522%253A%2522%255Cu52b3%255Cu65af%255Cu83b1%255Cu65af%2522%252C%2522attention_alias%2522%253A%2522%255Cu52b3%255Cu65af%255Cu83b1%255Cu65af%2522%252C%2522attention_id%2522%253A2382%252C%2522attnua%2522%253A0.95459510712465%252C%2522category%2522%253A1%252C%2522city%2522%253A%2522%255Cu5317%255Cu4eac%255Cu5e02%2522%252C%2522cs%2522%253A%25224288424343%2B1292163799%2522%252C%2522ctr%2522%253A0.18757462452384%252C%2522dattwei%2522%253A764%252C%2522dbaswei%2522%253A50%252C%2522district%2522%253A%2522%255Cu6d77%255Cu6dc0%255Cu533a%2522%252C%2522dscale%2522%253A0%252C%2522mark%2522%253A0%252C%2522mark_rec%2522%253A0%252C%2522mthid%2522%253A%25221550878060604075%2522%252C%2522new_cat%2522%253A%2522%255Cu6c7d%255Cu8f66%2522%252C%2522new_sub_cat%2522%253A%2522%255Cu7efc%255Cu5408%2522%252C%2522province%2522%253A%2522%255Cu5317%255Cu4eac%255Cu5e02%2522%252C%2522rec_src%2522%253A%255B2%255D%252C%2522recall_type%2522%253A3%252C%2522score%2522%253A8.2483290818138%252C%2522srccat%2522%253A10%252C%2522srcid%2522%253A80001%252C%2522tag%2522%253A0%252C%2522ua%2522%253A%25221440_2392_android_8.1_560%2522%252C%2522uattwei%2522%253A1358%252C%2522user_profile%2522%253A0%252C%2522userdocwei%2522%253A2122.9895470383%252C%2522ut%2522%253A%2522Nexus%2B6P_6.0.1_23_Huawei%2522%257D%26soup%3D%257B%2522attention%2522%253A%2522%255Cu52b3%255Cu65af%255Cu83b1%255Cu65af%2522%257D%26smfw%3D%257B%25221000107%2522%253A%25221%2522%252C%2522182%2522%253A%2522334%2522%252C%2522183%2522%253A%2522337%2522%252C%2522153%2522%253A%2522261%2522%252C%2522188%2522%253A%2522354%2522%257D%26tag%3D6",

                "baiduboxapp://v1/easybrowse/open?upgrade=1&type=videodetail&toolbaricons=%7B%22toolids%22%3A%5B%221%22%2C%222%22%2C%223%22%5D%7D&menumode=2&sfrom=feed&nid=sv_8523027319162485832&bdsb_light_start_url=https%3A%2F%2Fpo.baidu.com%2Ffeed%2Fvideo%3Fcontext%3D%257B%2522nid%2522%253A%2522sv_8523027319162485832%2522%252C%2522sourceFrom%2522%253A%2522trans%2522%257D&bdsb_append_param=true&bdsb_light_ubc_flow=%7B%22flowid%22%3A%22202%22%2C%22data%22%3A%7B%22type%22%3A%22%22%2C%22page%22%3A%22landing_page%22%2C%22from%22%3A%22trans%22%2C%22extra%22%3A%7B%22nid%22%3A%22sv_8523027319162485832%22%7D%7D%7D",
                "baiduboxapp://v1/easybrowse/open?upgrade=1&type=attention&user_sub_center_load_url=https%3A%2F%2Fmbd.baidu.com%2Fwebpage%3Faction%3Dicard%26type%3Dsubscribe&launch_center=true&user_sub_center_search_enable=false&create_menu_key=false&dyna_url_key=user_sub_center_load_url&http_style=true",
                "baiduboxapp://v2/easybrowse/open?upgrade=1&type=attention&user_sub_center_load_url=https%3A%2F%2Fmbd.baidu.com%2Fwebpage%3Faction%3Dresource%26type%3Dsubscribe%26launch_center%3Dfalse%26user_sub_center_search_enable%3Dtrue%26create_menu_key%3Dfalse",
                "baiduboxapp://v1/easybrowse/open?upgrade=1&type=landing&sfrom=feed&context=%7B%22nid%22%3A%221537255328604319%22%2C%22url_data%22%3A%22bjharticle%22%2C%22sourceFrom%22%3A%22%22%7D&tpl_id=bjh_author.html&toolbaricons=%7B%22toolids%22%3A%5B%223%22%5D%7D&menumode=2&dsb_light_ubc_flow=%7B%22flowid%22%3A%22202%22%2C%22data%22%3A%7B%22type%22%3A%22%22%2C%22page%22%3A%22article_list_page%22%2C%22from%22%3A%22baijiahao%22%2C%22extra%22%3A%7B%22nid%22%3A%221537255328604319%22%7D%7D%7D",
                "baiduboxapp://v1/easybrowse/open?upgrade=1&type=landing&toolbaricons=%7B%22toolids%22%3A%5B%221%22%2C%222%22%2C%223%22%5D%7D&sfrom=feed&context=%7B%22nid%22%3A%22news_3745019649785113750%22%2C%22sourceFrom%22%3A%22bjh%22%7D&tpl_id=bjh_news.html",
                "baiduboxapp://v1/easybrowse/open?upgrade=1&type=starsquare&bdsb_append_param=true&bdsb_light_start_url=https%3A%2F%2Fmbd.baidu.com%2Fwebpage%3Ftype%3Dstar%26action%3Dsquare%26source%3Dbox_nav%26action%3Dsquare",
                "baiduboxapp://v1/easybrowse/open?upgrade=1&type=starhome&bdsb_light_start_url=https%3A%2F%2Fmbd.baidu.com%2Fwebpage%3Ftype%3Dstar%26action%3Dhome%26source%3Dstar_square%26star_id%3D55&bdsb_append_param=true&menumode=2&toolbaricons=%7B%22toolids%22%3A%5B%223%22%5D%7D",
        };
        // Each click opens the next scheme in the list, wrapping around at the end
        Uri packageUri = Uri.parse(ubcSchemes[DebugPanelView.pos]);
        // Worked example: with pos at 10, entry 10 is parsed and pos becomes (10 + 1) % 11 = 0, so
        // the next click starts again at entry 0; with pos at 3 it simply becomes 4.
        DebugPanelView.pos = (DebugPanelView.pos + 1) % ubcSchemes.length;
        // The position is advanced before dispatch, so if dispatch throws, the next click moves on
        // to the following entry rather than retrying this one.
        UnitedSchemeDispatcher.dispatch(view.getContext(),packageUri,"inside");
    }
}

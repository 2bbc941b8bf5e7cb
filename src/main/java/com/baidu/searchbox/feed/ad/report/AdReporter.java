/*
 * Sends ad tracking events along two paths. reportAdEventViaManager and reportAdEvent hand an
 * AdItem to the video landing reporter or to FeedDataReportUtils. reportShow, reportClick and
 * reportClose fill an ADRequester.DaLogBuilder through the shared sendReport, while reportDiscard
 * fills one directly. The string-based methods never touch an AdItem; callers pass its ext in
 * themselves.
 */
package com.baidu.searchbox.feed.ad.report;

import com.baidu.searchbox.feed.data.FeedDataReportUtils;
import com.baidu.searchbox.feed.ad.model.AdItem;
import com.baidu.searchbox.feed.net.ADRequester;
import com.baidu.searchbox.feed.report.DisplayReporterManager;
import com.baidu.titan.runtime.Interceptable;

/**
 * 视频贴片样式广告打点接口
 */
public class AdReporter {
    public static Interceptable $ic = null;
    public static void reportAdEventViaManager(AdItem item, String type, String ext, String from, int area) {
        Interceptable interceptable = $ic;
        // A non-null result from an installed interceptor replaces the report entirely, and the
        // same check opens every method here.
        if (interceptable != null
                && interceptable.invokeCommon(10779, null, new Object[]{item, type, ext, from, area}) != null) {
            return;
        }
        DisplayReporterManager.getVideoLandingReporter().reportVideoAdDisplay(item, type, ext, from, area);
    }

    public static void reportAdEvent(AdItem item, String type, String ext, String from, int area) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(10775, null, new Object[]{item, type, ext, from, area}) != null) {
            return;
        }
        FeedDataReportUtils.reportVideoAdAction(item, type, ext, from, area);
    }

    public static void reportShow(String pageName, String locate, String extraParam, boolean isPreload, String portrait) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(10778, null, new Object[]{pageName, locate, extraParam, isPreload, portrait}) != null) {
            return;
        }
        // preload阶段不上报portrait参数
        sendReport(ADRequester.ActionType.SHOW.type, pageName, null, locate, extraParam, isPreload ? null : portrait, null, null);
    }

    public static void reportClick(String pageName, String area, String locate, String extraParam, String ext, String ext2, String portrait) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(10777, null, new Object[]{pageName, area, locate, extraParam, ext, ext2, portrait}) != null) {
            return;
        }
        // Arguments shift position here: area becomes sendReport's locate, locate becomes
        // extraParam, extraParam becomes ext, and ext and ext2 are passed in swapped order as ext3
        // and ext2.
        sendReport(ADRequester.ActionType.CLICK.type, pageName, area, locate, extraParam, portrait, ext2, ext);
    }

    public static void reportClose(String pageName, String area, String locate, String extraParam, String ext, String ext2, String portrait) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(10780, null, new Object[]{pageName, area, locate, extraParam, ext, ext2, portrait}) != null) {
            return;
        }
        // Same argument mapping as reportClick, so the caller's ext ends up in Ext3 and its ext2
        // in Ext2.
        sendReport(ADRequester.ActionType.CLOSE.type, pageName, area, locate, extraParam, portrait, ext2, ext);
    }

    public static void reportDiscard(String pageName, String area, String locate, String extraParam, String ext, String ext2) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(10776, null, new Object[]{pageName, area, locate, extraParam, ext, ext2}) != null) {
            return;
        }
        // Unlike sendReport, every field is set even when null, and the mapping differs: area goes
        // to locate, locate to extraParam, extraParam to Ext1, ext to Ext2 and ext2 to Ext3.
        ADRequester.DaLogBuilder builder = new ADRequester.DaLogBuilder();
        builder.setType(ADRequester.ActionType.DISCARD.type);
        builder.setPageName(pageName);
        builder.setLocate(area);
        builder.setExtraParam(locate);
        builder.setExt1(extraParam);
        builder.setExt2(ext);
        builder.setExt3(ext2);
        ADRequester.sendDaLog(builder);
    }

    /**
     * Builds and sends one log. The parameter names do not match the setters: locate feeds area,
     * extraParam feeds locate, ext feeds extraParam and portrait feeds Ext1. Null checks leave a
     * field unset rather than setting null, except extraParam, which is set from ext every time.
     */
    private static void sendReport(String type, String pageName, String locate, String extraParam, String ext, String portrait, String ext2, String ext3) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(10781, null, new Object[]{type, pageName, locate, extraParam, ext, portrait, ext2, ext3}) != null) {
            return;
        }
        ADRequester.DaLogBuilder builder = new ADRequester.DaLogBuilder();
        builder.setType(type);
        builder.setPageName(pageName);
        if (locate != null) {
            builder.setArea(locate);
        }
        if (extraParam != null) {
            builder.setLocate(extraParam);
        }

        builder.setExtraParam(ext);
        // portrait is null for preload shows, which leaves Ext1 unset.
        if (portrait != null) {
            builder.setExt1(portrait);
        }

        if (ext2 != null) {
            builder.setExt2(ext2);
        }
        if (ext3 != null) {
            builder.setExt3(ext3);
        }
        ADRequester.sendDaLog(builder);
    }
}

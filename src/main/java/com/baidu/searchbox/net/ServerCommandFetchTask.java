/*
 * Runs one configuration fetch on a background-priority thread. It builds a SearchConfigUpdater on
 * the application context, registers one listener per response key, copies forceRefresh into the
 * updater's class-level flag and calls execute. Registration has to finish before execute so each
 * key has its listener in place when the reply is handled. Each run creates a new updater and new
 * listener instances, so only the class-level flag carries over between runs.
 */
package com.baidu.searchbox.net;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.XciaVersionSync;
import com.baidu.searchbox.discovery.novel.cache.NovelDataListener;
import com.baidu.searchbox.caption.data.CaptionTextListener;
import com.baidu.searchbox.caption.data.CaptionVersionListener;
import com.baidu.searchbox.growth.GrowthCommandListener;
import com.baidu.searchbox.home.FeedConfDataListener;
import com.baidu.searchbox.home.HomeBuoyData;
import com.baidu.searchbox.home.feed.HybridTemplateUpdater;
import com.baidu.searchbox.home.feed.multitab.MultiTabItemDataListener;
import com.baidu.searchbox.home.feed.multitab.base.TabItemDataListener;
import com.baidu.searchbox.home.feed.video.config.LongVideoCommandHandler;
import com.baidu.searchbox.home.feed.video.lottery.VideoLotteryParser;
import com.baidu.searchbox.home.feed.video.mini.MiniVideoConfigListener;
import com.baidu.searchbox.home.feed.video.preview.VideoAutoPlayParser;
import com.baidu.searchbox.home.tabs.bubble.TabBubbleDataListener;
import com.baidu.searchbox.introduction.SplashDataListener;
import com.baidu.searchbox.introduction.guide.IntroductionListener;
import com.baidu.searchbox.lockscreen.LockScreenCommandHandler;
import com.baidu.searchbox.navigation.NavigationResponseHandler;
import com.baidu.searchbox.net.handler.ExtraCommandHandler;
import com.baidu.searchbox.net.handler.PluginVersionHandler;
import com.baidu.searchbox.net.handler.WhiteBlackListHandler;
import com.baidu.searchbox.privilege.XPromptPrivilegeHandler;
import com.baidu.searchbox.r.WhiteListListener;
import com.baidu.searchbox.search.preset.PresetQueryConfigCallback;
import com.baidu.searchbox.shortcut.CloudShortcutListener;
import com.baidu.searchbox.shortcut.shortcutmanager.IconLinkHandler;
import com.baidu.searchbox.simcard.SimcardBindDataListener;
import com.baidu.searchbox.socialshare.ShareBannerCommand;
import com.baidu.searchbox.theme.AutoSkinUpdater;
import com.baidu.searchbox.theme.ThemeDataListener;
import com.baidu.searchbox.theme.strategy2.ThemeStrategyUtils;
import com.baidu.searchbox.video.history.VideoOldHistoryDataListener;
import com.baidu.searchbox.websiterecommand.WebAppListener;
import com.baidu.searchbox.barcode.resource.CloudConfigLoader;
import com.baidu.searchbox.ac.imagesearch.ImageSearchListener;
import com.baidu.searchbox.abtest.AbTestListener;
import com.baidu.android.app.account.utils.AccountBubbleListener;
import com.baidu.browser.abblock.AdBlockCommandListener;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UbcConfigListener;

public class ServerCommandFetchTask implements Runnable {
    public static Interceptable $ic;
    /**
     * Defaults to false. It is read once when run starts, so changing it later has no effect on a
     * run already under way.
     */
    public boolean forceRefresh = false;

    /**
     * Call this before the task is run for the value to apply to that run.
     */
    public void setForceRefresh(boolean forceRefresh2) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(32549, this, forceRefresh2) != null) {
            return;
        }
        this.forceRefresh = forceRefresh2;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(32550, this) != null) {
            return;
        }
        // A value of 10 matches Android's THREAD_PRIORITY_BACKGROUND. The priority applies to the
        // calling thread and stays lowered for whatever that thread runs next.
        android.os.Process.setThreadPriority(10);
        SearchConfigUpdater request = new SearchConfigUpdater(AppContextHolder.getAppContext());
        registerHandlers(request);
        // This is assigned on the class rather than on the request instance, so the value persists
        // after this run and is seen by any other SearchConfigUpdater that reads it.
        SearchConfigUpdater.forceRefresh = forceRefresh;
        request.execute();
    }

    /**
     * Maps each key string to a newly built listener. The key text alone links a section of the
     * reply to its handler, so each key must match exactly what the updater dispatches on.
     */
    private void registerHandlers(ConfigRequestBase request) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(32548, this, request) != null) {
            return;
        }
        request.addListener("home_logo", new ThemeDataListener());
        request.addListener("code", new CloudConfigLoader());
        request.addListener("extra", new ExtraCommandHandler());
        request.addListener("captionv", new CaptionVersionListener());
        request.addListener("captiont", new CaptionTextListener());
        request.addListener("hometab", new NavigationResponseHandler());
        request.addListener("novel", new NovelDataListener());
        request.addListener("webapp", new WebAppListener());
        request.addListener("xcia", new XciaVersionSync());
        request.addListener("xprompt", new XPromptPrivilegeHandler());
        request.addListener("picture_search", new ImageSearchListener());
        request.addListener("launchericon", new CloudShortcutListener());
        request.addListener("wblist", new WhiteBlackListHandler());
        request.addListener("mig", new VideoOldHistoryDataListener());
        request.addListener("accbubble", new AccountBubbleListener());
        request.addListener("splash", new SplashDataListener());
        // emo_theme gets a listener only when isThemeDisabled returns true; otherwise that key has
        // none for this run.
        if (ThemeStrategyUtils.isThemeDisabled()) {
            request.addListener("emo_theme", new AutoSkinUpdater());
        }
        request.addListener("feedtab", new MultiTabItemDataListener());
        // The same listener class serves two keys, told apart only by the int argument, 0 here and
        // 1 on the next line.
        request.addListener("videotab", new TabItemDataListener(0));
        request.addListener("minivideotab", new TabItemDataListener(1));
        request.addListener("hongbao", new HomeBuoyData());
        request.addListener("ubc", new UbcConfigListener());
        request.addListener("abtest", new AbTestListener());
        request.addListener("hybridTpl", new HybridTemplateUpdater());
        request.addListener("guide", new IntroductionListener());
        request.addListener("badblock", new AdBlockCommandListener());
        request.addListener("strategy", new GrowthCommandListener());
        request.addListener("plugin_version", new PluginVersionHandler());
        request.addListener("iconlink", new IconLinkHandler());
        request.addListener("tab_popup", new TabBubbleDataListener());
        request.addListener("feed_conf", new FeedConfDataListener());
        request.addListener("lockscreen", new LockScreenCommandHandler());
        request.addListener("share_banner", new ShareBannerCommand());
        request.addListener("simcard", new SimcardBindDataListener());
        request.addListener("video_lottery", new VideoLotteryParser());
        request.addListener("query", new PresetQueryConfigCallback());
        request.addListener("no_trace", new WhiteListListener());
        request.addListener("videoautoplay", new VideoAutoPlayParser());
        request.addListener("minivideo_conf", new MiniVideoConfigListener());
        // This is the last registration, so every listener is in place before run calls execute.
        request.addListener("videoconf", new LongVideoCommandHandler());
    }
}

package com.baidu.android.readersdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.android.readersdk.view.ReaderMenu;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

/**
 * Several methods use their return value to decide whether the reader's own behavior runs. True
 * from interceptReaderExit keeps the reader open, and true from onReachBookEnd hides the end page.
 * A null listener from onReaderButtonListener, or a null view from onGetLastPageView, leaves the
 * reader's default in place.
 */
public interface ReaderManagerCallback {
    /**
     * 灰色按钮类型
     */
    public static enum ReaderButtonType {
        /**
         * The cases run parallel to Chapter.StatusType (NORMAL, NOT_LOGIN, NOT_PAY), but the two
         * enums are distinct types.
         */
        DEFAULT,
        NOT_LOGIN,
        NOT_PAY;

        /**
         * The enum carries its own hook field, like the other classes in this package.
         */
        public static Interceptable $ic;
    }

    /**
     * 持有ReaderActivity里的生命周期方法
     * onCreate
     * @param activity
     * @param savedInstanceState
     */
    void onCreate(Context activity, Bundle savedInstanceState);

    /**
     * 持有ReaderActivity里的生命周期方法
     * onStart
     * @param bookInfo
     */
    void onStart(BookInfo bookInfo);

    /**
     * 持有ReaderActivity里的生命周期方法
     * onDestroy
     */
    void onDestroy(Context activity);

    /** 动态加载apk接口 */
    void onDynamicLoadApk(Context activity, Intent intent);

    /**
     * 读取阅读进度接口
     * 供调度器进行调用
     * @param bookInfo
     */
    BookInfo loadReadProgress(BookInfo bookInfo);

    /**
     * 保存阅读进度接口
     * 供调度器进行调用
     * @param bookInfo
     */
    void saveReadProgress(BookInfo bookInfo);

    /**
     * 调度器退出时的拦截请求
     * @param bookInfo
     * @return true: 拦截本次退出请求; false: 不拦截，正常退出
     */
    boolean interceptReaderExit(Context activity, BookInfo bookInfo, boolean bookEvicted);

    /**
     * 获取阅读器菜单项
     * @param info
     */
    ReaderMenu initMenu(BookInfo info);

    /**
     * 阅读至书籍末尾
     * @param activity activity
     * @param info
     * @return 是否拦截末页view的显示，true: 拦截不展示
     */
    boolean onReachBookEnd(Context activity, BookInfo info);

    /**
     * 阅读至书籍开头
     * @param activity activity
     * @param info
     */
    boolean onReachBookStart(Context activity, BookInfo info);

    /**
     * 用户点击底部按钮时的回调方法
     * @return OnClickListener，为NULL时，reader各自实现该方法
     */
    View.OnClickListener onReaderButtonListener(Context activity, ReaderButtonType type,
                                           BookInfo bookInfo, Chapter chapter);
    /**
     * 禁用阅读器底部按钮
     * @param bookInfo 书籍信息
     * @return true if disable follow or paging type
     */
    boolean disableFooterMenu(int curParagraphIndex, BookInfo bookInfo);

    /**
     * 跳转到章节目录
     */
    void onGotoNovelDetail(BookInfo bookInfo);

    /**
     * 获取上架预留改造预留View
     * @param context        上下文
     * @param bookInfo       BookInfo
     * @return View View对象，为空时，展示原预留页
     */
    View onGetLastPageView(Context context, BookInfo bookInfo);

    /**
     * 获取小说付费试看页
     * @param context     上下文
     * @param chapter  当前章节
     * @return View       试看页view
     */
    View onGetPayPreview(Context context, Chapter chapter);

    /** 播放txt */
    void onPlayTxt(long playId, BookInfo bookInfo, String chapterId, String content);

    /** 暂停播放txt */
    void onPausePlayTxt();

    /** 取消播放txt */
    void onCancelPlayTxt();

    /** 恢复播放txt */
    void onResumePlayTxt();

    /** 刷新播放txt ui */
    void onRefreshPlayTxt();

    /** 同步playId的值 */
    void syncPlayId(long playId);

    /**
     * 检查是否完成小说离线语音tts引擎的安装
     * */
    void onCheckSpeechLibState(Runnable runnable);

    /**
     * 调用者对阅读量进行上报，并回调CallBack， 客户端使用
     * */
    void onStartReadFlow(long tip, boolean canClick, String title);

    /**
     * 增加阅读量
     */
    void onAddReadFlow(long start, long end);

    /**
     * 调用该方法，当阅读量统计结束时
     */
    void onEndReadFlow(long tip, boolean isFullStat);

    /**
     * describe重绘制时, 换肤太阳白天模式
     * @param isDayMode
     */
    void onReaderThemeChanged(boolean isDayMode);

    /**
     * 检查是否登录
     * @return true表示已经登录
     */
    boolean isLogin();

    /**
     * 获取流量方的提示参数
     */
    JSONObject getReadFlowInitialStateFromServer();

    /**
     * 获取流量方的券提示
     */
    View onGetReadFlowCouponView(Context context);
    
    /**
     * 获取搜索栏的主题（true：夜间模式）
     */
    boolean isSearchBoxNightMode();

    /**
     * 返回是否流量中间页期间
     * @return true, 用户正在流量中; false, 不在流量中
     */
    boolean isFlowing();

    /**
     * 是否只能看限免章节
     */
    boolean isNovelLimitFree();

    /**
     * 是否大神卡用户
     */
    boolean isDaShengSimCard();

    /**
     * 发送章节错误报告
     */
    void onSendErrorReport(BookInfo bookInfo, Chapter chapter);

    /**
     * 按类型("normal"/"highlight")显示提示
     */
    void toastWithTypes(String type, String toastMessage);

}

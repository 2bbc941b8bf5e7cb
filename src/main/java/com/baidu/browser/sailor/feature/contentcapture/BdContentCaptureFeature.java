/*
 * Builds a short summary of the page in a BdWebView by injecting script into it and handling the
 * script's reply. start checks the URL against a server blacklist when a server URL is configured,
 * or against the fixed local list otherwise. A match reports an error at once; otherwise it stores
 * the URL and title, injects the script and posts a ResetCaptureTask 1500 ms later. jsExec accepts
 * only the first reply after each start and sends it to a page-content, server-content or error
 * task on AsyncExecutor. The string helpers pull a title, leading text and the first image link
 * out of HTML.
 */
package com.baidu.browser.sailor.feature.contentcapture;

import android.content.Context;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.platform.BdSailorPlatform;
import com.baidu.browser.sailor.platform.eventcenter.BdSailorEventArgs;
import com.baidu.browser.sailor.platform.eventcenter.args.BdPageFinishedEventArgs;
import com.baidu.browser.sailor.platform.featurecenter.BdSailorHybridFeature;
import com.baidu.browser.sailor.util.AsyncExecutor;
import com.baidu.browser.sailor.util.JsonUtils;
import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public class BdContentCaptureFeature extends BdSailorHybridFeature {
    /**
     * When set, each method first passes its call here with a fixed id. A non-null InterceptResult
     * replaces that method's own result, or for a void method skips its body.
     */
    public static Interceptable $ic;

    /**
     * Only a reply under this name is parsed as capture data; jsExec sends a reply under any other
     * name to the error path.
     */
    public final String mJsResultMethodName = "onReceivedPageContent";
    public String mUrl;	//主页url
    public String mTitle;	//主页标题
    /**
     * Set to false by start and set to true by the first reply that jsExec accepts.
     */
    public boolean mCallbackMark;	//用于标记是否完成回调，避免出现超时后，js返回的情况
    /**
     * Local fallback list, used only when hasServerBlackList is false. An entry matches when the
     * page URL contains it as a substring.
     */
    public final String[] mBlackList = new String[]{
        "https://m.taobao.com",
        "http://theme-test.example:8050/web/theme/index",
        "http://theme-app.example/theme/index",
        "https://theme-test.example:8050/web/theme/index",
        "https://theme-app.example/theme/index",
        "http://m.baidu.com"
    };
    public ContentCaptureJsInjector mJsInjector;

    public BdContentCaptureFeature(Context activity) {
        super(activity);
        mJsInjector = new ContentCaptureJsInjector();
        // Event 10 reaches onSailorAsyncEventReceived, which treats it as page-finished.
        BdSailorPlatform.getEventCenter().subscribeEvent(10, this);
    }

    @Override
    public String getName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11736, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return "CONTENTCAPTURE";
    }

    @Override
    public void onSailorAsyncEventReceived(int priority, BdSailorEventArgs<?> eventArgs) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(11744, this, priority, eventArgs) == null) {
            // Only event 10, the one subscribed in the constructor, is handled; the finished
            // page's web view is passed to the injector.
            switch (priority) {
            case 10:
                BdPageFinishedEventArgs e = (BdPageFinishedEventArgs) eventArgs;
                if (e != null) {
                    BdWebView webView = e.getWebView();
                    mJsInjector.onPageFinished(webView);
                }
                break;
            }
        }
    }

    /**
     * 开始获取网页信息
     * 先判断页面是否在黑名单中，在黑名单中则直接回调错误；否则注入js，并在超时后回调错误。
     */
    @Override
    public void start(BdWebView webView) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(11745, this, webView) == null) {
            super.start(webView);
            BdLog.d("jdoe01", "start tid" + " = " + Thread.currentThread().getId());
            String baseUrl = webView.getUrl();
            // The server list is used as soon as a server URL is configured, even before any
            // download. Until a list loads, isBlackListed counts every URL as blocked, so early
            // captures end in the error path.
            if (ContentCaptureBlackList.getInstance().hasServerBlackList()) {
                //如果有服务器端黑名单，则使用
                if (ContentCaptureBlackList.getInstance().isBlackListed(baseUrl)) {
                    onReceivedPageContentError();
                    return;
                }
            } else {
                //用客户端本地黑名单来判断
                if (isUrlInBlackList(baseUrl)) {
                    onReceivedPageContentError();
                    return;
                }
            }

            //没有被黑名单拦截，注入js
            mCallbackMark = false;
            mUrl = webView.getUrl();
            mTitle = webView.getTitle();
            mJsInjector.inject(webView);
            // Posted on the feature's handler 1500 ms after injection; the method comment above
            // calls this the timeout path.
            getHandler().postDelayed(new ResetCaptureTask(this)
                    , 1500L);
        }
    }

    /**
     * 判断url是否在客户端本地维护的黑名单中
     * @param url
     * @return
     */
    private boolean isUrlInBlackList(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11739, this, url);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean b = false;
        for (String bl : mBlackList) {
            // A null url matches no entry.
            if (url != null && url.contains(bl)) {
                b = true;
                break;
            }
        }
        return b;
    }

    @Override
    public void jsExec(String jsResultFromWebPage, String jsResultValue, String jsActionId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(11740, this, jsResultFromWebPage, jsResultValue, jsActionId) == null) {

            // The check and set happen together under the class lock, which all instances share.
            // If two replies race, only one continues; the others return here and never reach
            // super.jsExec.
            synchronized (BdContentCaptureFeature.class) {
                if (mCallbackMark) {
                    return;
                } else {
                    mCallbackMark = true;
                }
            }

            // A parsed object with both url and message goes to page content, and one with
            // pageCategory goes to server content. Unparseable JSON, any other shape, or a
            // different method name goes to the error path.
            if (jsResultFromWebPage.equals(mJsResultMethodName)) {
                JSONObject result = JsonUtils.parseJsonObject(jsResultValue);
                if (result == null) {
                    onReceivedPageContentError();
                } else {
                    if (result.has("url") && result.has("message")) {
                        String url = JsonUtils.optTyped(result, "url", String.class);
                        String message = JsonUtils.optTyped(result, "message", String.class);
                        onReceivedPageContent(url, message);
                    } else if (result.has("pageCategory")) {
                        onReceivedServerContent(result);
                    } else {
                        onReceivedPageContentError();
                    }
                }
            } else {
                onReceivedPageContentError();
            }
            // Reached by every reply that passed the mark check, whatever its outcome.
            super.jsExec(jsResultFromWebPage, jsResultValue, jsActionId);
        }
    }

    /**
     * 当抓取内容有返回时走到这里
     * @param url
     * @param message
     */
    public void onReceivedPageContent(final String url, final String message) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(11741, this, url, message) == null) {
            // The task receives this feature and the message, and AsyncExecutor runs it rather
            // than this call.
            AsyncExecutor.execute(new PageContentTask(this, message));
        }
    }

    /**
     * 抓取失败、被黑名单拦截或超时时走到这里
     */
    public void onReceivedPageContentError() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(11742, this) == null) {
            // Used for blacklist hits, unparseable replies and unexpected reply names alike.
            AsyncExecutor.execute(new PageContentErrorTask(this));
        }
    }
    /**
     * 当返回结果中含有pageCategory时走到这里
     */
    public void onReceivedServerContent(final JSONObject serverResult) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(11743, this, serverResult) == null) {
            AsyncExecutor.execute(new ServerContentTask(this, serverResult));
        }
    }

    /**
     * The input is treated as page HTML, whatever the parameter name. The text after the first
     * cont_warp"> marker (11 characters, hence +11) is split at each <p>. Pieces that contain <img
     * or <span are skipped, and the others have their tags stripped and are appended. With a null
     * input or no marker the result is an empty string.
     */
    final String getContent(final String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11731, this, url);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String content = "";
            if (url != null) {
                int indexLetDiv = url.indexOf("cont_warp\">");
                if (indexLetDiv != -1) {
                    String input = url;
                    String char13 = input.substring(indexLetDiv + 11);
                    String[] pes = char13.split("<p>");
                    for (String pe : pes) {
                        if ((!pe.contains("<img")) && (!pe.contains("<span"))) {
                            pe = pe.replaceAll("</?[^>]+>", "");
                            content += pe;
                        }
                        // Checked after every piece, so the returned text can pass 30 by the
                        // length of the last appended piece.
                        if (getLength(content) >= 30) {
                            return content; //只取30个字
                        }
                    }
                }
            }
        return content;
    }


    /**
     * Returns the text after the first startStr up to the first endStr after it, or all the text
     * after startStr when endStr is absent. Null or empty input, or a missing startStr, gives
     * null. Example: input a[b]c with start [ and end ] gives b; with end } it gives b]c.
     */
    private String getDestStringBetween(String input, String startStr, String endStr) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(11732, this, input, startStr, endStr);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String res = null;
        if (input == null || input.length() <= 0) {
            return res;
        }

        int begin = input.indexOf(startStr);
        if (begin != -1) {
            res = input.substring(begin + startStr.length());
            if (res != null  && res.length() > 0) {
                int end = res.indexOf(endStr);
                if (end != -1) {
                    res = res.substring(0, end);
                }
            }
        }
        return res;
    }

    /**
     * Example: for <img src="a.png"/>, the first lookup gives  src="a.png", and the second gives
     * "a.png". openQuote is 0, afterQuote is a.png", closeQuote is 5, and the link is a.png. Any
     * missing piece gives an empty string.
     */
    final String getImageLink(final String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11734, this, url);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String pic_link = "";
        if (url != null) {
            String imgTag = getDestStringBetween(url, "<img", "/>");
            if (imgTag != null) {
                imgTag = getDestStringBetween(imgTag, "src=", "/>");
                if (imgTag != null) {
                    //找到第一个引号后的到第二个引号之间的内容
                    int openQuote = imgTag.indexOf("\"");
                    String afterQuote = imgTag.substring(openQuote + 1);

                    int closeQuote = afterQuote.indexOf("\"");
                    // openQuote is tested only here, after substring(openQuote + 1) has run. With
                    // no quote, afterQuote is the whole tag and the test fails, so no link is
                    // returned.
                    if (openQuote != -1 && closeQuote != -1) {
                        String quotedLink = afterQuote.substring(0, closeQuote);

                        pic_link = quotedLink;
                    }
                }
            }
        }
        return pic_link;
    }

    /*
     * 判断字符串的长度，目前规则为，ASCII字符为1个长度，汉字等其他字符为0.5个长度，结果向上取整。
     */
    private double getLength(String s) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11735, this, s);
            if (result != null) {
                return result.doubleValue;
            }
        }
        // Example: ab中 counts 1 + 1 + 0.5 = 2.5, and Math.ceil makes it 3.
        double valueLength = 0;
        for (int i = 0;i < s.toCharArray().length;i++) {
            if (isLetter(s.toCharArray()[i])) {
                valueLength += 1;
            } else {
                // 中文字符长度为0.5
                valueLength += 0.5;
            }
        }

        return Math.ceil(valueLength);
    }

    /*
     * ASCII: 0 - 127
     */
    private boolean isLetter(char c) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = c;
            InterceptResult result = interceptable.invokeCommon(11738, this, args);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Integer division by 0x80 gives 0 only for a char below 128.
        return (c / 0x80) == 0;
    }

    /**
     * Returns the text between the cont_title div opening tag and the next </div>. A null input
     * gives an empty string, and input without the marker gives null.
     */
    private String getTitle(final String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11737, this, url);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String title = "";
        if (url != null) {
            title = getDestStringBetween(url, "<div class=\"cont_title\">", "</div>");
        }
        return title;
    }
}

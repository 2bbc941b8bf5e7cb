package com.baidu.browser.sailor;

/**
 * The browser engine's own calls on a {@link BdSailorWebView}, beside the web view's standard ones.
 */
public interface ISailorWebViewExt {
    boolean isDestroyedExt();

    BdSailorWebViewClientExt getWebViewClientExt();

    /** Whether the engine's page script is injected into the pages this view loads. */
    void setNeedImpactScriptExt(boolean need);

    /** Sets the client that takes the light app calls of this view's pages, bound to this view. */
    void setLightappActionClientExt(com.baidu.browser.sailor.lightapp.BdLightappActionClient client);

    /** Sets the container of the native abilities that this view's light app page may use. */
    void setLightappKernalClientExt(com.baidu.browser.lightapp.open.WebappAblityContainer container);

    /** Tells the page that its light app abilities are ready: it gets a "lightappjsready" event. */
    void invokeLightappJsReadyEventExt();

    /** Saves the page shown into the folder under the name; returns whether it was saved. */
    boolean savePageAsLocalFilesExt(String dir, String name, com.baidu.webkit.sdk.WebView.SaveAsType type);
    /** A page asks for the comment panel with this title and content; the view's client shows it. */
    void onShowCommentPanel(String title, String content);
    /** A page asks for the validation component with this title and content; the client shows it. */
    void onShowValidateComponent(String title, String content);
}

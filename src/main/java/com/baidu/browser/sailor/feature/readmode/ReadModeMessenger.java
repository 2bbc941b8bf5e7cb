/*
 * Carries read-mode events to BdReadModeFeature through an Android Handler. Each send method packs
 * its arguments into a new MessagePayload, tags it with a fixed what code and queues it with
 * obtainMessage(...).sendToTarget(), so the caller returns at once and the message is handled
 * later on target's looper. dispatch is the receiving half: it switches on msg.what, unpacks the
 * payload and calls the matching feature callback. The send methods and dispatch must agree on the
 * codes 600, 601, 602, 604 and 605 and on which payload fields each code fills. Every method first
 * offers its call to the static Interceptable $ic, and skips its own body when that call returns
 * non-null.
 */
package com.baidu.browser.sailor.feature.readmode;

import android.os.Handler;
import android.os.Message;

import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.titan.runtime.Interceptable;

public class ReadModeMessenger {
    /**
     * Static interception hook shared by every method here. No code in this class assigns it, and
     * while it is null each method runs its own body.
     */
    public static Interceptable $ic;

    /**
     * What one read-mode message carries.
     */
    public static class MessagePayload {
        /**
         * One payload type serves every code. Each sender fills only the fields its code needs,
         * and the rest keep Java defaults (null, 0, false). dispatch reads exactly the fields that
         * the matching sender filled, so a new code needs both sides changed together.
         */
        public BdWebView webView;
        public String url;
        public String title;
        public String content;
        public int pageCount;
        public int position;
        public int offset;
        public boolean visible;
        public boolean reversed;
    }

    /**
     * Turns a message built by one of the send methods back into a feature callback. msg.obj is
     * cast to MessagePayload for every handled code, so a message with one of these codes but
     * another obj type throws ClassCastException. Any other what value reaches default and is
     * dropped without effect.
     */
    public static void dispatch(BdReadModeFeature feature, Message msg) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(12617, null, feature, msg) == null) {
            switch (msg.what) {
                case 600:
                    MessagePayload payload = (MessagePayload) msg.obj;
                    // Code 600 passes url, not title, together with the paging fields and both
                    // flags.
                    feature.onReadModeSignalViewHandler(payload.webView, payload.url, payload.pageCount, payload.position, payload.offset, payload.visible, payload.reversed);
                    return;
                case 601:
                    MessagePayload payload2 = (MessagePayload) msg.obj;
                    // Code 601 passes title in place of url; sendFinished stores its name argument
                    // there.
                    feature.onReadModeFinished(payload2.webView, payload2.title, payload2.pageCount, payload2.position, payload2.offset, payload2.visible, payload2.reversed);
                    return;
                case 602:
                    MessagePayload payload3 = (MessagePayload) msg.obj;
                    feature.onReadModeDetected(payload3.webView, payload3.url);
                    return;
                case 604:
                    MessagePayload payload4 = (MessagePayload) msg.obj;
                    feature.onReadModeTagException(payload4.webView, payload4.url);
                    return;
                case 605:
                    MessagePayload payload5 = (MessagePayload) msg.obj;
                    feature.onReadModeExit(payload5.webView, payload5.title, payload5.content);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Posts code 600. target must be non-null because obtainMessage is called on it directly. The
     * int and boolean arguments are boxed only for the hook call; the payload keeps the primitive
     * values.
     */
    public static void sendSignalView(Handler target, BdWebView webView, String url, int pageCount, int position, int offset, boolean visible, boolean reversed) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(12615, null, new Object[]{target, webView, url, Integer.valueOf(pageCount), Integer.valueOf(position), Integer.valueOf(offset), Boolean.valueOf(visible), Boolean.valueOf(reversed)}) == null) {
            MessagePayload payload = new MessagePayload();
            payload.webView = webView;
            payload.url = url;
            payload.pageCount = pageCount;
            payload.position = position;
            payload.offset = offset;
            payload.visible = visible;
            payload.reversed = reversed;
            // obtainMessage makes target the message's handler, so sendToTarget only enqueues it;
            // the callback never runs inside this call, even when the caller is on target's own
            // thread.
            target.obtainMessage(600, payload).sendToTarget();
        }
    }

    /**
     * Posts code 601. The name argument is stored as title and url stays null.
     */
    public static void sendFinished(Handler target, BdWebView webView, String name, int pageCount, int position, int offset, boolean visible, boolean reversed) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(12619, null, new Object[]{target, webView, name, Integer.valueOf(pageCount), Integer.valueOf(position), Integer.valueOf(offset), Boolean.valueOf(visible), Boolean.valueOf(reversed)}) == null) {
            MessagePayload payload = new MessagePayload();
            payload.webView = webView;
            payload.position = position;
            payload.pageCount = pageCount;
            payload.offset = offset;
            payload.visible = visible;
            payload.reversed = reversed;
            payload.title = name;
            target.obtainMessage(601, payload).sendToTarget();
        }
    }

    /**
     * Posts code 602 with only webView and url set.
     */
    public static void sendDetected(Handler target, BdWebView webView, String url) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(12614, null, target, webView, url) == null) {
            MessagePayload payload = new MessagePayload();
            payload.webView = webView;
            payload.url = url;
            target.obtainMessage(602, payload).sendToTarget();
        }
    }

    /**
     * Posts code 604 with the same two fields as sendDetected; only the what value differs, so
     * dispatch tells the two apart by code alone.
     */
    public static void sendTagException(Handler target, BdWebView webView, String url) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(12618, null, target, webView, url) == null) {
            MessagePayload payload = new MessagePayload();
            payload.webView = webView;
            payload.url = url;
            target.obtainMessage(604, payload).sendToTarget();
        }
    }

    /**
     * Posts code 605, the only message that carries content; none of the paging fields are set.
     */
    public static void sendExit(Handler target, BdWebView webView, String title, String content) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(12616, null, new Object[]{target, webView, title, content}) == null) {
            MessagePayload payload = new MessagePayload();
            payload.webView = webView;
            payload.title = title;
            payload.content = content;
            target.obtainMessage(605, payload).sendToTarget();
        }
    }
}

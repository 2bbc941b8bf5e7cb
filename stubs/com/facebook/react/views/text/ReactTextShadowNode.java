/*
 * Stand-in for React Native's JavaScript runtime (com.facebook.react), which no registry serves in a
 * form that runs here. No JavaScript engine is loaded: no React context is ever created, so the
 * app's pages take their own fallback path.
 */
package com.facebook.react.views.text;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.facebook.react.uimanager.LayoutShadowNode;

/** The layout node of a React text; it measures how tall its text is at a width and font size. */
public class ReactTextShadowNode extends LayoutShadowNode {
    public String mText = "";

    /** The height, in pixels, of the node's text laid out at the given width and font size. */
    public static float measureHeight(ReactTextShadowNode node, int width, float fontSize) {
        return measureHeight(node == null ? "" : node.mText, width, fontSize, Integer.MAX_VALUE);
    }

    /** The height, in pixels, of text laid out at the given width and font size, in at most maxLines lines. */
    public static float measureHeight(String text, int width, float fontSize, int maxLines) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(fontSize);
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(width, 1))
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setMaxLines(maxLines)
                .build();
        return layout.getHeight();
    }
}

/*
 * Stand-in for React Native's JavaScript runtime (com.facebook.react), which no registry serves in a
 * form that runs here. No JavaScript engine is loaded: no React context is ever created, so the
 * app's pages take their own fallback path.
 */
package com.facebook.react.views.image;

import android.content.Context;

import com.facebook.drawee.view.GenericDraweeView;

/** The native view of a JavaScript Image, drawn by Fresco. */
public class ReactImageView extends GenericDraweeView {
    public ReactImageView(Context context) {
        super(context);
    }
}

/*
 * Stand-in for React Native's JavaScript runtime (com.facebook.react), which no registry serves in a
 * form that runs here. No JavaScript engine is loaded: no React context is ever created, so the
 * app's pages take their own fallback path.
 */
package com.facebook.react.views.text;

import android.content.Context;
import android.widget.TextView;

/** The native view of a React text. */
public class ReactTextView extends TextView {
    public ReactTextView(Context context) {
        super(context);
    }
}

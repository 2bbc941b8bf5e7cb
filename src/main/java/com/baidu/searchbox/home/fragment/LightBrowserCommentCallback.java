/*
 * Receives comment text from the comment editor and passes it into the light browser fragment.
 * Plain text goes to the page through the fragment's JavaScript comment method. Rich text is shown
 * as a draft on the fragment's toolbar.
 */
package com.baidu.searchbox.home.fragment;

import android.text.SpannableString;

import com.baidu.searchbox.sociality.bdcomment.CommentTextSink;
import com.baidu.titan.runtime.Interceptable;

public class LightBrowserCommentCallback implements CommentTextSink {
  // Titan hotfix hook; a non-null result replaces the method's own behavior.
  public static Interceptable $ic;
  public final LightBrowserFragment fragment;

  public LightBrowserCommentCallback(LightBrowserFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void setPlainText(String text) {
    Interceptable interceptable = $ic;
    if (interceptable != null && interceptable.invokeL(23490, this, text) != null) {
      return;
    }
    fragment.fireJsCommentsMethod(text, 10);
  }

  @Override
  public void setRichText(SpannableString text) {
    Interceptable interceptable = $ic;
    if (interceptable != null && interceptable.invokeL(23489, this, text) != null) {
      return;
    }
    // The toolbar can be null, and in that case the rich text is dropped without any other effect.
    if (fragment.mToolBar != null) {
      fragment.mToolBar.setCommentDraftText(text);
    }
  }
}

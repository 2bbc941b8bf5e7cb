package com.baidu.searchbox;

import android.support.v4.app.Fragment;

/**
 * Base of the app's support-library fragments (home, comic, music, comment emotion and video
 * capture pages). Its subclasses call only the Fragment API on it.
 */
public class BaseCaptureFragment extends Fragment {
}

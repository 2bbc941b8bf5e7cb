package com.baidu.android.ext.widget.preference.util;

import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * XML tool
 */
public class XmlUtil {
    // hook for runtime patches
    public static Interceptable $ic;

    /**
     * Skip xml tree
     *
     * @param parser the parser
     * @throws XmlPullParserException xml exception
     * @throws IOException            IO exception
     */
    public static void skipSubTree(XmlPullParser parser) throws XmlPullParserException,
            IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(23434, null, parser) != null) {
            return;
        }
        int outerDepth = parser.getDepth();
        int type;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && (type != XmlPullParser.END_TAG || parser.getDepth() > outerDepth)) {
        }
    }
}

/*
 * Turns an XML command document read from a stream into a list of NetResponse objects, one per
 * "do" element. Three helpers walk it one nesting level at a time and share a single pull parser
 * whose cursor each one moves forward. Each helper returns when it reaches its own closing tag, so
 * the caller picks up right after it. Tag names are matched without regard to case. The action
 * text decides how each data entry is parsed.
 */
package com.baidu.searchbox.net;

import android.text.TextUtils;
import android.util.Xml;

import com.baidu.searchbox.push.PushServiceManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class AppCommandParser {
    public static final String TAG = AppCommandParser.class.getSimpleName();

    /**
     * Only static methods are offered, so the class is never instantiated.
     */
    private AppCommandParser() {
    }
    /**
     * 解析xml文本，得到返回数组
     *
     * @param inputStream xml数据
     * @return 返回的xml数组
     */
    public static ArrayList<CommandParser.NetResponse> parseCommands(InputStream inputStream)
            throws XmlPullParserException, IOException {
        // Returns one response per "do" element in document order, or an empty list when there is
        // none. The stream is closed once parsing ends, whether or not the document was read.
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(inputStream, "UTF-8");

            ArrayList<CommandParser.NetResponse> netResponses = null;

            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        netResponses = new ArrayList<>();
                        break;

                    case XmlPullParser.START_TAG:
                        String name = xmlPullParser.getName();
                        // parseCommand consumes events through the matching closing "do", so this
                        // loop's next() continues after that element.
                        if (name.equalsIgnoreCase("do")) {
                            CommandParser.NetResponse response = new CommandParser.NetResponse();
                            parseCommand(response, xmlPullParser);
                            // netResponses is non-null here because a freshly set-up parser
                            // reports START_DOCUMENT first.
                            netResponses.add(response);
                        } else if (name.equalsIgnoreCase("appcommand")) {

                        }
                        break;

                    case XmlPullParser.END_TAG:
                        if (xmlPullParser.getName().equalsIgnoreCase("appcommand")) {

                        }
                        break;
                }

                eventType = xmlPullParser.next();
            }

            return netResponses;
        } finally {
            inputStream.close();
        }
    }

    private static void parseCommand(CommandParser.NetResponse response,
                                     XmlPullParser parser) throws XmlPullParserException, IOException {
        // Entry is on the "do" start tag itself, which matches neither branch, so the first pass
        // just advances.
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;

                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    if (name.equalsIgnoreCase("action")) {
                        // nextText leaves the parser on the closing "action" tag, which is not
                        // "do", so the loop goes on.
                        String action = parser.nextText();
                        response.setAction(action);

                    } else if (name.equalsIgnoreCase("data_set")) {
                        CommandParser.NetCommandResult result = new CommandParser.NetCommandResult();
                        // The data set is attached before parseDataSet fills it, and that call
                        // mutates the same object.
                        response.addDataSet(result);
                        // The action passed is whatever has been set when this tag is reached, so
                        // an "action" element that comes after the data set does not affect it.
                        parseDataSet(result, parser, response.getAction());
                    }

                    break;

                case XmlPullParser.END_TAG:
                    if (parser.getName().equalsIgnoreCase("do")) {
                        // The parser is left on the closing "do" tag for the caller to step past.
                        return;
                    }
                    break;
            }

            eventType = parser.next();
        }
    }

    private static void parseDataSet(CommandParser.NetCommandResult result,
                                     XmlPullParser parser, String action) throws XmlPullParserException, IOException {
        // This runs while the parser is still on the data_set start tag; a missing attribute
        // yields null.
        String version = parser
                .getAttributeValue(null, "version");
        result.setVersion(version);

        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    if (name.equalsIgnoreCase("data")) {

                        // For any action other than "pushreg", a null entry is still appended. For
                        // example, action "x" with two data elements gives the list [null, null].
                        PushServiceManager.RegisterStatus data = null;
                        if (TextUtils.equals(action, "pushreg")) {
                            data = new PushServiceManager.RegisterStatus();
                            parseData(data, parser);
                        }
                        result.getDataList().add(data);
                    }
                    break;

                case XmlPullParser.END_TAG:
                    if (parser.getName().equalsIgnoreCase("data_set")) {
                        return;
                    }

                    break;
            }

            eventType = parser.next();
        }
    }

    private static void parseData(PushServiceManager.RegisterStatus data, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // The status must be read before nextText moves the parser off the start tag.
        data.setStatus(parser.getAttributeValue(null, "status"));
        // nextText ends on the closing "data" tag and throws if the element holds child elements.
        data.setContent(parser.nextText());
    }
}

/*
 * Turns a push message's JSON "ext" object into a layout-specific extension, and leaves message
 * conversion, splitting, validity, ordering, identity and filtering to subclasses. parseExt reads
 * the integer "layout" and hands the object to one of three private helpers: text, single image or
 * multiple images. It then stamps the layout onto whatever comes back. Each helper catches its own
 * JSONException and returns null, so a missing ext, an unknown layout or a malformed payload all
 * yield null.
 */
package com.baidu.searchbox.push;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageItemParser {
    /**
     * Copied from AppContextHolder when the class loads; it gates every log call in this class.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;

	/**
	 * matchesFilter takes the clicked item's com.baidu.searchbox.push.action.MessageModel.
	 */
	public abstract List<PushMessage> parseMessages(List<?> objects);
	
	public abstract List<?> splitItems(PushMessage message, int maxNumbers);
	
	public abstract boolean markAsRead();
	
	public abstract boolean isValid(PushMessage message);
	
	public abstract Comparator<PushMessage> getComparator();
	
	public abstract boolean isSameMessage(PushMessage tag, PushMessage msg);
	
	public abstract boolean matchesFilter(com.baidu.searchbox.push.action.MessageModel m);
	
	public abstract PushMessage toMessage(Object o);
	
	/**
	 * Example: {"layout":2,"body":{...}} goes to parseSingleImageExt, and the result gets layout
	 * 2. A layout of 4 falls to default and returns null. The outer catch also covers getInt
	 * throwing when "layout" is absent or not numeric.
	 */
	public PushMessage.MessageExt parseExt(JSONObject ext){
	    if(DEBUG)Log.i("MessageStreamItemParser", "ext: " + ext);
        PushMessage.MessageExt messageExt = null;
	
		if (ext != null) {
    		try {
                int layout = ext.getInt("layout");
                // 1: text, 2: single image, 3: multiple images
                switch(layout){
                    case 1:
                        messageExt = parseTextExt(ext);
                        break;
                    case 2:
                        messageExt = parseSingleImageExt(ext);
                        break;
                    case 3:
                        messageExt = parseMultiImage(ext);
                        break;
                    default:
                        break;
                }
                
                // Needed because the default case and every failed helper leave messageExt null.
                if (null != messageExt) {
                    messageExt.layout = layout;
                }

			} catch (Exception e) {
                if(DEBUG)Log.i("MessageStreamItemParser", "MessageStreamItem.MessageStreamExt parse exception:"+e);
			}
		}
		return messageExt;	
	}

	private PushMessage.MultiImageExt parseMultiImage(JSONObject ext){
        PushMessage.MultiImageExt multiExt = null;
		try {
			// "items" is required. Inside the loop, an element missing "image", "description" or
			// "url" throws and aborts the whole list, so no partial list is returned. The opt*
			// fields fall back to an empty string or 0.
			JSONArray jsonMultiArray = ext.getJSONArray("items");
			if(jsonMultiArray != null){
				List<PushMessage.ImageItem> items = new ArrayList<PushMessage.ImageItem>(jsonMultiArray.length());
				PushMessage.ImageItem item;
				JSONObject obj;
				for(int i = 0, length = jsonMultiArray.length(); i<length; i++){
					item = new PushMessage.ImageItem();
					obj = jsonMultiArray.getJSONObject(i);
					item.mImageUrl = obj.getString("image");
					item.mType = obj.optString("type");
					item.mDescription = obj.getString("description");
                    item.mUrl = obj.getString("url");
                    item.mOpenType = obj.optInt("opentype");
                    item.mScheme = obj.optString("schema");
					items.add(item);
				}

                // Built only after every element parsed, so a non-null result always holds one
                // ImageItem per array entry.
                multiExt = new PushMessage.MultiImageExt();
                multiExt.mItems = items;
			}

		} catch (JSONException e) {
            if(DEBUG)Log.i("MessageStreamItemParser", "parseMultImage exception:"+e);
		}
        return multiExt;
	}
	
	private PushMessage.SingleImageExt parseSingleImageExt(JSONObject ext){
        PushMessage.SingleImageExt singleImageExt = null;
        try {
            // "body" is required and throws if absent, while "footer" is optional. In the body,
            // "url" and "image" are required; "opentype" and "schema" default to 0 and "".
            JSONObject body = ext.getJSONObject("body");
            JSONObject footer = ext.optJSONObject("footer");

            PushMessage.ActionInfo actionInfoBody = null;
            if(body != null){
                actionInfoBody = new PushMessage.ActionInfo();
                actionInfoBody.mUrl = body.getString("url");
                actionInfoBody.mOpenType = body.optInt("opentype");
                actionInfoBody.mScheme = body.optString("schema");
                actionInfoBody.imageUrl = body.getString("image");
            }

            PushMessage.ActionInfo actionInfoFooter = null;
            if(footer != null){
                actionInfoFooter = new PushMessage.ActionInfo();
                // All footer fields are read with opt*, so a present footer never fails the parse;
                // missing keys become "" or 0.
                actionInfoFooter.mUrl = footer.optString("url");
                actionInfoFooter.mOpenType = footer.optInt("opentype");
                actionInfoFooter.mScheme = footer.optString("schema");
            }

            // Reached only when the body parsed without exception; footer stays null when the JSON
            // had none.
            singleImageExt = new PushMessage.SingleImageExt();
            singleImageExt.body = actionInfoBody;
            singleImageExt.footer = actionInfoFooter;

		} catch (JSONException e) {
            if(DEBUG)Log.i("MessageStreamItemParser", "parseSingleImageExt exception:"+e);
		}
        return singleImageExt;
	}

	private PushMessage.TextExt parseTextExt(JSONObject ext){
        PushMessage.TextExt textExt = null;
		try {
			// Same shape as the single-image case, except the body carries no "image", so only
			// "url" is required inside it.
			JSONObject body = ext.getJSONObject("body");
			JSONObject footer = ext.optJSONObject("footer");

			PushMessage.ActionInfo actionInfoBody = null;
			if(body != null){
				actionInfoBody = new PushMessage.ActionInfo();
				actionInfoBody.mUrl = body.getString("url");
				actionInfoBody.mOpenType = body.optInt("opentype");
				actionInfoBody.mScheme = body.optString("schema");
			}

			PushMessage.ActionInfo actionInfoFooter = null;
			if(footer != null){
				actionInfoFooter = new PushMessage.ActionInfo();
				actionInfoFooter.mUrl = footer.optString("url");
				actionInfoFooter.mOpenType = footer.optInt("opentype");
				actionInfoFooter.mScheme = footer.optString("schema");
			}

            // Created only after body and footer parsed; any earlier JSONException returns null
            // instead.
            textExt = new PushMessage.TextExt();
            textExt.body = actionInfoBody;
            textExt.footer = actionInfoFooter;
			
		} catch (JSONException e) {
            if(DEBUG)Log.i("MessageStreamItemParser", "parseTextExt exception:"+e);
		}
        return textExt;
	}
}

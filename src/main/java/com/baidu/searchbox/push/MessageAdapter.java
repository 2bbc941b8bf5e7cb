/*
 * Feeds a list view with PushMessage rows: setMessages swaps the backing list and refreshes, and
 * getView builds each row through MessageItemViewFactory from the message's ext.layout, then binds
 * the shared itemActionListener and the message. A null list means zero rows, and out-of-range
 * positions give a null item and type -1.
 */
package com.baidu.searchbox.push;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.push.action.MessageItemViewFactory;
import com.baidu.searchbox.push.action.MsgItemActionListener;
import com.baidu.searchbox.push.message.view.MessageItemBaseView;

import java.util.List;

public class MessageAdapter extends BaseAdapter{

    public static final boolean GLOBAL_DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final boolean DEBUG = AppContextHolder.DEBUG;
	public List<PushMessage> messages;
	public Context mContext;
	public LayoutInflater mInflater;
	
	public MsgItemActionListener itemActionListener;
	
	public MessageAdapter(Context ctx) {
		mInflater = LayoutInflater.from(AppContextHolder.getAppContext());
		mContext = ctx;
	}
	
	public void setMessages(List<PushMessage> msgList) {
		// The list is stored by reference, not copied, so later changes to it show only after
		// another notifyDataSetChanged.
		messages = msgList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int count = 0;
		if (messages != null) {
			count = messages.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		Object item = null;
		if (messages != null && position < messages.size()) {
			item = messages.get(position);
		}
		
		return item;
	}

	@Override
	public long getItemId(int position) {
		return (long)position;
	}

	@Override
	public int getItemViewType(int position) {
		// Returns -1 when there is no list, the position is past its end, or the message has no
		// ext; otherwise the parsed layout number becomes the view type.
		int type = -1;
		if (messages != null && position < messages.size()) {
            if (messages.get(position).ext != null) {
                type = messages.get(position).ext.layout;
            }
		}
		
		return type;
	}


	@Override
	public int getViewTypeCount() {
		return 4;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View v = view;
		// A row is created only when no recycled view is passed in; a recycled view is rebound
		// below with the new message.
		if (v == null) {
            v = MessageItemViewFactory.createItemView(AppContextHolder.getAppContext(), parent, getItemViewType(position));
		}
		
		// The listener is set again on every bind, so recycled rows report to the current
		// itemActionListener.
		if(v instanceof MessageItemBaseView){
			((MessageItemBaseView) v).setMsgItemActionListener(itemActionListener);
			((MessageItemBaseView)v).bindMessage((PushMessage)getItem(position), isLastItem(position));
		}
		return v;
	}

	public boolean isLastItem(int position){
		// True only for index size-1; for example, with 5 messages only position 4 qualifies.
		if(messages != null && position < messages.size() && position == messages.size()-1){
			return true;
		}
		return false;
	}
	
	public void setItemActionListener(MsgItemActionListener listener) {
		itemActionListener = listener;
	}
}

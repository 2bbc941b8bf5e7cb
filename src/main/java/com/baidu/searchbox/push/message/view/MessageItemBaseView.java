/*
 * Base for push message list rows: each instance inflates its layout, stores a view holder as its
 * tag and sizes its images once at construction, and subclasses then fill it in bindMessage. Taps
 * and long presses go to a MsgItemActionListener. A tap carries a MessageModel from
 * toMessageModel, which turns a MessageStreamItem into a CommandMessage and a SubscribeMessageItem
 * into an AppMessage. The link comes from an image item or action info when one is given and from
 * the message otherwise. Each method first offers its call to the static $ic hook and returns the
 * hook's result instead when it yields one.
 */
package com.baidu.searchbox.push.message.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.push.MessageStreamItem;
import com.baidu.searchbox.push.PushMessage;
import com.baidu.searchbox.push.SubscribeMessageItem;
import com.baidu.searchbox.push.action.AppMessage;
import com.baidu.searchbox.push.action.CommandMessage;
import com.baidu.searchbox.push.action.MessageModel;
import com.baidu.searchbox.push.action.MsgItemActionListener;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public abstract class MessageItemBaseView extends RelativeLayout {
    // Titan hotfix hook: when set, it may take over the methods of this class.
    public static Interceptable $ic = null;
    /**
     * Copied from AppContextHolder.DEBUG when the class loads; subclasses use it to log and to
     * throw on a null message.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    /**
     * Null until setMsgItemActionListener is called; both click listeners check for null before
     * calling it.
     */
    public MsgItemActionListener itemActionListener;
    /**
     * Context from the constructor, used later for the screen width and for resources.
     */
    public Context mContext;

    /**
     * Views common to every row type; subclasses extend it with their own views, and one instance
     * is kept as the row's tag.
     */
    public static class BaseViewHolder {
        public static Interceptable $ic = null;
        public View footerPlaceholder;
        public TextView timeView;
        public RelativeLayout timeRoot;

        public BaseViewHolder() {
        }
    }

    /**
     * Captures the MessageModel built at bind time; a click passes that same model to the
     * listener, or does nothing when no listener is set.
     */
    public class ItemClickListener implements View.OnClickListener {
        public static Interceptable $ic = null;
        public MessageModel messageItem;

        public ItemClickListener(MessageModel messageModel) {
            this.messageItem = messageModel;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            Interceptable interceptable = $ic;
            // A non-null result from the hook means it handled the click, and the default
            // forwarding is skipped.
            if (interceptable != null && interceptable.invokeL(36801, this, view) != null) {
                return;
            }
            if (MessageItemBaseView.this.itemActionListener != null) {
                MessageItemBaseView.this.itemActionListener.onMessageClick(this.messageItem);
            }
        }
    }

    /**
     * Captures the raw PushMessage, not a model, and passes it together with the pressed view to
     * onMessageLongClick.
     */
    public class ItemLongClickListener implements View.OnLongClickListener {
        public static Interceptable $ic;
        public PushMessage messageItem;

        public ItemLongClickListener(PushMessage pushMessage) {
            this.messageItem = pushMessage;
        }

        @Override // android.view.View.OnLongClickListener
        public boolean onLongClick(View view) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(36803, this, view);
                if (result != null) {
                    return result.booleanValue;
                }
            }
            // Returns true with or without a listener, so the long press is always consumed and
            // Android does not also fire a plain click when the finger lifts.
            if (MessageItemBaseView.this.itemActionListener != null) {
                MessageItemBaseView.this.itemActionListener.onMessageLongClick(this.messageItem, view);
                return true;
            }
            return true;
        }
    }

    /**
     * Called once from init after the holder is stored; sizes image views from the screen width.
     */
    public abstract void adjustImageSize(Context context);

    /**
     * Subclasses fill the holder's views from the message; the flag decides whether the bottom
     * placeholder is shown.
     */
    public abstract void bindMessage(PushMessage pushMessage, boolean showFooterPlaceholder);

    /**
     * Runs right after inflateView, so it can look up views in the inflated layout; the result
     * becomes the row's tag.
     */
    public abstract BaseViewHolder createViewHolder();

    /**
     * Must inflate into this layout so later lookups on the row find the children; init ignores
     * the returned view.
     */
    public abstract View inflateView(LayoutInflater layoutInflater);

    /**
     * All setup happens here through init, so the abstract methods run from this superclass
     * constructor, before any subclass field initializers or constructor body.
     */
    public MessageItemBaseView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(36818, this, context) != null) {
            return;
        }
        this.mContext = context;
        // Inflating comes first because createViewHolder and adjustImageSize both find views in
        // this layout.
        inflateView(LayoutInflater.from(context));
        // The holder is stored as the tag so bindMessage can fetch it with getTag instead of
        // looking views up again.
        setTag(createViewHolder());
        adjustImageSize(context);
    }

    /**
     * Width in pixels of the whole display, not of this view, so it can be used before layout.
     */
    protected int getScreenWitdh() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(36817, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.mContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Replaces any earlier listener; with null, taps do nothing and long presses are still
     * consumed.
     */
    public void setMsgItemActionListener(MsgItemActionListener msgItemActionListener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(36819, this, msgItemActionListener) != null) {
            return;
        }
        this.itemActionListener = msgItemActionListener;
    }

    /**
     * Dispatches on the message's runtime type: MessageStreamItem gives a CommandMessage and
     * SubscribeMessageItem an AppMessage; a null message or any other type gives null, which
     * ItemClickListener passes on to the listener as it is.
     */
    public MessageModel toMessageModel(PushMessage pushMessage, PushMessage.ImageItem imageItem) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(36807, this, pushMessage, imageItem);
            if (result != null) {
                return (MessageModel) result.objValue;
            }
        }
        if (pushMessage != null) {
            if (pushMessage instanceof MessageStreamItem) {
                return toCommandMessage((MessageStreamItem) pushMessage, imageItem);
            }
            if (pushMessage instanceof SubscribeMessageItem) {
                return toAppMessage((SubscribeMessageItem) pushMessage, imageItem);
            }
            return null;
        }
        return null;
    }

    /**
     * Same dispatch as the ImageItem overload, but the link comes from an ActionInfo; a null
     * actionInfo falls back to the message's own url, open type and scheme.
     */
    public MessageModel toMessageModel(PushMessage pushMessage, PushMessage.ActionInfo actionInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(36806, this, pushMessage, actionInfo);
            if (result != null) {
                return (MessageModel) result.objValue;
            }
        }
        if (pushMessage != null) {
            if (pushMessage instanceof MessageStreamItem) {
                return toCommandMessage((MessageStreamItem) pushMessage, actionInfo);
            }
            if (pushMessage instanceof SubscribeMessageItem) {
                return toAppMessage((SubscribeMessageItem) pushMessage, actionInfo);
            }
            return null;
        }
        return null;
    }

    /**
     * Copies the command, flags as type, extra data and extra text; only url, open type and scheme
     * depend on the image item. For example, with an image item a click opens the image's own url
     * and scheme, and without one it opens the message's url.
     */
    private CommandMessage toCommandMessage(MessageStreamItem messageStreamItem, PushMessage.ImageItem imageItem) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(36809, this, messageStreamItem, imageItem);
            if (result != null) {
                return (CommandMessage) result.objValue;
            }
        }
        CommandMessage commandMessage = new CommandMessage();
        commandMessage.command = messageStreamItem.command;
        commandMessage.type = messageStreamItem.flags;
        commandMessage.extraData = messageStreamItem.extraData;
        commandMessage.extra = messageStreamItem.extraText;
        // All three link fields come from the same source, never mixed between image item and
        // message.
        if (imageItem != null) {
            commandMessage.url = imageItem.mUrl;
            commandMessage.mOpenType = imageItem.mOpenType;
            commandMessage.mScheme = imageItem.mScheme;
        } else {
            commandMessage.url = messageStreamItem.url;
            commandMessage.mOpenType = messageStreamItem.mOpenType;
            commandMessage.mScheme = messageStreamItem.mScheme;
        }
        return commandMessage;
    }

    /**
     * Matches the ImageItem version field for field, with ActionInfo supplying the link.
     */
    private CommandMessage toCommandMessage(MessageStreamItem messageStreamItem, PushMessage.ActionInfo actionInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(36808, this, messageStreamItem, actionInfo);
            if (result != null) {
                return (CommandMessage) result.objValue;
            }
        }
        CommandMessage commandMessage = new CommandMessage();
        commandMessage.command = messageStreamItem.command;
        commandMessage.type = messageStreamItem.flags;
        commandMessage.extraData = messageStreamItem.extraData;
        commandMessage.extra = messageStreamItem.extraText;
        if (actionInfo != null) {
            commandMessage.url = actionInfo.mUrl;
            commandMessage.mOpenType = actionInfo.mOpenType;
            commandMessage.mScheme = actionInfo.mScheme;
        } else {
            commandMessage.url = messageStreamItem.url;
            commandMessage.mOpenType = messageStreamItem.mOpenType;
            commandMessage.mScheme = messageStreamItem.mScheme;
        }
        return commandMessage;
    }

    /**
     * Copies flags as type, plus appId, msgId, o2oType, pdt and extra text, then takes the link
     * from the image item if present and from the subscribe message otherwise.
     */
    private AppMessage toAppMessage(SubscribeMessageItem subscribeMessageItem, PushMessage.ImageItem imageItem) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(36811, this, subscribeMessageItem, imageItem);
            if (result != null) {
                return (AppMessage) result.objValue;
            }
        }
        AppMessage appMessage = new AppMessage();
        appMessage.type = subscribeMessageItem.flags;
        appMessage.appId = subscribeMessageItem.appId;
        appMessage.msgId = subscribeMessageItem.msgId;
        appMessage.o2oType = subscribeMessageItem.o2oType;
        appMessage.pdt = subscribeMessageItem.pdt;
        appMessage.extra = subscribeMessageItem.extraText;
        if (imageItem != null) {
            appMessage.url = imageItem.mUrl;
            appMessage.mOpenType = imageItem.mOpenType;
            appMessage.mScheme = imageItem.mScheme;
        } else {
            appMessage.url = subscribeMessageItem.url;
            appMessage.mOpenType = subscribeMessageItem.mOpenType;
            appMessage.mScheme = subscribeMessageItem.mScheme;
        }
        return appMessage;
    }

    /**
     * ActionInfo twin of the method above; SingleImageItemView.bindMessage reaches it through
     * toMessageModel with the body action info.
     */
    private AppMessage toAppMessage(SubscribeMessageItem subscribeMessageItem, PushMessage.ActionInfo actionInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(36810, this, subscribeMessageItem, actionInfo);
            if (result != null) {
                return (AppMessage) result.objValue;
            }
        }
        AppMessage appMessage = new AppMessage();
        appMessage.type = subscribeMessageItem.flags;
        appMessage.appId = subscribeMessageItem.appId;
        appMessage.msgId = subscribeMessageItem.msgId;
        appMessage.o2oType = subscribeMessageItem.o2oType;
        appMessage.pdt = subscribeMessageItem.pdt;
        appMessage.extra = subscribeMessageItem.extraText;
        if (actionInfo != null) {
            appMessage.url = actionInfo.mUrl;
            appMessage.mOpenType = actionInfo.mOpenType;
            appMessage.mScheme = actionInfo.mScheme;
        } else {
            appMessage.url = subscribeMessageItem.url;
            appMessage.mOpenType = subscribeMessageItem.mOpenType;
            appMessage.mScheme = subscribeMessageItem.mScheme;
        }
        return appMessage;
    }
}

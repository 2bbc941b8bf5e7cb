/*
 * Holds one shared set of message item renderers and hands them out either by integer type code or
 * through typed getters. getInstance creates the single instance on first use under the class
 * lock. The constructor fills all seven fields through initItems, and every later lookup returns
 * those same objects, so callers share each renderer instead of getting a fresh one. getItemByType
 * maps codes 1 and 3 to 8 onto fields; any other code has no renderer.
 */
package com.baidu.searchbox.push;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.push.location.ChatSessionItemProvider;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class MessageItemManager {
    // Patch hook: a non-null result from it replaces the method body.
    public static Interceptable $ic;
    /**
     * Since true & x equals x, this mirrors GLOBAL_DEBUG as read when the class loads; it decides
     * whether an unknown type code throws.
     */
    public static final boolean DEBUG = (true & AppContextHolder.GLOBAL_DEBUG);
    /**
     * Assigned only inside getInstance while the class lock is held.
     */
    public static MessageItemManager instance = null;
    public ServiceMessageAdapter itemEight;
    public MyMessageBinder itemFive;
    public UserMessageAdapter itemFour;
    public NormalMessageViewBinder itemOne;
    public CommentMessageAdapter itemSeven;
    public ChatSessionItemProvider itemSix;
    public ChatSessionItemFactory itemThree;

    /**
     * Both null checks run while the class lock is held, so only the first caller constructs the
     * instance and every later caller receives that same object.
     */
    public static MessageItemManager getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(36875, null);
            if (result != null) {
                return (MessageItemManager) result.objValue;
            }
        }
        synchronized (MessageItemManager.class) {
            if (instance == null) {
                synchronized (MessageItemManager.class) {
                    if (instance == null) {
                        instance = new MessageItemManager();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * initItems runs here, so a normally built instance has all seven fields set; if the patch
     * hook intercepts initItems, this class leaves the fields null.
     */
    public MessageItemManager() {
        initItems();
    }

    private void initItems() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(36876, this) != null) {
            return;
        }
        this.itemOne = new NormalMessageViewBinder();
        this.itemThree = new ChatSessionItemFactory();
        this.itemFour = new UserMessageAdapter();
        this.itemFive = new MyMessageBinder();
        this.itemSix = new ChatSessionItemProvider();
        this.itemSeven = new CommentMessageAdapter();
        this.itemEight = new ServiceMessageAdapter();
    }

    /**
     * Picks a renderer with a switch on the type code; for example type 6 yields itemSix and type
     * 8 yields itemEight. Code 2, 0 or any other unmapped value falls to the default branch, which
     * throws in debug builds and otherwise returns null, so release callers must handle a null
     * result.
     */
    public MyMessageItemRenderer getItemByType(int type) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(36884, this, type);
            if (result != null) {
                return (MyMessageItemRenderer) result.objValue;
            }
        }
        // Stays null when the default branch does not throw.
        MyMessageItemRenderer itemRenderer = null;
        switch (type) {
            case 1:
                itemRenderer = this.itemOne;
                break;
            case 3:
                itemRenderer = this.itemThree;
                break;
            case 4:
                itemRenderer = this.itemFour;
                break;
            case 5:
                itemRenderer = this.itemFive;
                break;
            case 6:
                itemRenderer = this.itemSix;
                break;
            case 7:
                itemRenderer = this.itemSeven;
                break;
            case 8:
                itemRenderer = this.itemEight;
                break;
            default:
                if (DEBUG) {
                    throw new RuntimeException("Unknown MyMessageItem type!");
                }
                break;
        }
        return itemRenderer;
    }

    /**
     * Returns the stored field as is; none of the typed getters creates a renderer, so each
     * returns the object built in initItems.
     */
    public NormalMessageViewBinder getItemOne() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(36877, this);
            if (result != null) {
                return (NormalMessageViewBinder) result.objValue;
            }
        }
        return this.itemOne;
    }

    public ChatSessionItemFactory getItemThree() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(36878, this);
            if (result != null) {
                return (ChatSessionItemFactory) result.objValue;
            }
        }
        return this.itemThree;
    }

    public UserMessageAdapter getItemFour() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(36879, this);
            if (result != null) {
                return (UserMessageAdapter) result.objValue;
            }
        }
        return this.itemFour;
    }

    public MyMessageBinder getItemFive() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(36880, this);
            if (result != null) {
                return (MyMessageBinder) result.objValue;
            }
        }
        return this.itemFive;
    }

    public ChatSessionItemProvider getItemSix() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(36881, this);
            if (result != null) {
                return (ChatSessionItemProvider) result.objValue;
            }
        }
        return this.itemSix;
    }

    public CommentMessageAdapter getItemSeven() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(36882, this);
            if (result != null) {
                return (CommentMessageAdapter) result.objValue;
            }
        }
        return this.itemSeven;
    }

    public ServiceMessageAdapter getItemEight() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(36883, this);
            if (result != null) {
                return (ServiceMessageAdapter) result.objValue;
            }
        }
        return this.itemEight;
    }
}

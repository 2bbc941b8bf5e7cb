/*
 * Holds a card payload made of a type, title, content text, token, one Image and one Link, and
 * answers the card hooks inherited from BoxBasePayload. Every method first consults the static $ic
 * hook: when it is set and returns a non-null result, that result replaces the method's own work,
 * otherwise the plain body runs. The plain override bodies return fixed values or read string
 * resources through FeedState's application context, so that context must be available when they
 * are called. Image and Link are nested holders with no logic of their own.
 */
package com.baidu.searchbox.echoshow.dueros.response.payload;

import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.R;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class BaikePayload extends BoxBasePayload implements NoProGuard {
    /**
     * Static hook shared by all instances; while it is null, every accessor reads or writes its
     * field directly.
     */
    public static Interceptable $ic;

    /**
     * The fields are public, so code that touches them directly bypasses the accessors and
     * therefore the hook.
     */
    public String type;
    public Image image;
    public String title;
    public String token;
    public String content;
    public Link link;

    public String getType() {
        // Getter pattern used throughout: a non-null InterceptResult from invokeV short-circuits,
        // and its objValue, cast to the return type, is returned instead of the field.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9049, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return type;
    }

    public void setType(String type) {
        Interceptable interceptable = $ic;
        // Setter pattern used throughout: the field is assigned only when there is no hook or its
        // invokeL returns null, so a non-null result leaves the field unchanged.
        if (interceptable == null || interceptable.invokeL(9056, this, type) == null) {
            this.type = type;
        }
    }

    public Image getImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9042, this);
            if (result != null) {
                return (Image) result.objValue;
            }
        }
        return image;
    }

    public void setImage(Image image) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9052, this, image) == null) {
            this.image = image;
        }
    }

    public String getTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9047, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return title;
    }

    public void setTitle(String title) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9054, this, title) == null) {
            this.title = title;
        }
    }

    public String getContent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9041, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return content;
    }

    public void setContent(String content) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9051, this, content) == null) {
            this.content = content;
        }
    }

    public String getToken() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9048, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return token;
    }

    public void setToken(String token) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9055, this, token) == null) {
            this.token = token;
        }
    }

    public Link getLink() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9045, this);
            if (result != null) {
                return (Link) result.objValue;
            }
        }
        return link;
    }

    public void setLink(Link link) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9053, this, link) == null) {
            this.link = link;
        }
    }

    @Override
    public String getMiniShowContent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9046, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // The mini display text is the title directly followed by the smart_baike_mini_title
        // resource string, with no separator inserted between them.
        return title + FeedState.getAppContext().getResources().getString(R.string.smart_baike_mini_title);
    }

    @Override
    public String getLayoutType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9044, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Fixed layout key for this payload kind; no field affects it.
        return "baike";
    }

    @Override
    public boolean isInsertContent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9050, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Without a hook result this returns true regardless of the payload's content.
        return true;
    }

    @Override
    public CardLabel generateCardLabel() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9040, this);
            if (result != null) {
                return (CardLabel) result.objValue;
            }
        }
        // A fresh label is built on each call with only mSource set, from the
        // smart_card_baike_source resource; every other label field keeps its default.
        CardLabel cardLabel = new CardLabel();
        cardLabel.mSource = FeedState.getAppContext().getResources().getString(R.string.smart_card_baike_source);
        return cardLabel;
    }

    @Override
    public String getLabelTag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9043, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // The tag comes from a string resource, so it follows the app's resources for the current
        // configuration rather than any field of the payload.
        return FeedState.getAppContext().getResources().getString(R.string.smart_card_baike_label);
    }

    /**
     * Holds only the image source string; it has no accessors of its own.
     */
    public static class Image implements NoProGuard {
        public static Interceptable $ic;
        public String src;
    }

    /**
     * Holds the link's anchor text and target URL as plain public strings.
     */
    public static class Link implements NoProGuard {
        public static Interceptable $ic;
        public String anchorText;
        public String url;
    }

}

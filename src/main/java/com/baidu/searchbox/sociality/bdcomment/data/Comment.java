/*
 * Holds the data of one comment and its replies as public fields with getter and setter pairs,
 * plus a few derived values: a shortened reply count, a share link built from three fields, and
 * two verification checks that also cache their answer in fields. Every method except isExposed
 * and setExposed first asks the static $ic hook; a non-null answer replaces the method's own work,
 * and only a null answer lets the plain field read or write run. Replies are themselves Comment
 * objects, so threads nest, and the reply list is created lazily on first read.
 */
package com.baidu.searchbox.sociality.bdcomment.data;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public class Comment {
    // Hot-patch hook set by the Titan runtime; when present it may take over any method below.
    public static Interceptable $ic;
    public String mAvatar;
    public String commentId;
    public String mContent;

    /**
     * Declared as an inner (non-static) class, so each UserInfo is tied to an enclosing Comment
     * and must be created as comment.new UserInfo(); its fields are plain data with no accessors.
     */
    public class UserInfo {
        public static Interceptable $ic;
        public String mAvatar;
        public String mType;
        public String userDesc;
        public String userId;
        public String userName;
        public String userPortrait;
        public String userTag;
    }

    public String authType;
    /**
     * Holds the author details in one object; the userName field below belongs to Comment itself
     * and is set independently of userInfo.userName.
     */
    public UserInfo userInfo;
    public String userName;
    public boolean deleted;
    public String extraInfo;
    public boolean highlighted;
    public boolean liked;
    public boolean pinned;
    public String quoteContent;
    public String replyId;
    /**
     * Stays null until set or until getReplies first runs; each element is a Comment, so a reply
     * can carry replies of its own.
     */
    public List<Comment> replies;
    /**
     * Changed only through setReplyCount or the field itself, independent of the size of replies;
     * formatReplyCount reads it.
     */
    public int replyCount;
    public String sourceText;
    public String tag;
    /**
     * Boxed, so it may be null; unboxing a null value in a caller throws NullPointerException.
     */
    public Long timestamp;
    public int supportCount;
    public int position;
    /**
     * Both flags are overwritten by isVerifiedAuthType and isVerifiedVType each time those run, so
     * they hold the answer of the latest call, which may describe a different Comment passed in as
     * the argument.
     */
    public boolean verifiedByAuthType;
    public boolean verifiedByVType;
    public String mPortrait;
    public String mShareUrl;
    public String mVType;
    /**
     * Instance constants naming the vType codes; the verification checks compare against the same
     * literals, treating 1, 2, 3 and 10 as verified and 0 as not.
     */
    public final String vTypeNone = "0";
    public final String vTypeOne = "1";
    public final String vTypeTwo = "2";
    public final String vTypeThree = "3";
    public final String vTypeTen = "10";
    public String mTopicId;

    /**
     * Shows the pattern every getter follows: invokeV passes a fixed method id and this; a
     * non-null InterceptResult means a patch handled the call and its objValue (or booleanValue or
     * intValue for primitive getters) is returned, while null falls through to the field.
     */
    public String getCommentId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47190, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.commentId;
    }

    public void setCommentId(String commentId) {
        Interceptable interceptable = $ic;
        // Setter pattern: the write happens only when no hook is set or the hook returns null; a
        // non-null result means the patch took the call and the field stays untouched. Boolean and
        // int setters use invokeZ and invokeI the same way.
        if (interceptable == null || interceptable.invokeL(47210, this, commentId) == null) {
            this.commentId = commentId;
        }
    }

    public String getAvatar() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47211, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.mAvatar;
    }

    public void setAvatar(String avatarUrl) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47224, this, avatarUrl) == null) {
            this.mAvatar = avatarUrl;
        }
    }

    public String getContent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47212, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.mContent;
    }

    public void setContent(String content) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47225, this, content) == null) {
            this.mContent = content;
        }
    }

    public void setLiked(boolean liked) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(47217, this, liked) == null) {
            this.liked = liked;
        }
    }

    public String getVType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47215, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.mVType;
    }

    public void setVType(String vType) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47231, this, vType) == null) {
            this.mVType = vType;
        }
    }

    public String getAuthType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47202, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.authType;
    }

    public void setAuthType(String authType) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47232, this, authType) == null) {
            this.authType = authType;
        }
    }

    public List<Comment> getReplies() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47203, this);
            if (result != null) {
                return (List<Comment>) result.objValue;
            }
        }
        // Creates and stores an empty list on first read from the plain path, so callers can add
        // to the returned list and see the additions next time; after setReplies(null) the next
        // read makes a fresh empty list.
        if (this.replies == null) {
            this.replies = new ArrayList<>();
        }
        return this.replies;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show through getReplies.
     */
    public void setReplies(List<Comment> replies) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47209, this, replies) == null) {
            this.replies = replies;
        }
    }

    public String getSourceText() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47204, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.sourceText;
    }

    public void setSourceText(String sourceText) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47233, this, sourceText) == null) {
            this.sourceText = sourceText;
        }
    }

    public boolean isHighlighted() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47205, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return this.highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(47218, this, highlighted) == null) {
            this.highlighted = highlighted;
        }
    }

    public boolean isPinned() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47206, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return this.pinned;
    }

    public void setPinned(boolean pinned) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(47219, this, pinned) == null) {
            this.pinned = pinned;
        }
    }

    public boolean isDeleted() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47196, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return this.deleted;
    }

    public void setDeleted(boolean deleted) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(47220, this, deleted) == null) {
            this.deleted = deleted;
        }
    }

    public String getTag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47207, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.tag;
    }

    public void setTag(String tag) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47234, this, tag) == null) {
            this.tag = tag;
        }
    }

    /**
     * May return null; unlike getReplies, no default UserInfo is created.
     */
    public UserInfo getUserInfo() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47194, this);
            if (result != null) {
                return (UserInfo) result.objValue;
            }
        }
        return this.userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47192, this, userInfo) == null) {
            this.userInfo = userInfo;
        }
    }

    public String getExtraInfo() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47195, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47235, this, extraInfo) == null) {
            this.extraInfo = extraInfo;
        }
    }

    /**
     * Returns the Comment-level userName set by setUserName, not the name inside userInfo.
     */
    public String getUName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47214, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.userName;
    }

    public void setUserName(String userName) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47229, this, userName) == null) {
            this.userName = userName;
        }
    }

    public void setPortrait(String portrait) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47226, this, portrait) == null) {
            this.mPortrait = portrait;
        }
    }

    public Long getTimestamp() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47198, this);
            if (result != null) {
                return (Long) result.objValue;
            }
        }
        return this.timestamp;
    }

    public void setTimestamp(Long timestamp) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47216, this, timestamp) == null) {
            this.timestamp = timestamp;
        }
    }

    /**
     * Returns the raw count; formatReplyCount gives the shortened display text.
     */
    public int getReplyCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47199, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.replyCount;
    }

    public void setReplyCount(int replyCount) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(47221, this, replyCount) == null) {
            this.replyCount = replyCount;
        }
    }

    public String getReplyId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47197, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.replyId;
    }

    public void setReplyId(String replyId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47228, this, replyId) == null) {
            this.replyId = replyId;
        }
    }

    public String getTopicId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47213, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.mTopicId;
    }

    public void setTopicId(String topicId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47227, this, topicId) == null) {
            this.mTopicId = topicId;
        }
    }

    public String getQuoteContent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47200, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.quoteContent;
    }

    public void setQuoteContent(String quoteContent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47230, this, quoteContent) == null) {
            this.quoteContent = quoteContent;
        }
    }

    public int getPosition() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47201, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.position;
    }

    public void setPosition(int position) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(47223, this, position) == null) {
            this.position = position;
        }
    }

    public void setSupportCount(int supportCount) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(47222, this, supportCount) == null) {
            this.supportCount = supportCount;
        }
    }

    // Counts above 9999 are shown in units of ten thousand with one decimal, followed by the given suffix.
    public String formatReplyCount(String replyStr) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(47236, this, replyStr);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Example: 12345 gives 12345 / 1000.0 = 12.345, plus 0.5 = 12.845, cast to 12, divided by
        // 10.0 = 1.2, so "1.2" plus the suffix; adding 0.5 before the cast rounds to the nearest
        // thousand.
        int i = this.replyCount;
        if (i > 9999) {
            // The double keeps its decimal digit even when whole: 10000 gives 10.5, cast to 10,
            // then 1.0, so the text is "1.0" followed by the suffix.
            return String.valueOf((((int) ((i / 1000.0d) + 0.5d)) / 10.0d) + replyStr);
        }
        // Counts up to 9999, including zero and negatives, come back as plain integer text and the
        // suffix is not added.
        return String.valueOf(this.replyCount);
    }

    public String buildShareUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47191, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Appends thread_id from mTopicId and reply_id from replyId, each with a leading '&', so
        // no '?' is added here; a null field becomes the text "null" through Java string
        // concatenation.
        return this.mShareUrl + "&thread_id=" + this.mTopicId + "&reply_id=" + this.replyId;
    }

    public void setShareUrl(String shareUrl) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47237, this, shareUrl) == null) {
            this.mShareUrl = shareUrl;
        }
    }

    public boolean isVerifiedVType(Comment reply) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Methods taking an object argument pass it through invokeL along with this, so a
            // patch can see the reply being checked.
            InterceptResult result = interceptable.invokeL(47193, this, reply);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Tests the argument's vType through its getter, so a patched getVType is honoured, and
        // never looks at this comment's own mVType. TextUtils.equals tolerates null, so a null
        // vType or a null reply gives false; the answer is stored in verifiedByVType before it is
        // returned.
        if (reply != null && (TextUtils.equals(reply.getVType(), "1") || TextUtils.equals(reply.getVType(), "2") || TextUtils.equals(reply.getVType(), "3") || TextUtils.equals(reply.getVType(), "10"))) {
            this.verifiedByVType = true;
        } else {
            this.verifiedByVType = false;
        }
        return this.verifiedByVType;
    }

    public boolean isVerifiedAuthType(Comment reply) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(47208, this, reply);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Same test as isVerifiedVType applied to the argument's authType with the same four
        // codes, and the answer is cached in verifiedByAuthType.
        if (reply != null && (TextUtils.equals(reply.getAuthType(), "1") || TextUtils.equals(reply.getAuthType(), "2") || TextUtils.equals(reply.getAuthType(), "3") || TextUtils.equals(reply.getAuthType(), "10"))) {
            this.verifiedByAuthType = true;
        } else {
            this.verifiedByAuthType = false;
        }
        return this.verifiedByAuthType;
    }

    /** Set once the comment's row has been counted as shown, so it is logged once. */
    public boolean exposed;

    /**
     * Unlike every other accessor here, isExposed and setExposed read and write the field directly
     * and never consult $ic, so a patch cannot override them.
     */
    public boolean isExposed() {
        return this.exposed;
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }
}

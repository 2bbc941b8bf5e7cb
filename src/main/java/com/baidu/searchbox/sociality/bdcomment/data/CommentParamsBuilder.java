/*
 * Collects the parameters an outside caller supplies for a comment flow: a FragmentActivity given
 * at construction, a set of identifier strings, and a CommentEventListener. Each setter stores one
 * value and returns the builder so calls can be chained, and each getter hands back the stored
 * value; no method validates or combines fields. Every method except the constructor first asks
 * the static interception hook, whose non-null result replaces the method's own work. toString
 * prints all fields for logging.
 */
package com.baidu.searchbox.sociality.bdcomment.data;

import android.support.v4.app.FragmentActivity;

import com.baidu.searchbox.sociality.bdcomment.guide.BaseGuideDialog.CommentEventListener;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 用于外部调用时设置参数信息
 */
public class CommentParamsBuilder {

    /**
     * Static hook shared by all builders; while it is null, every method simply sets or returns
     * its field.
     */
    public static Interceptable $ic;
    public String mType;
    public String guidId;
    public String guidType;
    public String mNid;
    public String mFrom;
    public String followId;
    public String followType;
    public String followSfrom;
    public String followSource;
    public String mTopicId;
    /**
     * The only value supplied at construction; every other field stays null until its setter runs.
     */
    public FragmentActivity ctx;
    /**
     * Holds a CommentEventListener reference, passed through unchanged to whoever calls
     * getUbcData.
     */
    public CommentEventListener ubcData;

    /**
     * Does not consult the hook, so ctx is always assigned here; null is accepted and kept as is.
     */
    public CommentParamsBuilder(FragmentActivity ctx) {
        this.ctx = ctx;
    }

    /**
     * When the hook answers, its object becomes the return value and mType is not assigned, so a
     * chain such as new CommentParamsBuilder(a).setType("x").setNid("y") continues on whatever
     * builder the hook returned. Otherwise the value is stored and this same builder is returned.
     */
    public CommentParamsBuilder setType(String type) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(47276, this, type);
            if (result != null) {
                return (CommentParamsBuilder) result.objValue;
            }
        }
        this.mType = type;
        return this;
    }

    /**
     * Like every setter here, it accepts null and overwrites any earlier value; calling it twice
     * keeps only the second value.
     */
    public CommentParamsBuilder setGuidId(String guidId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(47267, this, guidId);
            if (result != null) {
                return (CommentParamsBuilder) result.objValue;
            }
        }
        this.guidId = guidId;
        return this;
    }

    public CommentParamsBuilder setGuidType(String guidType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(47268, this, guidType);
            if (result != null) {
                return (CommentParamsBuilder) result.objValue;
            }
        }
        this.guidType = guidType;
        return this;
    }

    public CommentParamsBuilder setNid(String nid) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(47269, this, nid);
            if (result != null) {
                return (CommentParamsBuilder) result.objValue;
            }
        }
        this.mNid = nid;
        return this;
    }

    /**
     * mFrom is only stored here and echoed by getFrom and toString; nothing else in this class
     * reads it.
     */
    public CommentParamsBuilder setFrom(String from) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(47270, this, from);
            if (result != null) {
                return (CommentParamsBuilder) result.objValue;
            }
        }
        this.mFrom = from;
        return this;
    }

    public CommentParamsBuilder setFollowId(String followId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(47271, this, followId);
            if (result != null) {
                return (CommentParamsBuilder) result.objValue;
            }
        }
        this.followId = followId;
        return this;
    }

    public CommentParamsBuilder setFollowType(String followType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(47272, this, followType);
            if (result != null) {
                return (CommentParamsBuilder) result.objValue;
            }
        }
        this.followType = followType;
        return this;
    }

    /**
     * These two fields share their names with the ones CommentData.fromBundle fills from "sfrom"
     * and "source", but no method in this class creates or reads a CommentData.
     */
    public CommentParamsBuilder setFollowSfrom(String followSfrom) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(47273, this, followSfrom);
            if (result != null) {
                return (CommentParamsBuilder) result.objValue;
            }
        }
        this.followSfrom = followSfrom;
        return this;
    }

    public CommentParamsBuilder setFollowSource(String followSource) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(47274, this, followSource);
            if (result != null) {
                return (CommentParamsBuilder) result.objValue;
            }
        }
        this.followSource = followSource;
        return this;
    }

    /**
     * Unlike the void setTopicId in CommentDetailData, this one returns the builder so it can sit
     * inside a chain.
     */
    public CommentParamsBuilder setTopicId(String topicId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(47275, this, topicId);
            if (result != null) {
                return (CommentParamsBuilder) result.objValue;
            }
        }
        this.mTopicId = topicId;
        return this;
    }

    /**
     * Stores the listener reference without calling any of its methods.
     */
    public CommentParamsBuilder setUbcData(CommentEventListener ubcData) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(47253, this, ubcData);
            if (result != null) {
                return (CommentParamsBuilder) result.objValue;
            }
        }
        this.ubcData = ubcData;
        return this;
    }

    /**
     * Returns the activity from the constructor; the builder keeps a strong reference to it for as
     * long as the builder itself is reachable.
     */
    public FragmentActivity getCtx() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47254, this);
            if (result != null) {
                return (FragmentActivity) result.objValue;
            }
        }
        return ctx;
    }

    /**
     * Getters return null for any field whose setter was never called or was called with null, so
     * callers reading optional fields should expect null.
     */
    public String getType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47265, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mType;
    }

    public String getGuidId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47255, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return guidId;
    }

    public String getGuidType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47256, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return guidType;
    }

    public String getNid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47263, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mNid;
    }

    public String getFrom() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47262, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mFrom;
    }

    public String getFollowId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47257, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return followId;
    }

    public String getFollowType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47258, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return followType;
    }

    public String getFollowSfrom() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47259, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return followSfrom;
    }

    public String getFollowSource() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47260, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return followSource;
    }

    public String getTopicId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47264, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mTopicId;
    }

    /**
     * Hook results are cast to the return type, so a hook returning an object of another type
     * causes a ClassCastException here.
     */
    public CommentEventListener getUbcData() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47261, this);
            if (result != null) {
                return (CommentEventListener) result.objValue;
            }
        }
        return ubcData;
    }

    /**
     * Concatenation calls toString on ctx and ubcData and prints null for any unset field.
     */
    @Override
    public String toString() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47266, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return "InteractiveGuideInvokeParams{" +
                "mCtx=" + ctx +
                ", mType='" + mType + '\'' +
                ", mGuidId='" + guidId + '\'' +
                ", mGuidType='" + guidType + '\'' +
                ", mNid='" + mNid + '\'' +
                ", mFrom='" + mFrom + '\'' +
                ", mFollowId='" + followId + '\'' +
                ", mFollowType='" + followType + '\'' +
                ", mFollowSfrom='" + followSfrom + '\'' +
                ", mFollowSource='" + followSource + '\'' +
                ", mTopicId='" + mTopicId + '\'' +
                ", mUbcData=" + ubcData +
                '}';
    }
}

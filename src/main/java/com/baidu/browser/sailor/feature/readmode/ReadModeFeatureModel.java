/*
 * Holds the reading-mode state of one page: a detection state, a site category, a position and
 * page count, paused, finished and enabled flags, an error code, an offset, and the page's url,
 * title and extracted content. Each public method first offers the call to the static hook $ic; a
 * non-null result from the hook replaces the method's own work. Otherwise setters store their
 * argument as given, getters return the field, and the is/has predicates compare one field against
 * enum constants. The constructor and reset() set the same defaults, with -1 marking an unset
 * position, page count or error code.
 */
package com.baidu.browser.sailor.feature.readmode;

import android.content.Context;
import android.view.View;

import com.baidu.browser.sailor.platform.featurecenter.FeatureModel;
import com.baidu.browser.sailor.platform.featurecenter.SailorFeature;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ReadModeFeatureModel extends FeatureModel {
    public static final int NEXT_ID;
    public static final int TYPE_ID;
    /**
     * Shared by all instances. While it is null, every method runs its own body; once set, it sees
     * every call first under a fixed per-method key.
     */
    public static Interceptable $ic;
    public String content;
    /**
     * Answered by isDetected, isUndetected, isNotDetectable, isParsingJs and isTagException, each
     * true for exactly one constant.
     */
    public ReadModeDetectState detectState;
    public boolean enabled;
    /**
     * Stays -1 until setErrorCode stores another value; reset() puts -1 back.
     */
    public int errorCode;
    public boolean finished;
    public int offset;
    /**
     * Like position, -1 means no count has been set yet.
     */
    public int pageCount;
    public boolean paused;
    public int position;
    public ReadModeSiteType siteType;
    public String title;
    public String url;

    /**
     * READMODE_NONE is the starting and reset value. isUndetected tests for it, not for
     * READMODE_NOT_DETECT, which isNotDetectable covers.
     */
    public enum ReadModeDetectState {
        READMODE_NONE,
        READMODE_NOT_DETECT,
        READMODE_JS_PARSING,
        READMODE_DETECTED,
        READMODE_TAG_EXCEPTION;

        public static Interceptable $ic;
    }

    /**
     * READMODE_SITE_NONE means no category yet. hasSiteType is true for the other three, and
     * isSpecialSite is true only for the last two.
     */
    public enum ReadModeSiteType {
        READMODE_SITE_NONE,
        READMODE_SITE_NORMAL,
        READMODE_SITE_YISOU_NOVEL,
        READMODE_SITE_SINGLE_VIEW;

        public static Interceptable $ic;
    }

    static {
        // Class.hashCode is an identity hash, so both ids are fixed for a run but can differ
        // between runs. NEXT_ID is one more, in wrapping int arithmetic.
        TYPE_ID = ReadModeFeatureModel.class.hashCode();
        NEXT_ID = TYPE_ID + 1;
    }

    /**
     * url, title and content start null, so getters can return null before the setters run.
     */
    public ReadModeFeatureModel(SailorFeature feature) {
        super(feature);
        this.detectState = ReadModeDetectState.READMODE_NONE;
        this.siteType = ReadModeSiteType.READMODE_SITE_NONE;
        this.position = -1;
        this.pageCount = -1;
        this.finished = false;
        this.paused = false;
        this.enabled = true;
        this.errorCode = -1;
        this.offset = 0;
        this.url = null;
        this.title = null;
        this.content = null;
    }

    /**
     * Gives no view of its own: the result is null unless the hook supplies a View.
     */
    @Override
    public View createView(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(12581, this, context);
            if (invokeL != null) {
                return (View) invokeL.objValue;
            }
        }
        return null;
    }

    public ReadModeDetectState getDetectState() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(12582, this);
            if (invokeV != null) {
                return (ReadModeDetectState) invokeV.objValue;
            }
        }
        return this.detectState;
    }

    public void setPosition(int position) {
        Interceptable interceptable = $ic;
        // Setter pattern used throughout: the field is written only when there is no hook or the
        // hook returns null, so a hook that returns a result cancels the write.
        if (interceptable == null || interceptable.invokeI(12583, this, position) == null) {
            this.position = position;
        }
    }

    public void setSiteType(ReadModeSiteType siteType) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12584, this, siteType) == null) {
            this.siteType = siteType;
        }
    }

    public void setDetectState(ReadModeDetectState readModeDetectState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12585, this, readModeDetectState) == null) {
            this.detectState = readModeDetectState;
        }
    }

    /**
     * Only the exact name "yn.dat" changes anything, setting the novel site type. Null, empty or
     * any other name leaves siteType as it was, including a category set earlier.
     */
    public void setSiteFromName(String urlTypeName) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12586, this, urlTypeName) == null) {
            if (urlTypeName != null && urlTypeName.length() > 0) {
                String readModeRulesName = urlTypeName;
                if (readModeRulesName.equals("yn.dat")) {
                    this.siteType = ReadModeSiteType.READMODE_SITE_YISOU_NOVEL;
                }
            }
        }
    }

    public void setFinished(boolean finish) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(12587, this, finish) == null) {
            this.finished = finish;
        }
    }

    public void setPageCount(int pageCount) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(12588, this, pageCount) == null) {
            this.pageCount = pageCount;
        }
    }

    public void setUrl(String url) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12589, this, url) == null) {
            this.url = url;
        }
    }

    public void setPaused(boolean paused) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(12590, this, paused) == null) {
            this.paused = paused;
        }
    }

    /**
     * For example, READMODE_SITE_NORMAL gives true here but false from isSpecialSite.
     */
    public boolean hasSiteType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(12591, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        if (this.siteType != ReadModeSiteType.READMODE_SITE_NONE) {
            return true;
        }
        return false;
    }

    public void setErrorCode(int errorCode2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(12592, this, errorCode2) == null) {
            this.errorCode = errorCode2;
        }
    }

    public void setTitle(String title2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12593, this, title2) == null) {
            this.title = title2;
        }
    }

    public void setEnabled(boolean enabled2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(12594, this, enabled2) == null) {
            this.enabled = enabled2;
        }
    }

    /**
     * True only for READMODE_SITE_YISOU_NOVEL and READMODE_SITE_SINGLE_VIEW. NONE and NORMAL both
     * count as ordinary.
     */
    public boolean isSpecialSite() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(12595, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        if (this.siteType == ReadModeSiteType.READMODE_SITE_NORMAL || this.siteType == ReadModeSiteType.READMODE_SITE_NONE) {
            return false;
        }
        return true;
    }

    /**
     * Restores the constructor defaults through the setters, so a hook can intercept each field's
     * reset one by one. url and title are not touched and survive a reset; content is cleared.
     */
    public void reset() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(12596, this) == null) {
            setDetectState(ReadModeDetectState.READMODE_NONE);
            setSiteType(ReadModeSiteType.READMODE_SITE_NONE);
            setPosition(-1);
            setPageCount(-1);
            setFinished(false);
            setPaused(false);
            setEnabled(true);
            setErrorCode(-1);
            setOffset(0);
            setContent(null);
        }
    }

    public void setOffset(int offset2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(12597, this, offset2) == null) {
            this.offset = offset2;
        }
    }

    public void setContent(String content2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12598, this, content2) == null) {
            this.content = content2;
        }
    }

    /**
     * Only READMODE_DETECTED counts. JS_PARSING or TAG_EXCEPTION give false here, just as NONE
     * does.
     */
    public boolean isDetected() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(12599, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        if (this.detectState == ReadModeDetectState.READMODE_DETECTED) {
            return true;
        }
        return false;
    }

    /**
     * True only in the initial or reset state. A page already marked READMODE_NOT_DETECT gives
     * false here.
     */
    public boolean isUndetected() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(12600, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        if (this.detectState == ReadModeDetectState.READMODE_NONE) {
            return true;
        }
        return false;
    }

    public boolean isNotDetectable() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(12601, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        if (this.detectState == ReadModeDetectState.READMODE_NOT_DETECT) {
            return true;
        }
        return false;
    }

    public boolean isParsingJs() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(12602, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        if (this.detectState == ReadModeDetectState.READMODE_JS_PARSING) {
            return true;
        }
        return false;
    }

    public boolean isTagException() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(12603, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        if (this.detectState == ReadModeDetectState.READMODE_TAG_EXCEPTION) {
            return true;
        }
        return false;
    }

    public int getPosition() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(12604, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return this.position;
    }

    public int getPageCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(12605, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return this.pageCount;
    }

    /**
     * Without a hook this is just the finished flag. It returns to false only through
     * setFinished(false) or reset().
     */
    public boolean isFinished() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(12606, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        if (this.finished) {
            return true;
        }
        return false;
    }

    public boolean isPaused() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(12607, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return this.paused;
    }

    public boolean isEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(12608, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return this.enabled;
    }

    public int getOffset() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(12609, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return this.offset;
    }

    public String getUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(12610, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return this.url;
    }

    public String getTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(12611, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return this.title;
    }

    /**
     * Null after construction or reset() until setContent stores text. The string is returned as
     * stored, not copied.
     */
    public String getContent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(12612, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return this.content;
    }
}

/*
 * Holds the metadata of one media item: video size, codec ids and names, total, video and audio
 * bit rates, file size, duration, frame rate, audio sample rate, channel count and an optional
 * thumbnail bitmap. The fields are public, so callers can fill them directly, through either
 * constructor, or through the few setters. Every getter and setter first consults the static
 * interceptor $ic. When $ic is set and its call returns a non-null result, a getter returns that
 * result instead of the field, and a setter skips its write. When $ic is null, each accessor is a
 * plain read or write of its field.
 */
package com.baidu.cyberplayer.core;

import android.graphics.Bitmap;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 元数据信息
 */
public class CBMetaData {

    /**
     * One interceptor shared by all instances; while it is null, every accessor below falls
     * through to its own field.
     */
    public static Interceptable $ic;

    public int width;                //视频宽度
    
    public int height;                //视频高度
    
    /**
     * Codec identifiers are stored exactly as supplied; nothing in this class interprets or checks
     * them.
     */
    public int audioCodecId;
    
    public int videoCodecId;
    
    public String extension;
    
    public String longName;
    
    public String acodecName;
    
    public String vcodecName;
    
    /**
     * Units follow the Kb and Us suffixes in the names; the class stores whatever numbers it is
     * given and converts nothing.
     */
    public int totBitRateKb;

    public int fileSizeKb;
    
    /**
     * An int of microseconds holds at most 2,147,483,647, which is about 2,147 seconds.
     */
    public int durationUs;
    
    public String title;
    
    public int vBitRateKb;
    
    public float frameRate;
    
    public int sampleRate;
    
    public int channels;
    
    public int aBitRateKb;
    
    /**
     * Stays null unless setBitmap or a direct assignment fills it; neither constructor sets it.
     */
    public Bitmap bitmap;
        
    /**
     * Leaves every field at its Java default: zero for numbers, null for the strings and the
     * bitmap.
     */
    public CBMetaData() {       
    }

    /**
     * Fills only the size, the codec ids and the extension; names, rates, duration, title and
     * bitmap keep their defaults.
     */
    public CBMetaData(int width, int height, int audioCodecId, int videoCodecId, String extension) {
        this.width = width;
        this.height = height;
        this.audioCodecId = audioCodecId;
        this.videoCodecId = videoCodecId;
        this.extension = extension;
    }

    /**
     * Fills everything except longName, title and bitmap. The totBitrate and fileSize arguments
     * land unchanged in totBitRateKb and fileSizeKb, so callers must already pass values in those
     * units.
     */
    public CBMetaData(int width, int height, int audioCodecId, int videoCodecId, int totBitrate,
            int fileSize, int durationUs, int vBitRateKb,
            float frameRate, int sampleRate, int channels, int aBitRateKb, String extension,
            String acodecName, String vcodecName) {
        this.width = width;
        this.height = height;
        this.audioCodecId = audioCodecId;
        this.videoCodecId = videoCodecId;
        this.extension = extension;
        this.vcodecName = vcodecName;
        this.acodecName = acodecName;
        
        this.totBitRateKb = totBitrate;
        this.fileSizeKb = fileSize;
        this.durationUs = durationUs;
        this.vBitRateKb = vBitRateKb;
        this.frameRate = frameRate;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.aBitRateKb = aBitRateKb;
    }
    
    /**
     * 设置视频宽度
     */
    public void setWidth(int width) {
        // Setter protocol: a non-null interceptor result means the call was handled elsewhere, so
        // the field keeps its old value.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(15623, this, width) != null) {
            return;
        }
        this.width = width;
    }

    /**
     * 获取视频宽度
     */
    public int getWidth() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Getter protocol: only this is passed; a non-null result supplies the value from its
            // intValue, and the field is not read at all.
            InterceptResult result = interceptable.invokeV(15617, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return width;
    }

    /**
     * 设置视频高度
     */
    public void setHeight(int height) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(15621, this, height) != null) {
            return;
        }
        this.height = height;
    }

    /**
     * 获取视频高度
     */
    public int getHeight() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15609, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return height;
    }
    
    public void setAudioCodecID(int id) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(15618, this, id) != null) {
            return;
        }
        this.audioCodecId = id;
    }
    
    public int getAudioCodecID() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15602, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return audioCodecId;
    }
    
    public void setVideoCodecID(int id) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(15622, this, id) != null) {
            return;
        }
        this.videoCodecId = id;
    }
    
    public int getVideoCodecID() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15616, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return videoCodecId;      
    }

    public void setExtension(String extension) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(15620, this, extension) != null) {
            return;
        }
        this.extension = extension;
    }

    public String getExtension() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15606, this);
            if (result != null) {
                // Object-typed getters cast objValue, so an interceptor result holding anything
                // other than a String here, or a Bitmap in getBitmap, throws ClassCastException.
                return (String) result.objValue;
            }
        }
        return extension;
    }
    
    /**
     * No setter or constructor fills longName, so it is non-null only after a direct assignment to
     * the public field.
     */
    public String getLongName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15610, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return longName;
    }
    
    public String getAcodecName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15601, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return acodecName;
    }
    
    public String getVcodecName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15615, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return vcodecName;
    }
    
    public int getTotBitRateKb() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15613, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return totBitRateKb;
    }
    
    public int getFileSizeKb() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15607, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return fileSizeKb;
    }
    
    public int getDurationUs() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15605, this);
            if (result != null) {
                return result.intValue;
            }
        }
	    return durationUs;
    }
    
    /**
     * Like longName, title has no setter and is set by no constructor; only a direct field
     * assignment gives it a value.
     */
    public String getTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15612, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
	    return title;
    }
    
    public int getVBitRateKb() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15614, this);
            if (result != null) {
                return result.intValue;
            }
        }
	    return vBitRateKb;
    }
    
    /**
     * Reads floatValue of the result, unlike the int getters, which read intValue.
     */
    public float getFrameRate() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15608, this);
            if (result != null) {
                return result.floatValue;
            }
        }
	    return frameRate;
    }
    
    public int getSampleRate() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15611, this);
            if (result != null) {
                return result.intValue;
            }
        }
	    return sampleRate;
    }
    
    public int getChannels() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15604, this);
            if (result != null) {
                return result.intValue;
            }
        }
	    return channels;
    }
    
    public int getABitRateKb() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15600, this);
            if (result != null) {
                return result.intValue;
            }
        }
	    return aBitRateKb;
    }

    /**
     * 设置视频缩略图
     */
    public void setBitmap(Bitmap value) {
        // Keeps the caller's Bitmap reference itself, so recycling that bitmap elsewhere also
        // affects what getBitmap later returns.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(15619, this, value) != null) {
            return;
        }
        this.bitmap = value;
    }

    /**
     * 获取视频缩略图
     */
    public Bitmap getBitmap() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15603, this);
            if (result != null) {
                return (Bitmap) result.objValue;
            }
        }
        return bitmap;
    }
}

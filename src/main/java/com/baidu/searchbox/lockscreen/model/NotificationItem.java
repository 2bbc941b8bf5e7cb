/*
 * Carries the displayable parts of a notification (texts, icons, tap intent and identity fields)
 * and lets them be passed as a Parcelable. Every accessor consults the static hook before touching
 * its field, so a hook can replace reads and skip writes. The fields are also public and can be
 * set directly, which bypasses the hook. writeToParcel and the Parcel constructor serialize eleven
 * fields in one fixed order, and CREATOR is what Android uses to rebuild instances from that
 * stream.
 */
package com.baidu.searchbox.lockscreen.model;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.searchbox.NoProGuard;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class NotificationItem implements Parcelable, NoProGuard {

    // Titan hotfix hook; a non-null result replaces the method's own work.
    public static Interceptable $ic;

    public String contentTitle;

    public String contentText;

    /**
     * Held as a string, not a numeric timestamp, and parceled with writeString.
     */
    public String when;

    public String subText;

    /**
     * An int, so it is 0 until set. It is written with writeInt.
     */
    public int smallIcon;

    /**
     * Written as a nested Parcelable and may be null.
     */
    public Bitmap largeIcon;

    /**
     * Also written as a nested Parcelable and may be null.
     */
    public PendingIntent contentIntent;

    public String packageName;

    public String key;

    public String tag;

    public int id;

    /**
     * While a hook returns a non-null result, the getter returns the hook's value, so reading the
     * public field directly can disagree with what this returns.
     */
    public int getId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(29564, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return id;
    }

    public void setId(int id) {
        Interceptable interceptable = $ic;
        // A non-null hook result returns before the assignment, leaving the old id in place. Every
        // setter below follows the same pattern.
        if (interceptable != null && interceptable.invokeI(29575, this, id) != null) {
            return;
        }
        this.id = id;
    }

    public String getContentTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(29563, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return contentTitle;
    }

    /**
     * The parameter names of this and the other text setters carry an m prefix, but each one
     * simply assigns its field.
     */
    public void setContentTitle(String mContentTitle) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29574, this, mContentTitle) != null) {
            return;
        }
        this.contentTitle = mContentTitle;
    }

    public String getContentText() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(29562, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return contentText;
    }

    public void setContentText(String mContentText) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29573, this, mContentText) != null) {
            return;
        }
        this.contentText = mContentText;
    }

    public String getSubText() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(29569, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return subText;
    }

    public void setSubText(String mSubText) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29580, this, mSubText) != null) {
            return;
        }
        this.subText = mSubText;
    }

    public int getSmallIcon() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(29568, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return smallIcon;
    }

    /**
     * Takes an int, so there is no null case; 0 is stored as given.
     */
    public void setSmallIcon(int mSmallIcon) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(29579, this, mSmallIcon) != null) {
            return;
        }
        this.smallIcon = mSmallIcon;
    }

    public Bitmap getLargeIcon() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(29566, this);
            if (result != null) {
                return (Bitmap) result.objValue;
            }
        }
        return largeIcon;
    }

    /**
     * A null bitmap is accepted and later parcels as null.
     */
    public void setLargeIcon(Bitmap mLargeIcon) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29577, this, mLargeIcon) != null) {
            return;
        }
        this.largeIcon = mLargeIcon;
    }

    public PendingIntent getContentIntent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(29561, this);
            if (result != null) {
                return (PendingIntent) result.objValue;
            }
        }
        return contentIntent;
    }

    /**
     * A null intent is accepted and later parcels as null.
     */
    public void setContentIntent(PendingIntent contentIntent) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29572, this, contentIntent) != null) {
            return;
        }
        this.contentIntent = contentIntent;
    }

    public String getPackageName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(29567, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return packageName;
    }

    public void setPackageName(String mPackageName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29578, this, mPackageName) != null) {
            return;
        }
        this.packageName = mPackageName;
    }

    public String getWhen() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(29571, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return when;
    }

    public void setWhen(String when) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29582, this, when) != null) {
            return;
        }
        this.when = when;
    }

    public String getKey() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(29565, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return key;
    }

    /**
     * Stores the key unchanged. Neither it nor tag nor id is validated.
     */
    public void setKey(String key) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29576, this, key) != null) {
            return;
        }
        this.key = key;
    }

    public String getTag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(29570, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return tag;
    }

    public void setTag(String mTag) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29581, this, mTag) != null) {
            return;
        }
        this.tag = mTag;
    }

    @Override
    public int describeContents() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(29560, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // 0 declares no special contents such as file descriptors in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(29583, this, dest, flags) != null) {
            return;
        }
        // Write order is contentTitle, contentText, when, subText, smallIcon, largeIcon,
        // contentIntent, packageName, key, tag, id. The Parcel constructor reads back in exactly
        // this order, so inserting or swapping a field on one side only shifts every later field.
        dest.writeString(this.contentTitle);
        dest.writeString(this.contentText);
        dest.writeString(this.when);
        dest.writeString(this.subText);
        dest.writeInt(this.smallIcon);
        // writeParcelable records the object's class name first and writes a null marker for null,
        // so a missing icon or intent comes back as null.
        dest.writeParcelable(this.largeIcon, flags);
        dest.writeParcelable(this.contentIntent, flags);
        dest.writeString(this.packageName);
        dest.writeString(this.key);
        dest.writeString(this.tag);
        dest.writeInt(this.id);
    }

    /**
     * No-argument constructor for building an item field by field through the setters or public
     * fields.
     */
    public NotificationItem() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. Unlike the accessors, it does
     * not consult the hook.
     */
    protected NotificationItem(Parcel in) {
        this.contentTitle = in.readString();
        this.contentText = in.readString();
        this.when = in.readString();
        this.subText = in.readString();
        this.smallIcon = in.readInt();
        // The Bitmap and PendingIntent class loaders let readParcelable resolve the class names
        // that writeParcelable recorded.
        this.largeIcon = in.readParcelable(Bitmap.class.getClassLoader());
        this.contentIntent = in.readParcelable(PendingIntent.class.getClassLoader());
        this.packageName = in.readString();
        this.key = in.readString();
        this.tag = in.readString();
        this.id = in.readInt();
    }

    /**
     * Android's parceling finds this creator through the public static field named CREATOR.
     * Renaming the field or making it non-static would stop parcels from being turned back into
     * items.
     */
    public static final Parcelable.Creator<NotificationItem> CREATOR = new NotificationItemCreator();
}

/*
 * Holds one picture album's settings, built by fluent setters that each return this so calls can
 * be chained. The four show flags are stored both as booleans and as bits in mFlags: 1 for title,
 * 2 for index, 4 for source and 8 for description. Each show setter updates the boolean and its
 * bit together. The three list setters also choose the mode: setImages and setUrls switch to URL
 * mode, and setItems switches back to default mode, so the last of them called decides the mode.
 * Every accessor first asks the static $ic interceptor and returns its value when that is
 * non-null.
 */
package com.baidu.searchbox.discovery.picture.utils;

import com.baidu.searchbox.discovery.picture.proto.PictureProtos;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public class PictureAlbumData {
    public static Interceptable $ic;
    public List<ShareInfo> images;
    public List<PictureProtos.PictureInfo> items;
    public PictureAlbumLoader loader;
    /**
     * Bit set mirroring the show booleans (1 title, 2 index, 4 source, 8 desc), kept in step only
     * when the setters are used rather than direct field writes.
     */
    public int mFlags;
    public int mIndex;
    public String mSource;
    /**
     * Stays null until setPositions is called, so readers must handle null as well as an empty
     * list.
     */
    public ArrayList<Integer> positions;
    public boolean showDesc;
    public boolean showIndex;
    public boolean showSource;
    public boolean showTitle;
    public String slog;
    public String title;
    public List<String> urls;
    /**
     * The list setters keep defaultMode and urlMode opposite to each other; the constructor starts
     * in default mode.
     */
    public boolean defaultMode;
    public String head;
    public boolean urlMode;

    public PictureAlbumData() {
        this.mIndex = 0;
        this.showTitle = true;
        this.showIndex = true;
        this.showSource = true;
        this.showDesc = true;
        this.defaultMode = true;
        this.urlMode = false;
        // 15 is 1|2|4|8, so all four show bits are on, matching the four booleans set to true
        // above.
        this.mFlags = 15;
        // Same fallback the parser uses when the JSON has no source.
        this.mSource = "unknown";
        this.head = "1";
        this.slog = "";
    }

    public ArrayList<Integer> getPositions() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(5546, this)) == null) {
            return this.positions;
        }
        return (ArrayList) invokeV.objValue;
    }

    public PictureAlbumData setPositions(ArrayList<Integer> arrayList) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(5567, this, arrayList)) == null) {
            // Stores the caller's list reference, so later changes the caller makes to that list
            // are seen here.
            this.positions = arrayList;
            return this;
        }
        return (PictureAlbumData) invokeL.objValue;
    }

    public int getIndex() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(5559, this)) == null) {
            return this.mIndex;
        }
        return invokeV.intValue;
    }

    public List<String> getUrls() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(5547, this)) == null) {
            return this.urls;
        }
        return (List) invokeV.objValue;
    }

    public boolean getDefaultMode() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(5548, this)) == null) {
            return this.defaultMode;
        }
        return invokeV.booleanValue;
    }

    public boolean getUrlMode() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(5549, this)) == null) {
            return this.urlMode;
        }
        return invokeV.booleanValue;
    }

    public int getFlags() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(5558, this)) == null) {
            return this.mFlags;
        }
        return invokeV.intValue;
    }

    /**
     * No range check; the value is stored as given, including negative numbers.
     */
    public PictureAlbumData setIndex(int i) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeI = interceptable.invokeI(5562, this, i)) == null) {
            this.mIndex = i;
            return this;
        }
        return (PictureAlbumData) invokeI.objValue;
    }

    public PictureAlbumData setShowTitle(boolean z) {
        InterceptResult invokeZ;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeZ = interceptable.invokeZ(5554, this, z)) == null) {
            this.showTitle = z;
            if (this.showTitle) {
                // Sets bit 1 to turn the title on; -2 is ~1 and clears only that bit, so 15
                // becomes 14.
                this.mFlags |= 1;
            } else {
                this.mFlags &= -2;
            }
            return this;
        }
        return (PictureAlbumData) invokeZ.objValue;
    }

    public PictureAlbumData setShowIndex(boolean z) {
        InterceptResult invokeZ;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeZ = interceptable.invokeZ(5555, this, z)) == null) {
            this.showIndex = z;
            if (this.showIndex) {
                this.mFlags |= 2;
            } else {
                // -3 is ~2 and clears only the index bit, so 15 becomes 13.
                this.mFlags &= -3;
            }
            return this;
        }
        return (PictureAlbumData) invokeZ.objValue;
    }

    public PictureAlbumData setShowSource(boolean z) {
        InterceptResult invokeZ;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeZ = interceptable.invokeZ(5556, this, z)) == null) {
            this.showSource = z;
            if (this.showSource) {
                this.mFlags |= 4;
            } else {
                // -5 is ~4 and clears only the source bit, so 15 becomes 11.
                this.mFlags &= -5;
            }
            return this;
        }
        return (PictureAlbumData) invokeZ.objValue;
    }

    public PictureAlbumData setShowDesc(boolean z) {
        InterceptResult invokeZ;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeZ = interceptable.invokeZ(5557, this, z)) == null) {
            this.showDesc = z;
            if (this.showDesc) {
                this.mFlags |= 8;
            } else {
                // -9 is ~8 and clears only the description bit, so 15 becomes 7; the parser relies
                // on this when it hides descriptions.
                this.mFlags &= -9;
            }
            return this;
        }
        return (PictureAlbumData) invokeZ.objValue;
    }

    /**
     * The title affects only this field; the title bit in mFlags is set by setShowTitle alone.
     */
    public PictureAlbumData setTitle(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(5563, this, str)) == null) {
            this.title = str;
            return this;
        }
        return (PictureAlbumData) invokeL.objValue;
    }

    public List<ShareInfo> getImages() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(5544, this)) == null) {
            return this.images;
        }
        return (List) invokeV.objValue;
    }

    public PictureAlbumData setImages(List<ShareInfo> list) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(5551, this, list)) == null) {
            // Switches to URL mode without clearing urls or items, so lists set earlier stay in
            // their fields.
            this.defaultMode = false;
            this.urlMode = true;
            this.images = list;
            return this;
        }
        return (PictureAlbumData) invokeL.objValue;
    }

    public PictureAlbumData setItems(List<PictureProtos.PictureInfo> list) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(5552, this, list)) == null) {
            // Switches back to default mode; any images or urls set earlier are kept but no longer
            // selected by the mode flags.
            this.defaultMode = true;
            this.urlMode = false;
            this.items = list;
            return this;
        }
        return (PictureAlbumData) invokeL.objValue;
    }

    public PictureAlbumData setUrls(List<String> list) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(5553, this, list)) == null) {
            // Same mode switch as setImages, so a caller setting both images and urls ends in URL
            // mode either way.
            this.defaultMode = false;
            this.urlMode = true;
            this.urls = list;
            return this;
        }
        return (PictureAlbumData) invokeL.objValue;
    }

    public PictureAlbumData setLoader(PictureAlbumLoader pictureAlbumLoader) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(5550, this, pictureAlbumLoader)) == null) {
            this.loader = pictureAlbumLoader;
            return this;
        }
        return (PictureAlbumData) invokeL.objValue;
    }

    public String getSource() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(5561, this)) == null) {
            return this.mSource;
        }
        return (String) invokeV.objValue;
    }

    public String getHead() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(5545, this)) == null) {
            return this.head;
        }
        return (String) invokeV.objValue;
    }

    public PictureAlbumData setSource(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(5564, this, str)) == null) {
            this.mSource = str;
            return this;
        }
        return (PictureAlbumData) invokeL.objValue;
    }

    public PictureAlbumData setHead(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(5565, this, str)) == null) {
            this.head = str;
            return this;
        }
        return (PictureAlbumData) invokeL.objValue;
    }

    public String getSlog() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(5560, this)) == null) {
            return this.slog;
        }
        return (String) invokeV.objValue;
    }

    public PictureAlbumData setSlog(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(5566, this, str)) == null) {
            this.slog = str;
            return this;
        }
        return (PictureAlbumData) invokeL.objValue;
    }
}

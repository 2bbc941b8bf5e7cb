/*
 * Describes one page of music results as parsed by Gson, with nested types for each track and its
 * albums. Paging counters arrive as strings. Most track attributes are strings or string lists,
 * and several are mapped from snake_case keys through @SerializedName. MusicConverter reads a
 * track's id, name, duration, head image, first singer, first lyricist and first album to build a
 * Song. Every accessor in the three classes first defers to its own class's static $ic hook. It
 * uses the field only when that hook is unset or yields null.
 */
package com.baidu.searchbox.echoshow.dueros.dcsmanager.music;

import com.baidu.searchbox.NoProGuard;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MusicList implements NoProGuard {
    /**
     * Hook for MusicList accessors only. Music and AlbumInfo each have their own, so setting one
     * leaves the others unaffected.
     */
    public static Interceptable $ic;
    /**
     * Tracks on this page. It is null when the reply has no list key and may also be empty.
     */
    public List<Music> list;
    /**
     * Page number kept as the string received. Callers that need arithmetic have to parse it
     * themselves.
     */
    public String page;
    /**
     * Gson fills this from total_nums rather than the field name. Like the other counters, it
     * stays a string.
     */
    @SerializedName("total_nums")
    public String totalNums;
    /**
     * Filled from total_page. An absent key leaves it null rather than zero.
     */
    @SerializedName("total_page")
    public String totalPage;

    public String getPage() {
        Interceptable interceptable = $ic;
        // With a hook set, a non-null InterceptResult short-circuits the getter. Its objValue,
        // cast to String, is returned instead of page.
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(33187, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return page;
    }

    public void setPage(String page) {
        Interceptable interceptable = $ic;
        // A non-null invokeL result means the hook took the call, so page stays unchanged. The ||
        // skips calling the hook at all when none is set.
        if (interceptable == null || interceptable.invokeL(33191, this, page) == null) {
            this.page = page;
        }
    }

    /**
     * Same hook-then-field order as getPage. A missing total_page key yields null here, not "0".
     */
    public String getTotalPage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(33189, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(33193, this, totalPage) == null) {
            this.totalPage = totalPage;
        }
    }

    public String getTotalNums() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(33188, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return totalNums;
    }

    public void setTotalNums(String totalNums) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(33192, this, totalNums) == null) {
            this.totalNums = totalNums;
        }
    }

    public List<Music> getList() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(33186, this);
            if (result != null) {
                // objValue is cast to raw List, so element types are not checked here. A wrong
                // element type fails only when an element is later read as Music.
                return (List) result.objValue;
            }
        }
        // The field itself is returned, so changes made through this reference change this page's
        // list.
        return list;
    }

    public void setList(List<Music> list) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(33190, this, list) == null) {
            // Stores the caller's list reference itself, not a copy.
            this.list = list;
        }
    }

    /**
     * One track entry. Duration is a string that MusicConverter parses to an int. The list fields
     * can hold several names, and only some of them reach a Song.
     */
    public static class Music implements NoProGuard {
        /**
         * Hook for Music accessors, separate from MusicList.$ic and AlbumInfo.$ic.
         */
        public static Interceptable $ic;
        /**
         * Albums from album_info. Only the first entry feeds the Song's album id, name and image
         * link.
         */
        @SerializedName("album_info")
        public List<AlbumInfo> albumInfo;
        public List<String> composer;
        /**
         * Digits held as a string. MusicConverter skips it when empty and otherwise parses it, so
         * "180" gives 180.
         */
        public String duration;
        @SerializedName("from_site")
        public String fromSite;
        public List<String> genre;
        @SerializedName("head_image_url")
        public String headImageUrl;
        public String hot;
        public String id;
        /**
         * Kept as the raw string from is_need_pay_listen. Nothing here converts it to a boolean.
         */
        @SerializedName("is_need_pay_listen")
        public String isNeedPayListen;
        public String language;
        /**
         * MusicConverter copies only the first entry, into the Song's lyricLink.
         */
        public List<String> lyricist;
        public String name;
        @SerializedName("publish_company")
        public String publishCompany;
        @SerializedName("publish_time")
        public String publishTime;
        @SerializedName("same_name_url")
        public String sameNameUrl;
        public String score;
        /**
         * From singer_name. The first name becomes the Song's mArtistName, and any further names
         * are dropped.
         */
        @SerializedName("singer_name")
        public List<String> singerName;
        public List<String> tag;
        public String url;

        public String getId() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(33154, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            // Copied as is into the Song's songId, with no parsing.
            return id;
        }

        public void setId(String id) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(33173, this, id) == null) {
                this.id = id;
            }
        }

        /**
         * MusicConverter calls this once for the emptiness check and again to parse. With a hook
         * set, both calls go through it.
         */
        public String getDuration() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(33149, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return duration;
        }

        public void setDuration(String duration) {
            Interceptable interceptable = $ic;
            // Stores the string without validation. A non-numeric value is only rejected later,
            // when MusicConverter's parseInt throws.
            if (interceptable == null || interceptable.invokeL(33168, this, duration) == null) {
                this.duration = duration;
            }
        }

        public String getName() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(33158, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return name;
        }

        public void setName(String name) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(33177, this, name) == null) {
                this.name = name;
            }
        }

        /**
         * MusicConverter calls this up to three times per conversion: null check, size check, then
         * get(0). Each call passes through the hook, so a hook should return the same list every
         * time to keep the checks consistent.
         */
        public List<String> getSingerName() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(33163, this);
                if (result != null) {
                    return (List) result.objValue;
                }
            }
            return singerName;
        }

        public void setSingerName(List<String> singerName) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(33182, this, singerName) == null) {
                this.singerName = singerName;
            }
        }

        /**
         * None of genre, tag, language, composer, url, sameNameUrl, score, publishTime,
         * publishCompany, isNeedPayListen, hot or fromSite is read by MusicConverter.
         */
        public List<String> getGenre() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(33151, this);
                if (result != null) {
                    return (List) result.objValue;
                }
            }
            return genre;
        }

        public void setGenre(List<String> genre) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(33170, this, genre) == null) {
                this.genre = genre;
            }
        }

        public List<String> getTag() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(33164, this);
                if (result != null) {
                    return (List) result.objValue;
                }
            }
            return tag;
        }

        public void setTag(List<String> tag) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(33183, this, tag) == null) {
                this.tag = tag;
            }
        }

        public String getLanguage() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(33156, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return language;
        }

        public void setLanguage(String language) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(33175, this, language) == null) {
                this.language = language;
            }
        }

        public List<String> getComposer() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(33148, this);
                if (result != null) {
                    return (List) result.objValue;
                }
            }
            return composer;
        }

        public void setComposer(List<String> composer) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(33167, this, composer) == null) {
                this.composer = composer;
            }
        }

        /**
         * Like getSingerName, this is read up to three times per conversion. A hook returning
         * different lists across those calls could pass the size check and then fail on get(0).
         */
        public List<String> getLyricist() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(33157, this);
                if (result != null) {
                    return (List) result.objValue;
                }
            }
            return lyricist;
        }

        public void setLyricist(List<String> lyricist) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(33176, this, lyricist) == null) {
                this.lyricist = lyricist;
            }
        }

        /**
         * Returns the track's own url field. This is separate from the stream url that
         * MusicConverter takes from MusicItemResponse.
         */
        public String getUrl() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(33165, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return url;
        }

        public void setUrl(String url) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(33184, this, url) == null) {
                this.url = url;
            }
        }

        public String getSameNameUrl() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(33161, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return sameNameUrl;
        }

        public void setSameNameUrl(String sameNameUrl) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(33180, this, sameNameUrl) == null) {
                this.sameNameUrl = sameNameUrl;
            }
        }

        /**
         * MusicConverter uses this for singerImageLink. The album image instead comes from the
         * first AlbumInfo's albumUrl.
         */
        public String getHeadImageUrl() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(33152, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(33171, this, headImageUrl) == null) {
                this.headImageUrl = headImageUrl;
            }
        }

        public String getScore() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(33162, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return score;
        }

        public void setScore(String score) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(33181, this, score) == null) {
                this.score = score;
            }
        }

        public String getPublishTime() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(33160, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(33179, this, publishTime) == null) {
                this.publishTime = publishTime;
            }
        }

        public String getPublishCompany() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(33159, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return publishCompany;
        }

        public void setPublishCompany(String publishCompany) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(33178, this, publishCompany) == null) {
                this.publishCompany = publishCompany;
            }
        }

        public String getIsNeedPayListen() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(33155, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return isNeedPayListen;
        }

        public void setIsNeedPayListen(String isNeedPayListen) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(33174, this, isNeedPayListen) == null) {
                this.isNeedPayListen = isNeedPayListen;
            }
        }

        public String getHot() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(33153, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return hot;
        }

        public void setHot(String hot) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(33172, this, hot) == null) {
                this.hot = hot;
            }
        }

        public String getFromSite() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(33150, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return fromSite;
        }

        public void setFromSite(String fromSite) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(33169, this, fromSite) == null) {
                this.fromSite = fromSite;
            }
        }

        /**
         * MusicConverter calls this once and keeps the list in a local. Unlike getSingerName and
         * getLyricist, the hook is consulted a single time per conversion.
         */
        public List<AlbumInfo> getAlbumInfo() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(33147, this);
                if (result != null) {
                    return (List) result.objValue;
                }
            }
            return albumInfo;
        }

        public void setAlbumInfo(List<AlbumInfo> albumInfo) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(33166, this, albumInfo) == null) {
                this.albumInfo = albumInfo;
            }
        }

        /**
         * One album a track belongs to. All four values are strings filled from snake_case keys.
         */
        public static class AlbumInfo implements NoProGuard {
            /**
             * Hook for AlbumInfo accessors alone.
             */
            public static Interceptable $ic;
            @SerializedName("album_id")
            public String albumId;
            @SerializedName("album_name")
            public String albumName;
            @SerializedName("album_url")
            public String albumUrl;
            /**
             * Raw string from album_url_md5, held as given. Nothing here computes it or checks it
             * against albumUrl.
             */
            @SerializedName("album_url_md5")
            public String albumUrlMd5;

            public String getAlbumId() {
                Interceptable interceptable = $ic;
                if (interceptable != null) {
                    // A non-null hook result takes precedence over the stored albumId.
                    InterceptResult result = interceptable.invokeV(33138, this);
                    if (result != null) {
                        return (String) result.objValue;
                    }
                }
                return albumId;
            }

            public void setAlbumId(String albumId) {
                Interceptable interceptable = $ic;
                if (interceptable == null || interceptable.invokeL(33142, this, albumId) == null) {
                    this.albumId = albumId;
                }
            }

            public String getAlbumName() {
                Interceptable interceptable = $ic;
                if (interceptable != null) {
                    InterceptResult result = interceptable.invokeV(33139, this);
                    if (result != null) {
                        return (String) result.objValue;
                    }
                }
                return albumName;
            }

            public void setAlbumName(String albumName) {
                Interceptable interceptable = $ic;
                if (interceptable == null || interceptable.invokeL(33143, this, albumName) == null) {
                    this.albumName = albumName;
                }
            }

            /**
             * For the first album, this becomes the Song's mAlbumImageLink.
             */
            public String getAlbumUrl() {
                Interceptable interceptable = $ic;
                if (interceptable != null) {
                    InterceptResult result = interceptable.invokeV(33140, this);
                    if (result != null) {
                        return (String) result.objValue;
                    }
                }
                return albumUrl;
            }

            public void setAlbumUrl(String albumUrl) {
                Interceptable interceptable = $ic;
                if (interceptable == null || interceptable.invokeL(33144, this, albumUrl) == null) {
                    this.albumUrl = albumUrl;
                }
            }

            public String getAlbumUrlMd5() {
                Interceptable interceptable = $ic;
                if (interceptable != null) {
                    InterceptResult result = interceptable.invokeV(33141, this);
                    if (result != null) {
                        return (String) result.objValue;
                    }
                }
                return albumUrlMd5;
            }

            public void setAlbumUrlMd5(String albumUrlMd5) {
                Interceptable interceptable = $ic;
                // A non-null hook result leaves albumUrlMd5 unchanged.
                if (interceptable == null || interceptable.invokeL(33145, this, albumUrlMd5) == null) {
                    this.albumUrlMd5 = albumUrlMd5;
                }
            }
        }
    }
}

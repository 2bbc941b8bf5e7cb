/*
 * Plain data holder for a follow tab: a top-level record with an error number, a timestamp and
 * four optional sections, each a nested static class whose lists hold row records. Every accessor
 * first reads its own class's static Interceptable hook. When that hook is set and returns a
 * non-null result for the accessor's integer id, a getter returns the hook's value and a setter
 * skips its write. Otherwise the plain field is read or written. All fields are public, so code
 * that touches them directly bypasses the hooks, and nothing is validated, copied or defaulted, so
 * any section or list may be null.
 */
package com.baidu.searchbox.follow.followtab;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

/**
 * Top-level container whose accessors consult only FollowTabData.$ic. Sections are stored by
 * reference, so later changes to a section object show through the matching getter without calling
 * the setter again.
 */
public class FollowTabData {
    /**
     * One hook is shared by every FollowTabData instance. Each nested class has its own $ic, so
     * setting this one does not affect the nested types.
     */
    public static Interceptable $ic;
    public FollowFeedGroup feedGroup;
    public FollowItemGroup itemGroup;
    public FollowBriefSection briefSection;
    public FollowGroup followGroup;
    /**
     * Has a setter but no getter in this class, so readers use the public field directly; it stays
     * 0 until something sets it.
     */
    public int errno;
    /**
     * Also has no getter here. The setter passes it to the hook through invokeCommon, not a typed
     * single-value invoke, because it is a long.
     */
    public long timestamp;

    public void setErrno(int errno) {
        // Reading $ic into a local once means the null check and the invoke use the same hook
        // reference, even if another thread reassigns the static field between them.
        Interceptable interceptable = $ic;
        // Short-circuit order matters: invokeI runs only when a hook exists, and any non-null
        // return means the hook took over the call, so errno keeps its old value. For example, a
        // hook that answers id 17621 with a result leaves errno unchanged.
        if (interceptable == null || interceptable.invokeI(17621, this, errno) == null) {
            this.errno = errno;
        }
    }

    public void setTimestamp(long timestamp) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // a long argument takes two slots in the common invoke
            Object[] os = new Object[2];
            // Autoboxing stores a Long here, so a hook reading the argument must unbox it from
            // os[0].
            os[0] = timestamp;
            // Any non-null return, whatever it holds, cancels the assignment below, just as in the
            // single-argument setters.
            if (interceptable.invokeCommon(17622, this, os) != null) {
                return;
            }
        }
        this.timestamp = timestamp;
    }

    public void setFeedGroup(FollowFeedGroup feedGroup) {
        Interceptable interceptable = $ic;
        // A null feedGroup is stored as given; nothing here rejects or replaces it, so
        // getFeedGroup may then return null.
        if (interceptable == null || interceptable.invokeL(17615, this, feedGroup) == null) {
            this.feedGroup = feedGroup;
        }
    }

    public FollowFeedGroup getFeedGroup() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Only a non-null InterceptResult overrides the field. A null from invokeV falls
            // through to the stored value.
            InterceptResult result = interceptable.invokeV(17617, this);
            if (result != null) {
                // The cast throws ClassCastException if a hook puts another type in objValue. A
                // null objValue inside a non-null result is returned as null, not replaced by the
                // field.
                return (FollowFeedGroup) result.objValue;
            }
        }
        // Returns the stored reference itself, so callers can change the group in place.
        return feedGroup;
    }

    public void setItemGroup(FollowItemGroup itemGroup) {
        Interceptable interceptable = $ic;
        // Same override rule as setFeedGroup, but checked against id 17616 on FollowTabData.$ic.
        if (interceptable == null || interceptable.invokeL(17616, this, itemGroup) == null) {
            this.itemGroup = itemGroup;
        }
    }

    public FollowItemGroup getItemGroup() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The item group's own hook, FollowItemGroup.$ic, is not consulted here; only the
            // outer hook can change what this getter returns.
            InterceptResult result = interceptable.invokeV(17618, this);
            if (result != null) {
                return (FollowItemGroup) result.objValue;
            }
        }
        return itemGroup;
    }

    public void setBriefSection(FollowBriefSection briefSection) {
        Interceptable interceptable = $ic;
        // The brief section has no accessors of its own, so this setter and getBriefSection are
        // the only hooked paths to it.
        if (interceptable == null || interceptable.invokeL(17614, this, briefSection) == null) {
            this.briefSection = briefSection;
        }
    }

    public FollowGroup getFollowGroup() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A hook result wins over the field, even if followGroup was set moments earlier
            // through setFollowGroup.
            InterceptResult result = interceptable.invokeV(17619, this);
            if (result != null) {
                return (FollowGroup) result.objValue;
            }
        }
        return followGroup;
    }

    public void setFollowGroup(FollowGroup followGroup) {
        Interceptable interceptable = $ic;
        // If the hook answers, the field keeps its previous value, so a later getFollowGroup with
        // no hook returns the old group.
        if (interceptable == null || interceptable.invokeL(17613, this, followGroup) == null) {
            this.followGroup = followGroup;
        }
    }

    public FollowBriefSection getBriefSection() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Same lookup pattern as the other getters, with the result cast to
            // FollowBriefSection.
            InterceptResult result = interceptable.invokeV(17620, this);
            if (result != null) {
                return (FollowBriefSection) result.objValue;
            }
        }
        return briefSection;
    }

    /**
     * Feed section: a sign string, an int status and the list of FollowFeed rows. The feeds list
     * is held and returned by reference.
     */
    public static class FollowFeedGroup {
        /**
         * This hook is separate from FollowTabData.$ic and covers only FollowFeedGroup accessors.
         */
        public static Interceptable $ic;
        public String sign;
        /**
         * Holds 0 until set; no range is enforced.
         */
        public int status;
        /**
         * Read back through getItems, not a getFeeds method.
         */
        public List<FollowFeed> feeds;

        public void setSign(String sign) {
            Interceptable interceptable = $ic;
            // A non-null result from FollowFeedGroup.$ic cancels the write; FollowTabData.$ic
            // plays no part here.
            if (interceptable == null || interceptable.invokeL(17563, this, sign) == null) {
                this.sign = sign;
            }
        }

        public String getSign() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(17561, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return sign;
        }

        public void setStatus(int status) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeI(17564, this, status) == null) {
                this.status = status;
            }
        }

        public int getStatus() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(17562, this);
                if (result != null) {
                    // The int getter takes intValue from the result, not objValue, so the hook
                    // must fill that field for the override to mean anything.
                    return result.intValue;
                }
            }
            return status;
        }

        public void setFeeds(List<FollowFeed> feeds) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(17559, this, feeds) == null) {
                // Stores the caller's list without copying, so later additions by the caller show
                // up through getItems.
                this.feeds = feeds;
            }
        }

        /**
         * Returns the feeds list. The cast on a hook result is unchecked because of erasure, so a
         * list with other element types passes here and fails only when an element is used as a
         * FollowFeed.
         */
        @SuppressWarnings("unchecked")
        public List<FollowFeed> getItems() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(17560, this);
                if (result != null) {
                    return (List<FollowFeed>) result.objValue;
                }
            }
            return feeds;
        }
    }

    /**
     * One feed row. Each of its eleven fields has both a getter and a setter, all routed through
     * FollowFeed.$ic.
     */
    public static class FollowFeed {
        public static Interceptable $ic;
        public String id;
        /**
         * A long, so its setter uses the invokeCommon array form and its getter reads longValue
         * from the result.
         */
        public long updateTime;
        public String type;
        public String category;
        public String title;
        public String subtitle;
        public String logo;
        public String desc;
        public String source;
        public String footer;
        public String cover;

        public String getId() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                // The getter and setter for a field use different ids, for example 17574 for
                // reading id and 17584 for writing it, so a hook can override one direction
                // without the other.
                InterceptResult result = interceptable.invokeV(17574, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return id;
        }

        public void setId(String id) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(17584, this, id) == null) {
                this.id = id;
            }
        }

        public long getUpdateTime() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(17570, this);
                if (result != null) {
                    // longValue is read from the result, since a long cannot come back through
                    // objValue without boxing.
                    return result.longValue;
                }
            }
            return updateTime;
        }

        /**
         * Same two-slot array shape as FollowTabData.setTimestamp. The value goes in os[0] and os[1]
         * stays null.
         */
        public void setUpdateTime(long updateTime) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                Object[] os = new Object[2];
                os[0] = updateTime;
                // A non-null return cancels the write, leaving updateTime at its previous value, 0
                // if it was never set.
                if (interceptable.invokeCommon(17573, this, os) != null) {
                    return;
                }
            }
            this.updateTime = updateTime;
        }

        public void setType(String type) {
            Interceptable interceptable = $ic;
            // Strings are stored as given, including null or empty values.
            if (interceptable == null || interceptable.invokeL(17587, this, type) == null) {
                this.type = type;
            }
        }

        public String getType() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(17577, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return type;
        }

        public void setCategory(String category) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(17582, this, category) == null) {
                this.category = category;
            }
        }

        public String getCategory() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(17569, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return category;
        }

        public String getTitle() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                // A hook override here changes only the returned title; the field itself keeps
                // whatever was last written.
                InterceptResult result = interceptable.invokeV(17576, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return title;
        }

        public void setTitle(String title) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(17586, this, title) == null) {
                this.title = title;
            }
        }

        public String getSubtitle() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(17567, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(17580, this, subtitle) == null) {
                this.subtitle = subtitle;
            }
        }

        public String getLogo() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(17575, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return logo;
        }

        public void setLogo(String logo) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(17585, this, logo) == null) {
                this.logo = logo;
            }
        }

        public String getDesc() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(17578, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return desc;
        }

        public void setDesc(String desc) {
            Interceptable interceptable = $ic;
            // When no hook is set, the write always happens, because the null check short-circuits
            // before invokeL.
            if (interceptable == null || interceptable.invokeL(17566, this, desc) == null) {
                this.desc = desc;
            }
        }

        public void setSource(String source) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(17583, this, source) == null) {
                this.source = source;
            }
        }

        public String getSource() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(17571, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return source;
        }

        public void setFooter(String footer) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(17579, this, footer) == null) {
                this.footer = footer;
            }
        }

        public String getFooter() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                // Same pattern as every other String getter in FollowFeed: a hook result wins,
                // otherwise the stored field is returned.
                InterceptResult result = interceptable.invokeV(17572, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return footer;
        }

        public String getCover() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(17568, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return cover;
        }

        public void setCover(String cover) {
            Interceptable interceptable = $ic;
            // Last setter of FollowFeed; like the others it returns nothing, so a caller cannot
            // tell whether the hook suppressed the write.
            if (interceptable == null || interceptable.invokeL(17581, this, cover) == null) {
                this.cover = cover;
            }
        }
    }

    /**
     * Item section with the same shape as FollowFeedGroup (sign, status, list), but holding
     * FollowItemInfo rows and using its own hook.
     */
    public static class FollowItemGroup {
        public static Interceptable $ic;
        public String sign;
        public int status;
        public List<FollowItemInfo> items;

        public void setSign(String sign) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(17610, this, sign) == null) {
                this.sign = sign;
            }
        }

        public String getSign() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(17608, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return sign;
        }

        public void setStatus(int status) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeI(17611, this, status) == null) {
                this.status = status;
            }
        }

        public int getStatus() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(17609, this);
                if (result != null) {
                    // As in FollowFeedGroup.getStatus, the override comes from intValue.
                    return result.intValue;
                }
            }
            return status;
        }

        public void setItems(List<FollowItemInfo> items) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(17606, this, items) == null) {
                // Stores the caller's list by reference; a null list is kept as null.
                this.items = items;
            }
        }

        /**
         * Unchecked cast for the same reason as FollowFeedGroup.getItems: element types are not
         * checked until the elements are used.
         */
        @SuppressWarnings("unchecked")
        public List<FollowItemInfo> getItems() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(17607, this);
                if (result != null) {
                    return (List<FollowItemInfo>) result.objValue;
                }
            }
            return items;
        }
    }

    /**
     * Info row for the item section. Accessors cover most fields, but updateTime has only a getter
     * and count has only a setter, so those are otherwise reached through the public fields.
     */
    public static class FollowItemInfo {
        public static Interceptable $ic;
        public String id;
        /**
         * With no setter, this is written only through the public field, yet getUpdateTime can
         * still be overridden by the hook.
         */
        public long updateTime;
        public String title;
        public String subtitle;
        public String logo;
        /**
         * With no getter, callers read the public field, which the hook cannot override.
         */
        public int count;
        public String badge;
        public String label;
        public String desc;

        public void setId(String id) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(17602, this, id) == null) {
                this.id = id;
            }
        }

        public String getId() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(17594, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return id;
        }

        public long getUpdateTime() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(17591, this);
                if (result != null) {
                    // longValue carries the override, matching FollowFeed.getUpdateTime.
                    return result.longValue;
                }
            }
            return updateTime;
        }

        public void setTitle(String title) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(17604, this, title) == null) {
                this.title = title;
            }
        }

        public String getTitle() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(17596, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return title;
        }

        public void setSubtitle(String subtitle) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(17601, this, subtitle) == null) {
                this.subtitle = subtitle;
            }
        }

        public String getSubtitle() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(17590, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return subtitle;
        }

        public void setLogo(String logo) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(17603, this, logo) == null) {
                this.logo = logo;
            }
        }

        public String getLogo() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(17595, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return logo;
        }

        public void setCount(int count) {
            Interceptable interceptable = $ic;
            // invokeI carries the int argument, so the hook sees the raw count; any non-null
            // return leaves the field unchanged.
            if (interceptable == null || interceptable.invokeI(17598, this, count) == null) {
                this.count = count;
            }
        }

        public void setBadge(String badge) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(17599, this, badge) == null) {
                this.badge = badge;
            }
        }

        public String getBadge() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(17592, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return badge;
        }

        /**
         * The desc setter uses id 17589 and the getter 17597. As elsewhere, reading and writing
         * each have their own id.
         */
        public void setDesc(String desc) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(17589, this, desc) == null) {
                this.desc = desc;
            }
        }

        public String getDesc() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(17597, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return desc;
        }

        public String getLabel() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(17593, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return label;
        }

        /**
         * Setter for the last field of FollowItemInfo, following the same skip-on-non-null rule.
         */
        public void setLabel(String label) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(17600, this, label) == null) {
                this.label = label;
            }
        }
    }

    /**
     * Has no accessors, so briefs is read and written directly and no hook can affect it.
     */
    public static class FollowBriefSection {
        public static Interceptable $ic;
        public List<FollowBrief> briefs;
    }

    /**
     * Plain row with public fields only; id, title and logo are set and read directly.
     */
    public static class FollowBrief {
        public static Interceptable $ic;
        public String id;
        public String title;
        public String logo;
    }

    /**
     * Third list section, with the same sign, status and items shape as FollowItemGroup, holding
     * FollowItem rows under its own hook.
     */
    public static class FollowGroup {
        public static Interceptable $ic;
        public String sign;
        public int status;
        public List<FollowItem> items;

        public String getSign() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                // An override from FollowGroup.$ic replaces the sign for this call only; the
                // stored field is untouched.
                InterceptResult result = interceptable.invokeV(17552, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return sign;
        }

        public void setSign(String sign) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(17554, this, sign) == null) {
                this.sign = sign;
            }
        }

        public int getStatus() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(17553, this);
                if (result != null) {
                    // intValue carries the override, as in the other status getters.
                    return result.intValue;
                }
            }
            return status;
        }

        public void setStatus(int status) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeI(17555, this, status) == null) {
                this.status = status;
            }
        }

        /**
         * Unchecked cast again: a hook-supplied list is not checked for FollowItem elements here.
         */
        @SuppressWarnings("unchecked")
        public List<FollowItem> getItems() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(17551, this);
                if (result != null) {
                    return (List<FollowItem>) result.objValue;
                }
            }
            return items;
        }

        public void setItems(List<FollowItem> items) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(17550, this, items) == null) {
                // Stores the caller's list without copying, so the section and the caller share
                // one list.
                this.items = items;
            }
        }
    }

    /**
     * Row record for FollowGroup. Each of its five String fields has a getter and a setter routed
     * through FollowItem.$ic.
     */
    public static class FollowItem {
        public static Interceptable $ic;
        public String id;
        public String title;
        public String logo;
        public String subtitle;
        public String desc;

        public String getId() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                // Reading id uses 17541 and writing uses 17546, so the two directions can be
                // overridden separately.
                InterceptResult result = interceptable.invokeV(17541, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return id;
        }

        public void setId(String id) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(17546, this, id) == null) {
                this.id = id;
            }
        }

        public String getTitle() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(17543, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return title;
        }

        public void setTitle(String title) {
            Interceptable interceptable = $ic;
            // A null title is stored as given; nothing substitutes an empty string.
            if (interceptable == null || interceptable.invokeL(17548, this, title) == null) {
                this.title = title;
            }
        }

        public String getLogo() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(17542, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return logo;
        }

        public void setLogo(String logo) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(17547, this, logo) == null) {
                this.logo = logo;
            }
        }

        public String getSubtitle() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(17540, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(17545, this, subtitle) == null) {
                this.subtitle = subtitle;
            }
        }

        public String getDesc() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                // A hook that returns a result with a null objValue makes this return null even
                // when desc holds text.
                InterceptResult result = interceptable.invokeV(17544, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return desc;
        }

        public void setDesc(String desc) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(17539, this, desc) == null) {
                // Final setter in the file; like the other setters it writes only when no hook is
                // set or the hook returns null.
                this.desc = desc;
            }
        }
    }
}

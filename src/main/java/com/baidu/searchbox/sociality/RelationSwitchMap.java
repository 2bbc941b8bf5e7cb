/*
 * Holds a table, indexed by Relation ordinal, that gives six Relation constants the case numbers 1
 * to 6 for use as switch labels. Each assignment sits in its own try, so a constant missing at run
 * time (NoSuchFieldError) leaves its slot at 0 while the others are still filled.
 */
package com.baidu.searchbox.sociality;

// Maps Relation ordinals to switch case indices.
public class RelationSwitchMap {
    /**
     * Sized from Relation.values(), so every ordinal has a slot; any constant not listed keeps 0.
     */
    public static final int[] $SwitchMap$com$baidu$searchbox$sociality$Relation = new int[Relation.values().length];

    static {
        try {
            $SwitchMap$com$baidu$searchbox$sociality$Relation[Relation.ADD_TO_BLACKLIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$sociality$Relation[Relation.ADDED_TO_BLACKLIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$sociality$Relation[Relation.FOLLOWED_ME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$sociality$Relation[Relation.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$sociality$Relation[Relation.FOLLOWED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$sociality$Relation[Relation.FOLLOW_EACH_OTHER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}

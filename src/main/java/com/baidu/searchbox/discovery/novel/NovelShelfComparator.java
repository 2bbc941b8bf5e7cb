package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Comparator;

/** 书架列表排序
 */
public class NovelShelfComparator implements Comparator {
    public static Interceptable $ic;
    public final NovelJavaScriptInterface jsInterface;

    public NovelShelfComparator(final NovelJavaScriptInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public int compare(final Object o1, final Object o2) {
        return compareShelfItems((OnlineBookInfo) o1, (OnlineBookInfo) o2);
    }

    /**
     * Returns -1 when info1 has the later update time and 1 when it has the earlier one; on equal
     * update times, 1 if info1 joined the shelf earlier, -1 if later, else 0.
     * Example: updates 100 and 200 with shelf times 5 and 9 give 1.
     */
    public int compareShelfItems(OnlineBookInfo info1, OnlineBookInfo info2) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(48539, this, info1, info2);
            if (result != null) {
                return result.intValue;
            }
        }
        long update1 = info1.getUpdateTime();
        long update2 = info2.getUpdateTime();
        // newer update time first, otherwise a later shelf time goes first
        if (update1 != update2) {
            return (update1 > update2) ? -1 : 1;
        }
        long shelf1 = info1.getAddShelfTime();
        long shelf2 = info2.getAddShelfTime();
        return (shelf1 < shelf2) ? 1 : ((shelf1 > shelf2) ? -1 : 0);
    }
}

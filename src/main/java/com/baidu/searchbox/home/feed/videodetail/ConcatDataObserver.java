/*
 * Routes item events from the two sub-adapters of a shared LoopScrollHelper, its head and tail
 * adapters, to the helper's single inner adapter, or to a scroll of its layout manager. A tail
 * position is shifted by the head adapter's current item count before use, and is used unchanged
 * when there is no head adapter. Events naming any other adapter, or a null one, are dropped. The
 * remaining methods forward to the helper's scrollCallbacks or replay its scroll listener. Each
 * method first checks the static $ic, and a non-null result from its call ends the method early.
 */
package com.baidu.searchbox.home.feed.videodetail;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ConcatDataObserver implements LoopScrollHelper.ItemDelegate {
    public static Interceptable $ic;
    /**
     * Shared helper whose adapters, views and callbacks every method reads; it is fixed at
     * construction.
     */
    public final LoopScrollHelper host;

    public ConcatDataObserver(LoopScrollHelper host) {
        this.host = host;
    }

    @Override // com.baidu.searchbox.home.feed.videodetail.LoopScrollHelper.ItemDelegate
    public void notifyDataSetChanged() {
        Interceptable interceptable = $ic;
        // With no inner adapter yet, the change is dropped rather than queued.
        if ((interceptable == null || interceptable.invokeV(21716, this) == null) && this.host.innerAdapter != null) {
            this.host.innerAdapter.notifyDataSetChanged();
        }
    }

    @Override // com.baidu.searchbox.home.feed.videodetail.LoopScrollHelper.ItemDelegate
    public void refreshItems() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(21712, this) == null) {
            // Replays the scroll listener with zero deltas, so whatever onScrolled derives from
            // the current layout is recomputed without any movement.
            this.host.mScrollListener.onScrolled(this.host.recyclerView, 0, 0);
        }
    }

    @Override // com.baidu.searchbox.home.feed.videodetail.LoopScrollHelper.ItemDelegate
    public void notifyCountChanged(int commentCount) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if (interceptable.invokeI(21715, this, commentCount) != null) {
                return;
            }
        }
        // Any exception thrown by the count callback is swallowed, so callers never see it.
        try {
            // With no callbacks registered, the new count is discarded.
            if (this.host.scrollCallbacks != null) {
                this.host.scrollCallbacks.onCountChanged(commentCount);
            }
        } catch (Exception e) {
        }
    }

    @Override // com.baidu.searchbox.home.feed.videodetail.LoopScrollHelper.ItemDelegate
    public int getVisibleHeight() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Returns a pixel height: recycler height plus bottom bar height, for
        // example 1800 + 120 = 1920. Both heights are 0 before the first layout.
        return (interceptable == null || (invokeV = interceptable.invokeV(21711, this)) == null) ? this.host.recyclerView.getHeight() + this.host.bottomBar.getHeight() : invokeV.intValue;
    }

    @Override // com.baidu.searchbox.home.feed.videodetail.LoopScrollHelper.ItemDelegate
    public void insertItem(LoopScrollHelper.SubAdapter who, int position) {
        Interceptable interceptable = $ic;
        // Inserting scrolls instead of notifying: the mapped item is placed at the top with offset
        // 0. For example, with 5 head items, tail position 2 scrolls to position 7.
        if ((interceptable == null || interceptable.invokeLI(21709, this, who, position) == null) && who != null) {
            // Adapters are matched by identity, so an equal but distinct adapter matches neither
            // branch.
            if (this.host.headAdapter != null && this.host.headAdapter == who) {
                this.host.layoutManager.scrollToPositionWithOffset(position, 0);
            } else if (this.host.tailAdapter != null && this.host.tailAdapter == who) {
                // Without a head adapter, tail positions already equal inner positions.
                if (this.host.headAdapter != null) {
                    this.host.layoutManager.scrollToPositionWithOffset(this.host.headAdapter.getItemCount() + position, 0);
                } else {
                    this.host.layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        }
    }

    @Override // com.baidu.searchbox.home.feed.videodetail.LoopScrollHelper.ItemDelegate
    public void removeItem(LoopScrollHelper.SubAdapter who, int position) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeLI(21713, this, who, position) == null) && who != null) {
            if (this.host.headAdapter != null && this.host.headAdapter == who) {
                // Uses the same mapping as insertItem, but asks the inner adapter to rebind that
                // one row.
                this.host.innerAdapter.notifyItemChanged(position);
            } else if (this.host.tailAdapter != null && this.host.tailAdapter == who) {
                if (this.host.headAdapter != null) {
                    this.host.innerAdapter.notifyItemChanged(this.host.headAdapter.getItemCount() + position);
                } else {
                    this.host.innerAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    @Override // com.baidu.searchbox.home.feed.videodetail.LoopScrollHelper.ItemDelegate
    public void notifyItemRemoved(LoopScrollHelper.SubAdapter who, int position) {
        Interceptable interceptable = $ic;
        // Maps the position as insertItem does, then reports a single removal at the mapped inner
        // position.
        if ((interceptable == null || interceptable.invokeLI(21714, this, who, position) == null) && who != null) {
            if (this.host.headAdapter != null && this.host.headAdapter == who) {
                this.host.innerAdapter.notifyItemRemoved(position);
            } else if (this.host.tailAdapter != null && this.host.tailAdapter == who) {
                if (this.host.headAdapter != null) {
                    this.host.innerAdapter.notifyItemRemoved(this.host.headAdapter.getItemCount() + position);
                } else {
                    this.host.innerAdapter.notifyItemRemoved(position);
                }
            }
        }
    }

    @Override // com.baidu.searchbox.home.feed.videodetail.LoopScrollHelper.ItemDelegate
    public void notifyItemRangeChanged(LoopScrollHelper.SubAdapter who, int positionStart, int itemCount) {
        Interceptable interceptable = $ic;
        // When $ic is set, the arguments are boxed into an array for its call.
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = who;
            args[1] = positionStart;
            args[2] = itemCount;
            if (interceptable.invokeCommon(21710, this, args) != null) {
                return;
            }
        }
        if (who != null) {
            if (this.host.headAdapter != null && this.host.headAdapter == who) {
                // Only the start is shifted and the count is kept. With 5 head items, a tail range
                // starting at 0 with 3 items becomes inner positions 5 to 7.
                this.host.innerAdapter.notifyItemRangeChanged(positionStart, itemCount);
            } else if (this.host.tailAdapter != null && this.host.tailAdapter == who) {
                if (this.host.headAdapter != null) {
                    this.host.innerAdapter.notifyItemRangeChanged(this.host.headAdapter.getItemCount() + positionStart, itemCount);
                } else {
                    this.host.innerAdapter.notifyItemRangeChanged(positionStart, itemCount);
                }
            }
        }
    }

    @Override // com.baidu.searchbox.home.feed.videodetail.LoopScrollHelper.ItemDelegate
    public void onTagSelected(String tagContent) {
        Interceptable interceptable = $ic;
        // The tag string is passed on unchanged, and it is dropped when no callbacks are
        // registered.
        if ((interceptable == null || interceptable.invokeL(21717, this, tagContent) == null) && this.host.scrollCallbacks != null) {
            this.host.scrollCallbacks.onTagChanged(tagContent);
        }
    }
}

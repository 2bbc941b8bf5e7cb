/*
 * Shows a React Native list on a RecyclerView in which each row is a ViewTreeNode tree held in the
 * adapter's data list. Each view type is a named group of template trees kept in nodeGroups.
 * Creating a holder takes the group's next template and builds its shadow nodes and native views
 * through UIManagerModule. Binding points those views at the row's node and props, then sets the
 * row height, adding text overflow at the current font scale and caching it per scale on the node.
 * Scrolling dispatches React scroll events and, when a listener is set, reports which layout
 * positions appeared or vanished.
 */
package com.baidu.searchbox.reactnative.listview;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.csslayout.FloatUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.NativeGestureUtil;
import com.facebook.react.views.scroll.OnScrollDispatchHelper;
import com.facebook.react.views.scroll.ScrollEvent;
import com.facebook.react.views.scroll.ScrollEventType;
import com.facebook.react.views.text.ReactTextShadowNode;
import com.facebook.react.views.text.ReactTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class BDListView extends RecyclerView {

  public ThemedReactContext reactContext;

  /**
   * Count of holders created; each new holder takes the next value as its position, and init
   * resets it to 0.
   */
  public int                viewCounter = 0;
  public ItemAdapter adapter;

  public UIManagerModule mUIManagerModule;
  /**
   * Decides whether a scroll change is worth dispatching and supplies the fling velocities put
   * into the scroll event.
   */
  public final OnScrollDispatchHelper mOnScrollDispatchHelper = new OnScrollDispatchHelper();
  public boolean mScrollEnabled;
  /**
   * Running sum of every dy seen in onScrolled, starting at 0; it is the vertical offset reported
   * to React.
   */
  public int mScrollY;

  /**
   * Layout positions, as strings, that were visible at the last onScrolled run with a listener
   * set.
   */
  public ArrayList<String> visibleKeys;

  /**
   * Maps a view-type name to its template trees; a key's position in this ordered map is the int
   * view type, so inserting or reordering keys renumbers types.
   */
  public LinkedHashMap<String, ArrayList<ViewTreeNode>> nodeGroups;

  /**
   * Next template index per group key; createItemHolder unboxes get(key), so each key of
   * nodeGroups needs an entry here before its first holder is made.
   */
  public LinkedHashMap<String, Integer> groupIndexes;

  /**
   * Text width found when the first holder of a group was created, or emptyWidth when the template
   * has no growing text node.
   */
  public HashMap<String, Integer> groupWidths;

  public static int emptyWidth = -1;

  public ScrollListener scrollListener;

  /**
   * Multiplies each text node's SP font size when its overflow is measured; starts at 1.
   */
  public float fontScale;

  public interface ScrollListener {
    public void onScrollChanged(int id, WritableMap visibleRows, WritableMap changedRows);
  }

  public void setScrollEnabled(boolean scrollEnabled) {
    mScrollEnabled = scrollEnabled;
  }

  public void setRNScrollChangeListener(final ScrollListener listener) {
    scrollListener = listener;
  }

  @Override
  public boolean onTouchEvent(final MotionEvent ev) {
    // Returning false leaves the touch unconsumed, so dragging does not scroll while scrolling is
    // disabled.
    if (!mScrollEnabled) {
      return false;
    }
    return super.onTouchEvent(ev);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Intercepts only when scrolling is enabled and RecyclerView itself wants the gesture, then
    // tells React that a native gesture has taken over.
    if (mScrollEnabled && super.onInterceptTouchEvent(ev)) {
      NativeGestureUtil.notifyNativeGestureStarted(this, ev);
      return true;
    }
    return false;
  }

  @Override
  public void onScrolled(int dx, int dy) {
    super.onScrolled(dx, dy);
    // Accumulated before the helper check, so the offset stays current even when no event goes
    // out.
    mScrollY += dy;
    if (mOnScrollDispatchHelper.onScrollChanged(dx, dy)) {
        View child = getChildAt(0);
        // The event is built only while a child is attached, because that child's width goes into
        // it.
        if (child != null) {
            ScrollEvent event = ScrollEvent.obtain(
                                getId(),
                                ScrollEventType.SCROLL,
                                0,
                                mScrollY,
                                mOnScrollDispatchHelper.getXFlingVelocity(),
                                mOnScrollDispatchHelper.getYFlingVelocity(),
                                child.getWidth(),
                                adapter.getContentOffset(),
                                getWidth(),
                                getHeight());
            mUIManagerModule.getEventDispatcher().dispatchEvent(event);
        }
    }

    // Example: old keys 3,4,5 and children now at 4,5,6 give visibles 4,5,6; 4 and 5 are removed
    // from the old list, 6 is marked true in changes, and the leftover 3 is marked false.
    if (scrollListener != null) {
      WritableMap visibles = Arguments.createMap();
      WritableMap changes = Arguments.createMap();

      ArrayList<String> newVisibleKeys = new ArrayList<>();
      boolean isChanged = false;
      for (int i = 0; i < getChildCount(); i++) {
        if (getChildAt(i) == null) {
          continue;
        }
        // Keys are layout positions, not item ids, so a row's key follows its place in the list.
        int position = getChildViewHolder(getChildAt(i)).getLayoutPosition();
        String key = String.valueOf(position);
        visibles.putBoolean(key, true);
        newVisibleKeys.add(key);

        if (visibleKeys.indexOf(key) >= 0) {
          visibleKeys.remove(key);
        } else {
          isChanged = true;
          changes.putBoolean(key, true);
        }
      }

      // Keys still left were visible before and are not any more.
      for (String key : visibleKeys) {
        isChanged = true;
        changes.putBoolean(key, false);
      }

    // The listener hears only about real changes, but the stored keys are replaced on every pass.
    if (isChanged) {
      scrollListener.onScrollChanged(getId(), visibles, changes);
    }
    visibleKeys = newVisibleKeys;
    }
  }


  public void setFontScale(float scale) {
    Log.i("RNListView", "[BDListView@setFontScale] scale: " + scale);
    fontScale = scale;
    // Later binds pick up the new scale: bindItemHolder compares it with each holder's scale and
    // each node's pixel cache.
    reactContext.runOnUiQueueThread(new NotifyRunnable(this));
  }

  public BDListView(ThemedReactContext context) {
    this(context, null);
  }


  public BDListView(ThemedReactContext context, AttributeSet attrs) {
    this(context, attrs, 0);
  }


  public BDListView(ThemedReactContext context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    visibleKeys = new ArrayList<String>();
    nodeGroups = new LinkedHashMap<>();
    groupIndexes = new LinkedHashMap<>();
    mScrollY = 0;
    mScrollEnabled = true;
    scrollListener = null;
    fontScale = 1;

    groupWidths = new HashMap<>();
    reactContext = context;
    // The module is looked up once and reused for every shadow, view and layout call below.
    mUIManagerModule = reactContext.getNativeModule(UIManagerModule.class);
    init();
  }

  private void init() {
    viewCounter = 0;
    // A LinearLayoutManager built with only a context lays rows out vertically.
    LinearLayoutManager layoutManager = new LinearLayoutManager(reactContext);
    setLayoutManager(layoutManager);
    setItemAnimator(new DefaultItemAnimator());
    setHasFixedSize(true);

    adapter = new ItemAdapter();
    setAdapter(adapter);
  }

  /**
   * Depth-first, parent before children, so a node's shadow exists before any of its children are
   * created.
   */
  public void createShadowViews(ViewTreeNode node) {
    mUIManagerModule.getUIImplementation().createShadowViewForNative(node.tagId, node.depth, node.getProps());

    for (ViewTreeNode child : node.children) {
      createShadowViews(child);
    }
  }

  /**
   * Children are processed before the parent's list is set; nodes without children make no call.
   */
  public void setChildrenNode(ViewTreeNode node) {
    WritableArray child_ids = new WritableNativeArray();
    for (ViewTreeNode child : node.children) {
      child_ids.pushInt(child.tagId);
      setChildrenNode(child);
    }
    if (child_ids.size() > 0) {
      mUIManagerModule.getUIImplementation().setChildrenNodeForNative(node.tagId, child_ids);
    }
  }

  /**
   * Same walk as setChildrenNode, wiring native view children instead of shadow children.
   */
  public void setChildrenView(ViewTreeNode node) {
    WritableArray child_ids = new WritableNativeArray();
    for (ViewTreeNode child : node.children) {
      child_ids.pushInt(child.tagId);
      setChildrenView(child);
    }
    if (child_ids.size() > 0) {
      mUIManagerModule.getUIImplementation().setChildrenViewForNative(node.tagId, child_ids);
    }
  }

  /**
   * Walks the row node and the template in step by child index, so both trees must have the same
   * shape. Each row node's tag, module, depth and props are bound to the view found under root by
   * the matching template tag.
   */
  public void bindRecycledViews(ViewTreeNode node, ViewTreeNode itemNode, View root) {
    mUIManagerModule.getUIImplementation().bindViewForNativeRecycle(node.tagId, node.moduleName, node.depth, node.getProps(), root.findViewById(itemNode.tagId));

    for (int i = 0; i < node.children.size(); i++) {
      bindRecycledViews(node.children.get(i), itemNode.children.get(i), root);
    }
  }

  /**
   * Returns 0 when no growing text node exists; otherwise it measures with the on-screen width of
   * that text view inside the item view.
   */
  public float measureGroupHeight(ViewTreeNode node, float scale, View view) {
    float groupOffset = 0;
    ViewTreeNode textNode = findTextNode(node);
    if (textNode == null) {
      return groupOffset;
    }
    ReactTextView rtv = (ReactTextView) view.findViewById(textNode.tagId);
    int textWidth = rtv.getWidth();
    groupOffset = measureTextOverflow(node, textNode, scale, textWidth);
    return groupOffset;
  }

  // Extra height the text needs at the given scale, beyond one line at its base font size.
  public float measureTextOverflow(ViewTreeNode node, ViewTreeNode textNode, float scale, int textWidth) {
    if (textNode == null) {
      return 0.0f;
    }
    int tagId = textNode.tagId;
    double idealHeight = textNode.getIdealMaxHeight();
    float preferredFontSize = textNode.getFontSize();

    // Example: a 14 SP font at scale 1.5 becomes 21 SP, converted to pixels and rounded up.
    float fontSize = (float) Math.ceil(PixelUtil.toPixelFromSP(preferredFontSize * scale));
    ReactTextShadowNode shadow = (ReactTextShadowNode) mUIManagerModule.getUIImplementation().getNodeForNative(tagId);
    float currentHeight = ReactTextShadowNode.measureHeight(shadow, textWidth, fontSize);

    // A measured height below the node's ideal max height is raised to that ideal.
    float actualHeight = (idealHeight != Double.NaN && currentHeight < idealHeight) ? (float) idealHeight : currentHeight;
    float baseHeight = 0;

    // Height of a single line ("R") at the unscaled size, so subtracting it leaves only the extra;
    // for example, 60 actual minus 20 base gives 40.
    baseHeight = ReactTextShadowNode.measureHeight("R", textWidth, (float) Math.ceil(PixelUtil.toPixelFromSP(preferredFontSize)), 1);

    return actualHeight - baseHeight;
  }


  // First RCTText node in the tree that may grow in height, or null.
  public ViewTreeNode findTextNode(ViewTreeNode node) {
    ViewTreeNode rst = null;
    if(node.getAllowDynamicHeight() && TextUtils.equals(node.moduleName, "RCTText")) {
      rst = node;
    } else {
      for (ViewTreeNode child : node.children) {
        rst = findTextNode(child);
        if (rst != null) {
          return rst;
        }
      }
    }
    return rst;
  }

  /**
   * Holds the node whose tags the item's views currently answer to, the creation count as
   * position, and the font scale the row was last sized at.
   */
  public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ViewTreeNode node;
    public int position;
    public float fontScale = 1;

    public ItemViewHolder(View itemView, ViewTreeNode node, int position) {
      super(itemView);
      this.node = node;
      this.position = position;
    }

  }

  public View resolveView(int tag) {
    // Goes through the UI implementation down to the native hierarchy manager to map a React tag
    // to its Android view.
    return reactContext.getNativeModule(UIManagerModule.class).getUIImplementation().getNativeViewHierarchyOptimizer()
        .getUIViewOperationQueue().getNativeViewHierarchyManager().resolveView(tag);
  }

  public class ItemAdapter extends RecyclerView.Adapter {

    /**
     * One root node per row; its index here is the adapter position.
     */
    public ArrayList<ViewTreeNode> mDataList;
    public Integer contentOffset;

    public ItemAdapter() {
      mDataList = new ArrayList<>();
      contentOffset = 0;
    }

    public int getContentOffset() {
      return contentOffset;
    }

    @Override
    public long getItemId(int position) {
      return mDataList.get(position).tagId;
    }

    @Override
    public int getItemViewType(int position) {
      ViewTreeNode node = mDataList.get(position);
      // The view type is the index of the node's viewName among the group keys, in insertion
      // order.
      return new ArrayList<>(nodeGroups.keySet()).indexOf(node.viewName);
    }

    @Override
    public int getItemCount() {
      return mDataList.size();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
      return createItemHolder(parent, type);
    }

    public ItemViewHolder createItemHolder(ViewGroup parent, int type) {
      long startTime = System.currentTimeMillis();

      // Position comes from the creation counter, not the adapter position.
      int position = viewCounter++;
      // Template nodes of a view type are used in turn.
      ArrayList<String> groupKeys = new ArrayList<>(nodeGroups.keySet());
      String key = groupKeys.get(type);
      // Round robin over a group's templates: with 3 templates and a stored 4, index is 1, and 2
      // is stored for the next holder.
      int index = groupIndexes.get(key) % nodeGroups.get(key).size();
      ViewTreeNode child = nodeGroups.get(key).get(index);
      groupIndexes.put(key, index + 1);
      // Shadow nodes and view children must exist before resolveView can return the template's
      // root view.
      createShadowViews(child);
      setChildrenView(child);

      int width = BDListView.this.getWidth();
      int height = child.getHeight();

      if (child.getProps().hasKey("width")) {
        // A width prop, in dip, is converted to pixels and replaces the list width.
        width = (int) PixelUtil.toPixelFromDIP(child.getProps().getInt("width"));
      }

      View view = resolveView(child.tagId);

      ViewGroup.LayoutParams params = view.getLayoutParams();
      if (params == null) {
        params = new ViewGroup.LayoutParams(width, height);
      } else {
        params.width = width;
        params.height = height;
      }

      view.setLayoutParams(params);
      // Pushes the chosen size into the React layout so the template's children are laid out to
      // it.
      mUIManagerModule.getUIImplementation().updateViewHierarchyForNative(child.tagId, width, height);

      ItemViewHolder holder = new ItemViewHolder(view, child, position);
      holder.node = child;
      // Only the first holder of each group records a width.
      if (!groupWidths.containsKey(key)) {
        ViewTreeNode textNode = findTextNode(child);
        if (textNode == null) {
          groupWidths.put(key, emptyWidth);
        } else {
          ReactTextView rtv = (ReactTextView) view.findViewById(textNode.tagId);
          int textWidth = rtv.getWidth();
          groupWidths.put(key, textWidth);
        }
      }

      return holder;
    }

    public void bindItemHolder(ItemViewHolder holder, final int position) {
      long dis = System.currentTimeMillis();

      float fontScale = BDListView.this.fontScale;
      ViewTreeNode child = mDataList.get(position);
      ViewTreeNode node = holder.node;
      View itemView = holder.itemView;
      // Uses the holder's previous node as the template for finding views, so the row's views are
      // looked up by the tags they last answered to.
      BDListView.this.bindRecycledViews(child, node, itemView);

      int width = BDListView.this.getWidth();

      // Re-measures when this node has no height cached for the current scale, or when this holder
      // was last sized at another scale.
      if (!child.pixelCache.containsKey(fontScale) || !FloatUtil.floatsEqual(holder.fontScale, fontScale)) {
        int height = child.getHeight();

        if (child.getProps().hasKey("width")) {
          width = (int) PixelUtil.toPixelFromDIP(child.getProps().getInt("width"));
        }

        float groupOffset = measureGroupHeight(child, fontScale, itemView);
        // Overflow is added to the base height and truncated to int; for example, 100 plus 24.6
        // gives 124.
        height = (int) (height + groupOffset);

        child.pixelCache.put(fontScale, height);

        ViewGroup.LayoutParams params = itemView.getLayoutParams();

        if (params == null) {
          params = new ViewGroup.LayoutParams(width, height);
        } else {
          params.width = width;
          params.height = height;
        }

        itemView.setLayoutParams(params);
        mUIManagerModule.getUIImplementation().updateViewHierarchyForNative(child.tagId, width, height);

        holder.fontScale = fontScale;
      } else {
        // Cached path: the height saved for this scale is reused with no text measuring.
        int height = child.pixelCache.get(fontScale);

        if (child.getProps().hasKey("width")) {
          width = (int) PixelUtil.toPixelFromDIP(child.getProps().getInt("width"));
        }

        ViewGroup.LayoutParams params = itemView.getLayoutParams();

        if (params == null) {
          params = new ViewGroup.LayoutParams(width, height);
        } else {
          params.width = width;
          params.height = height;
        }

        itemView.setLayoutParams(params);
        mUIManagerModule.getUIImplementation().updateViewHierarchyForNative(child.tagId, width, height);
      }

      // The next bind of this holder finds its views by this node's tags.
      holder.node = child;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
      bindItemHolder((ItemViewHolder) holder, position);

    }
  }

}

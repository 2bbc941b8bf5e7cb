/*
 * Arranges its children left to right in rows that wrap when the next child would pass the content
 * width, and shows at most three rows. onMeasure measures each child, sums the height of up to
 * three rows and the width of the widest one, and uses those sums only when the matching measure
 * spec is not EXACTLY. onLayout repeats the wrapping with the laid-out width and stores each row's
 * views, height and start X in the three public parallel lists. It then places the rows using the
 * container gravity and each child's own vertical gravity. Children after the third row are
 * neither measured nor placed.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailFlowLayout extends ViewGroup {
    
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        /**
         * Per-child vertical gravity within its row; -1 matches no Gravity.isVertical test, so
         * such a child sits at the row's top.
         */
        public int gravity;

        public LayoutParams(int width, int height) {
            super(width, height);
            gravity = -1;
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            gravity = -1;
        }

        /**
         * Only this layout's own params pass checkLayoutParams, so other params are wrapped here;
         * the MarginLayoutParams constructor that takes a ViewGroup.LayoutParams copies only width
         * and height.
         */
        public LayoutParams(ViewGroup.LayoutParams params) {
            super(params);
            gravity = -1;
        }
    }

    public VideoDetailFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VideoDetailFlowLayout(Context context) {
        this(context, null);
    }

    public VideoDetailFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultFlowParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return generateFlowLayoutParams(attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return toFlowLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call sets a provisional size; setMeasuredDimension at the end of this method
        // replaces it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mLine = 0;
        // Width available to a row, e.g. a spec of 520 with 10 px padding on each side gives 500.
        int lowerBoundWidth = View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int selfHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int right = 0;
        // Starts at the vertical padding and grows by each finished row's tallest child, margins
        // included.
        int maxHeight = getPaddingTop() + getPaddingBottom();
        int left = 0;
        int lineMaxHeight = 0;
        int childCount = getChildCount(); 
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            boolean isLast =(i == (childCount - 1));
            // A GONE last child still has to close the row in progress, because the isLast check
            // below is never reached for it.
            if (child.getVisibility() == View.GONE) {
                if (isLast) {
                    right = Math.max(right, left);
                    maxHeight += lineMaxHeight;
                }
                continue;
            }
            // The child.measure call below measures again with specs built here, and only those
            // later results feed the row sums.
            measureChildWithMargins(child, widthMeasureSpec, left, heightMeasureSpec, maxHeight);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidthMeasureSpec;
            int childWidthSize;
            int childWidthMode;
            // -1 is MATCH_PARENT, which takes the whole row minus margins; any other negative
            // value, such as WRAP_CONTENT, is capped at the row width.
            if (lp.width == -1) {
                childWidthSize = lowerBoundWidth - (lp.leftMargin + lp.rightMargin);
                childWidthMode = View.MeasureSpec.EXACTLY;
            }else if (lp.width < 0) {
                childWidthSize = lowerBoundWidth;
                childWidthMode = View.MeasureSpec.AT_MOST;
            } else {
                childWidthSize = lp.width;
                childWidthMode = View.MeasureSpec.EXACTLY;
            }
            childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, childWidthMode);
            int childHeightMeasureSpec;
            int childHeightSize;
            int childHeightMode;
            if (lp.height >= 0) {
                childHeightSize = lp.height;
                childHeightMode = View.MeasureSpec.EXACTLY;
            } else {
                // wrap_content or match_parent
                if (heightMode == View.MeasureSpec.UNSPECIFIED) {
                    childHeightSize = 0;
                    childHeightMode = View.MeasureSpec.UNSPECIFIED;
                } else {
                    childHeightSize = selfHeight;
                    childHeightMode = View.MeasureSpec.AT_MOST;
                }
            }
            childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(childHeightSize, childHeightMode);
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // With a row width of 500 and children 200, 200 and 200 wide, the third makes 600 >
            // 500, so row one closes at 400 and row two starts at 200.
            if (childWidth + left > lowerBoundWidth) {
                // start a new line; at most three lines are measured
                mLine++;
                right = Math.max(right, left);
                maxHeight += lineMaxHeight;
                // On the third wrap the three finished rows are already summed; the overflowing
                // child and every later one are skipped.
                if (mLine >= 3) {
                    break;
                }
                left = childWidth;
                int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                lineMaxHeight = childHeight;
            }else {
                left += childWidth;
                int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                lineMaxHeight = Math.max(lineMaxHeight, childHeight);
            }
            // Rows are only added when a wrap closes them, so the last child must close the final
            // row itself.
            if (isLast) {
                right = Math.max(right, left);
                maxHeight += lineMaxHeight;
            }
        }
        int computedWidth = right + getPaddingLeft() + getPaddingRight();
        // The computed size is used unless the parent gave an EXACTLY spec for that dimension.
        setMeasuredDimension(widthMode != View.MeasureSpec.EXACTLY ? computedWidth : View.MeasureSpec.getSize(widthMeasureSpec),
                heightMode != View.MeasureSpec.EXACTLY ? maxHeight : selfHeight);
    }
    
    /**
     * Index i of lineViews, lineHeights and lineStartX describes row i; onLayout clears and
     * refills all three on every call.
     */
    public final List<List<View>> lineViews = new ArrayList<List<View>>();
    public final List<Integer> lineHeights = new ArrayList<Integer>();
    public final List<Integer> lineStartX = new ArrayList<Integer>();
    /**
     * isRtlLayout only checks the API level, so the default is START on level 14 and later and
     * LEFT below it.
     */
    public int mGravity = (isRtlLayout() ? Gravity.START : Gravity.LEFT) | Gravity.TOP;
    /**
     * Counts the wraps seen by the last onMeasure; onLayout keeps its own count in a local
     * variable.
     */
    public int mLine = 0;
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        lineViews.clear();
        lineHeights.clear();
        lineStartX.clear();

        int width = getWidth();
        int height = getHeight();
        // Wraps against the actual laid-out width, which may differ from the width offered in
        // onMeasure.
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int paddingTop = getPaddingTop();
        int line = 0;
        int lineHeight = 0;
        int lineWidth = 0;
        List<View> lineView = new ArrayList<View>();
        float horizontalFactor = 0;
        // This is the fraction of a line's free space placed before it: LEFT 0, RIGHT 1, CENTER
        // 0.5. With content width 500 and line width 300, a centred line starts 100 px in, plus left
        // padding.
        switch (mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
        // Gravity.START masked with HORIZONTAL_GRAVITY_MASK equals LEFT, so the default gravity
        // takes this case; any horizontal value not listed keeps the factor at 0.
        case Gravity.LEFT:
            horizontalFactor = 0;
            break;
        case Gravity.RIGHT:
            horizontalFactor = 1;
            break;
        case Gravity.CENTER_HORIZONTAL:
            horizontalFactor = 0.5f;
            break;
        }

        int getChildCount = getChildCount();
        // First pass: group visible children into rows using the same wrap test and three-row
        // limit as onMeasure.
        for (int i = 0; i < getChildCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {              
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                // A child wider than the content width on an empty line still triggers a break, which
                // records an empty line of height 0.
                if (childWidth + lineWidth > contentWidth) {
                    // Close the finished row and work out its start X from the space it leaves
                    // free.
                    lineHeights.add(Integer.valueOf(lineHeight));
                    lineViews.add(lineView);
                    lineStartX.add((int)((contentWidth - lineWidth) * horizontalFactor) + getPaddingLeft());
                    paddingTop += lineHeight;
                    line ++;
                    // After the third row is closed the loop stops, so later children keep
                    // whatever position they had.
                    if( line >= 3) {
                        break;
                    }

                    lineWidth = 0;
                    lineView = new ArrayList<View>();
                    lineHeight = 0;
                }
                // The child that caused a wrap becomes the first member of the new, empty row.
                lineHeight = Math.max(lineHeight, childHeight);
                lineView.add(child);
                lineWidth = lineWidth + childWidth;
            }           
        }
        // when the line limit stopped the loop, the last line has already been added
        if (line < 3) {
            lineHeights.add(Integer.valueOf(lineHeight));
            lineViews.add(lineView);
            lineStartX.add((int)((contentWidth - lineWidth) * horizontalFactor)+ getPaddingLeft());
            paddingTop += lineHeight;
        }
        
        // paddingTop now holds top padding plus all line heights. With height 300, top and bottom
        // padding 10 and lines of 60 and 60 it is 130: BOTTOM shifts by 160 and CENTER_VERTICAL by 80.
        int verticalFactor = 0;
        // This is a pixel offset applied to every row, not a fraction; it is negative when the
        // rows are taller than the space, which moves them up. Other vertical values keep 0.
        switch (mGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                verticalFactor = 0;
                break;
            case Gravity.BOTTOM:
                verticalFactor = height - paddingTop - getPaddingBottom();
                break;
            case Gravity.CENTER_VERTICAL:
                verticalFactor = (height - paddingTop - getPaddingBottom()) / 2;
                break;
        }
        
        int lineCount = lineViews.size();
        // Top edge of the current row; each finished row adds its height.
        int paddingLine = getPaddingTop();
        for (int i = 0; i < lineCount; i++) {
            int rowHeight = lineHeights.get(i);
            List<View> v = lineViews.get(i);
            int currentX = lineStartX.get(i);
            int m = v.size();
            for (int j = 0; j < m; j++) {
                View child = v.get(j);              
                if (child.getVisibility() != View.GONE) {             
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    int lpgravity = lp.gravity;

                    // A child whose height is FILL_PARENT is measured again to exactly fill its
                    // row's height minus its vertical margins.
                    if (lp.height == LayoutParams.FILL_PARENT) {
                        int childWidthMeasureSpec = 0;

                        if (lp.width == LayoutParams.FILL_PARENT) {
                            childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(contentWidth - lp.leftMargin - lp.rightMargin, MeasureSpec.EXACTLY);
                        } else if (lp.width >= 0) {
                            childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
                        } else {
                            childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(lineWidth, MeasureSpec.AT_MOST);
                        }

                        child.measure(childWidthMeasureSpec, MeasureSpec.makeMeasureSpec(
                                rowHeight - lp.topMargin - lp.bottomMargin, MeasureSpec.EXACTLY));
                    }
                
                    int childMeasureWidth = child.getMeasuredWidth();
                    int childMeasureHeight = child.getMeasuredHeight();
                    int extraHeight = 0;
                    // Only the exact values TOP, CENTER, CENTER_VERTICAL and BOTTOM move the
                    // child, so a combination such as BOTTOM|LEFT falls to default. In a row 60
                    // high, a child 40 high with no margins is moved 10 down when centred and 20
                    // when at the bottom.
                    if (Gravity.isVertical(lpgravity)) {
                        switch (lpgravity) {
                            case Gravity.TOP:
                                extraHeight = 0;
                                break;
                            case Gravity.CENTER:
                            case Gravity.CENTER_VERTICAL:
                                extraHeight = (rowHeight - childMeasureHeight - lp.topMargin
                                        - lp.bottomMargin) / 2;
                                break;
                            case Gravity.BOTTOM:
                                extraHeight = rowHeight - childMeasureHeight - lp.topMargin
                                        - lp.bottomMargin;
                                break;
                            default:
                                break;
                        }
                    }

                    int childActualWidth = childMeasureWidth;

                    int left = currentX + lp.leftMargin;
                    // The top adds the row's top, the margin, the child's offset in its row and
                    // the shared container offset; the bottom adds the measured height to the same
                    // values.
                    int top = paddingLine + lp.topMargin + extraHeight + verticalFactor;
                    int childActualHeight = paddingLine + childMeasureHeight + lp.topMargin
                            + extraHeight + verticalFactor;
                    int right = currentX + childMeasureWidth + lp.leftMargin;
                    child.layout(left, top, right, childActualHeight);
                    // Move past this child and both of its horizontal margins to reach the next
                    // child's slot.
                    currentX += childActualWidth + lp.leftMargin + lp.rightMargin;
                }
                            
            }
            paddingLine += rowHeight;
        }
           
    }

    /**
     * Produces this layout's LayoutParams with gravity -1 for any params that fail
     * checkLayoutParams.
     */
    protected LayoutParams toFlowLayoutParams(ViewGroup.LayoutParams lp) {
        return new LayoutParams(lp);
    }

    /**
     * Reads margin attributes from XML through the MarginLayoutParams constructor; gravity starts
     * at -1.
     */
    public LayoutParams generateFlowLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Children added without params fill the parent in both directions, so in onMeasure each takes
     * a full row.
     */
    protected LayoutParams createDefaultFlowParams() {
        return new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // The casts to LayoutParams in onMeasure and onLayout depend on this check sending other
        // params through toFlowLayoutParams.
        return super.checkLayoutParams(p) && p instanceof LayoutParams;
    }

    @TargetApi(14)
    public void setGravity(int gravity) {
        // The comparison uses the value before defaults are filled in, so a call that normalizes
        // to the current gravity still requests layout.
        if (mGravity != gravity) {
            // RELATIVE_HORIZONTAL_GRAVITY_MASK covers the START and END bits as well as LEFT and
            // RIGHT, so any horizontal setting stops the default from being added.
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                gravity |= (isRtlLayout() ? Gravity.START : Gravity.LEFT);
            }
            // Without vertical bits the value defaults to TOP, the same default the field starts
            // with.
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }
            mGravity = gravity;
            requestLayout();
        }
    }

    public int getGravity() {
        return mGravity;
    }

    /**
     * The result depends only on whether the device runs API level 14 or later, where
     * Gravity.START exists; the view's layout direction is not read.
     */
    private static boolean isRtlLayout() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }
}

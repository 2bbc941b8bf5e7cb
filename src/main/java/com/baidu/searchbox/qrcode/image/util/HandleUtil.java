package com.baidu.searchbox.qrcode.image.util;

import android.content.Context;
import android.util.Pair;
import android.util.TypedValue;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.edmodo.cropper.cropwindow.CropOverlayView;
import com.edmodo.cropper.cropwindow.handle.Handle;

/**
 * A utility class to compute positions for handles
 *
 */
public class HandleUtil {

    /**
     * When set, every method here first hands its call to this interceptor, and a non-null
     * InterceptResult is returned in place of the method's own result.
     */
    public static Interceptable $ic;

    /**
     * @return is view's guidelines hidden.
     */
    private static boolean isGuidelinesHidden() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult irt = interceptable.invokeV(39025, null);
            if (irt != null) {
                return irt.booleanValue;
            }
        }
        // Hidden is the inverse of CropOverlayView.showGuidelines(), and getPressedHandle uses it
        // to decide whether the inside or the edges win.
        return !CropOverlayView.showGuidelines();
    }

    /**
     * isNearPoint checks whether the point (x, y) lies within targetRadius of the point
     * (target_x, target_y) on both axes.
     *
     */
    private static boolean isNearPoint(
            float x, float y, float target_x, float target_y, float targetRadius) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult irt = interceptable.invokeCommon(39026, null,
                    new Object[]{x, y, target_x, target_y, targetRadius});
            if (irt != null) {
                return irt.booleanValue;
            }
        }

        // The hit zone is a square, not a circle. With dx = 10, dy = 10 and radius 14 the point
        // counts as near, though its straight-line distance is about 14.1.
        float dx = Math.abs(x - target_x);
        float dy = Math.abs(y - target_y);

        return (dx <= targetRadius && dy <= targetRadius);
    }

    /**
     * is this point on the horizontal line between two "x" pairs
     *
     */
    private static boolean isOnHorizontalEdge(
            float x, float y, float startX, float endX, float edgeY, float maxDistance) {

        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult iManual = interceptable
                    .invokeCommon(39027, null, new Object[]{x, y, startX, endX, edgeY, maxDistance});
            if (iManual != null) {
                return iManual.booleanValue;
            }
        }

        // The bounds are strict, so x exactly at startX or endX is not on the edge. Those end
        // points lie in the corner zones, which are tested first.
        boolean isWithinHorizontalBounds = x > startX && x < endX;
        boolean isCloseToEdge = Math.abs(y - edgeY) <= maxDistance;

        return isWithinHorizontalBounds && isCloseToEdge;
    }

    /**
     * is this point on the vertical line between two "y" pairs
     *
     */
    private static boolean isOnVerticalEdge(
            float x, float y, float edgeX, float startY, float endY, float maxDistance) {

        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult iManual = interceptable
                    .invokeCommon(39028, null, new Object[]{x, y, edgeX, startY, endY, maxDistance});

            if (iManual != null) {
                return iManual.booleanValue;
            }
        }

        // Tolerance applies only across the edge (x). Along it, y must lie strictly between startY
        // and endY.
        boolean isCloseToEdge = Math.abs(x - edgeX) <= maxDistance;
        boolean isWithinVerticalBounds = y > startY && y < endY;

        return isCloseToEdge && isWithinVerticalBounds;
    }

    /**
     * is this point inside the rectangle described by its bounds
     *
     */
    private static boolean isInsideRect(
            float x, float y, float left, float top, float right, float bottom) {

        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult iManual = interceptable
                    .invokeCommon(39029, null, new Object[]{x, y, left, top, right, bottom});
            if (iManual != null) {
                return iManual.booleanValue;
            }
        }

        // Points exactly on the border are not inside, so they can only match a corner or an edge.
        return x > left && x < right && y > top && y < bottom;
    }

    /**
     * Returns the offset from the touch point to the position of the pressed handle, or null if
     * no handle is pressed.
     */
    public static Pair getOffset(
            Handle pressedHandle, float x, float y, float left, float top, float right, float bottom) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult irt = interceptable.invokeCommon(39030, null,
                    new Object[]{pressedHandle, x, y, left, top, right, bottom});
            if (irt != null) {
                return (Pair) irt.objValue;
            }
        }

        // The offset is the handle coordinate minus the touch, so touch + offset gives the handle.
        // For example, left = 100 and x = 90 give offX = 10.
        Pair offset = null;
        // This check must stay ahead of the switch, because switching on a null enum throws
        // NullPointerException.
        if (pressedHandle == null) {
            offset = null;
        } else {
            float offX = 0f;
            float offY = 0f;
            switch (pressedHandle) {
                case TOP_LEFT:
                    offX = left - x;
                    offY = top - y;
                    break;
                case TOP_RIGHT:
                    offX = right - x;
                    offY = top - y;
                    break;
                case BOTTOM_LEFT:
                    offX = left - x;
                    offY = bottom - y;
                    break;
                case BOTTOM_RIGHT:
                    offX = right - x;
                    offY = bottom - y;
                    break;
                // Side handles move along one axis only, so the other component stays 0.
                case LEFT:
                    offX = left - x;
                    offY = 0;
                    break;
                case TOP:
                    offX = 0;
                    offY = top - y;
                    break;
                case RIGHT:
                    offX = right - x;
                    offY = 0;
                    break;
                case BOTTOM:
                    offX = 0;
                    offY = bottom - y;
                    break;
                case CENTER:
                    // CENTER measures from the rectangle's midpoint. For left = 0 and right = 200,
                    // a touch at x = 50 gives offX = 50.
                    float rectCenterX = (right + left) / 2;
                    float rectCenterY = (top + bottom) / 2;
                    offX = rectCenterX - x;
                    offY = rectCenterY - y;
                    break;
                default:
                    offX = 0;
                    offY = 0;
                    break;
            }
            // The raw Pair holds boxed Floats, so readers must cast each member to Float.
            offset = new Pair(offX, offY);
        }
        return offset;
    }

    /**
     * Returns the handle that was pressed given a (x,y) coordinate pair and the bounding rectangle.
     * If the coordinate pair do not correspond to a pressed handle *and* the coordinate pair is in
     * the bounding rectangle, then CENTER is returned.
     *
     * @param x - the x coordinate of the down-press
     * @param y - the y coordinate of the down-press
     * @param left - the left x coordinate of the bounding rectangle
     * @param top - the top y coordinate of the bounding rectangle
     * @param right - the right x coordinate of the bounding rectangle
     * @param bottom - the bottom y coordinate of the bounding rectangle
     * @param targetRadius - the target radius of the handles
     * @return the pressed handle (or CENTER), or null if nothing was pressed
     */
    public static Handle getPressedHandle(
            float x, float y, float left, float top, float right, float bottom, float targetRadius) {

        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult irt = interceptable.invokeCommon(39031, null,
                    new Object[]{x, y, left, top, right, bottom, targetRadius});
            if (irt != null) {
                return (Handle) irt.objValue;
            }
        }

        Handle result = null;

        // Check corners first, then the inside when guidelines are hidden, then the edges.
        if (isNearPoint(x, y, left, top, targetRadius)) {
            result = Handle.TOP_LEFT;
        } else if (isNearPoint(x, y, right, top, targetRadius)) {
            result = Handle.TOP_RIGHT;
        } else if (isNearPoint(x, y, left, bottom, targetRadius)) {
            result = Handle.BOTTOM_LEFT;
        } else if (isNearPoint(x, y, right, bottom, targetRadius)) {
            result = Handle.BOTTOM_RIGHT;
        } else if (isInsideRect(x, y, left, top, right, bottom) && isGuidelinesHidden()) {
            result = Handle.CENTER;
        } else if (isOnHorizontalEdge(x, y, left, right, top, targetRadius)) {
            result = Handle.TOP;
        } else if (isOnHorizontalEdge(x, y, left, right, bottom, targetRadius)) {
            result = Handle.BOTTOM;
        } else if (isOnVerticalEdge(x, y, left, top, bottom, targetRadius)) {
            result = Handle.LEFT;
        } else if (isOnVerticalEdge(x, y, right, top, bottom, targetRadius)) {
            result = Handle.RIGHT;
        } else if (isInsideRect(x, y, left, top, right, bottom) && !isGuidelinesHidden()) {
            result = Handle.CENTER;
        }

        // null if nothing pressed
        return result;
    }

    /**
     * Get the target radius given a context's dimension
     *
     * @param context - the Android context used for retrieving the resources
     * @return - the target radius (in pixels) pertinent for the given screen density
     */
    public static float getTargetRadius(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult irt = interceptable.invokeL(39032, null, context);
            if (irt != null) {
                return irt.floatValue;
            }
        }

        // The target radius is a static dimension
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
    }
}

/*
 * Eases animation progress along a cubic Bézier curve that runs from (0,0) to (1,1) through two
 * control points. getInterpolation treats its input as an x value, finds the curve parameter t for
 * it with Newton's method, and then returns y at that t. The polynomial coefficients are shared
 * fields that each sample rewrites. The x derivative reads the x coefficients left by the last
 * sampleCurveX call, so that call must run first.
 */
package com.baidu.searchbox.home.tabs;

import android.animation.TimeInterpolator;
import android.graphics.PointF;

public class CubicBezierInterpolator implements TimeInterpolator {

  public PointF startPoint;
  public PointF endPoint;

  public PointF coefficientA = new PointF();
  public PointF coefficientB = new PointF();
  public PointF coefficientC = new PointF();

  /**
   * Only the x values are checked, so y may fall outside [0, 1] and the output can overshoot.
   */
  public CubicBezierInterpolator(PointF startPoint, PointF endPoint) throws IllegalArgumentException {
    if (startPoint.x < 0F || startPoint.x > 1F) {
      throw new IllegalArgumentException("startX value must be in the range [0, 1]");
    }
    if (endPoint.x < 0F || endPoint.x > 1F) {
      throw new IllegalArgumentException("endX value must be in the range [0, 1]");
    }
    this.startPoint = startPoint;
    this.endPoint = endPoint;
  }

  public CubicBezierInterpolator(float startX, float startY, float endX, float endY) {
    this(new PointF(startX, startY), new PointF(endX, endY));
  }

  public CubicBezierInterpolator(double startX, double startY, double endX, double endY) {
    this((float) startX, (float) startY, (float) endX, (float) endY);
  }

  @Override public float getInterpolation(float input) {
    return sampleCurveY(solveCurveX(input));
  }

  protected float sampleCurveY(float t) {
    coefficientC.y = 3F * startPoint.y;
    coefficientB.y = 3F * (endPoint.y - startPoint.y) - coefficientC.y;
    coefficientA.y = 1F - coefficientC.y - coefficientB.y;

    return ((coefficientA.y * t + coefficientB.y) * t + coefficientC.y) * t;
  }

  // Newton-Raphson iteration to find t for the given x
  protected float solveCurveX(float x) {
    float t = x;
    // Starts from t = x and runs at most 13 steps, stopping once x(t) is within 0.001 of the
    // target.
    for (int i = 1; i < 14; i++) {
      float xError = sampleCurveX(t) - x;
      if (Math.abs(xError) < 0.001) {
        break;
      }
      t -= xError / sampleCurveDerivativeX(t);
    }
    return t;
  }

  private float sampleCurveDerivativeX(float t) {
    return (3F * coefficientA.x * t + 2F * coefficientB.x) * t + coefficientC.x;
  }

  private float sampleCurveX(float t) {
    // A = 1 - C - B makes x(1) equal 1; for control x values 0.25 and 0.25, C = 0.75, B = -0.75
    // and A = 1, which sum to 1.
    coefficientC.x = 3F * startPoint.x;
    coefficientB.x = 3F * (endPoint.x - startPoint.x) - coefficientC.x;
    coefficientA.x = 1F - coefficientC.x - coefficientB.x;
    return ((coefficientA.x * t + coefficientB.x) * t + coefficientC.x) * t;
  }
}

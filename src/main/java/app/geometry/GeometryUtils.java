/*
 * Float geometry helpers: point distances, the farthest rectangle corner from a point, and linear
 * interpolation.
 */
package app.geometry;

/**
 * 几何有关计算
 */
public final class GeometryUtils {

  /**
   * Returns the largest of the four corner distances; point (0,0) against 0,0,3,4 gives 0, 3, 5
   * and 4, so 5.
   */
  public static float maxCornerDistance(float x, float y, float left, float top, float right, float bottom) {
    float tl = distance(x, y, left, top);
    float tr = distance(x, y, right, top);
    float br = distance(x, y, right, bottom);
    float bl = distance(x, y, left, bottom);
    return maxOf(tl, tr, br, bl);
  }

  public static float distance(float x1, float y1, float x2, float y2) {
    // (x1,y1)至(x2,y2)的距离
    return (float) Math.hypot(x2 - x1, y2 - y1);
  }

  /**
   * Fraction 0 yields startValue and 1 yields endValue; 10 to 20 at 0.5 gives 15.
   */
  public static float lerp(float startValue, float endValue, float fraction) {
    return startValue * (1 - fraction) + endValue * fraction;
  }

  private static float maxOf(float first, float second, float third, float fourth) {
    return first > second && first > third && first > fourth ? first : second > third && second > fourth ? second : third > fourth ? third : fourth;
  }
}

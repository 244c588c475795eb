/*
 * Works out how to scale and shift one rectangle against another. Some methods mutate the source
 * RectF in place, while others leave both rectangles untouched and return a TransformInfo holding
 * a scale and x/y offsets. The TransformInfo methods share one pattern: pick a scale, map the
 * source through tempMatrix to see where it lands, then derive offsets from the mapped rect
 * against the target. The fitInside family all funnels into fitInsideWithMargins.
 */
package image.rect;

import android.graphics.Matrix;
import android.graphics.RectF;

import transform.TransformInfo;

public class RectFUtils {

  /**
   * Reused by every transform method; each call resets it with setScale before mapRect, so no
   * scale carries over from an earlier call.
   */
  private static final Matrix tempMatrix = new Matrix();

  private RectFUtils() {
  }

  /**
   * Moves source so its center lands on the target's center, keeping its size; target is not
   * changed. Example: target center (50,50) and source center (10,20) shift source by (40,30).
   */
  public static void centerRect(RectF target, RectF source) {
    float offsetX = target.centerX() - source.centerX();
    float offsetY = target.centerY() - source.centerY();

    source.offset(offsetX, offsetY);
  }

  public static TransformInfo scaleAndCenter(RectF target, RectF source, float scale) {
    TransformInfo info = new TransformInfo(0,0,1,0);
    if (target.equals(source)) {
      return info;
    }
    info.scale = scale;
    RectF rect = new RectF();
    // Scaling about the source's own center leaves that center in place, so the offsets below
    // reduce to target center minus source center.
    tempMatrix.setScale(info.scale, info.scale, source.centerX(), source.centerY());
    tempMatrix.mapRect(rect, source);

    // Align center point
    info.offsetX += target.centerX() - rect.centerX();
    info.offsetY += target.centerY() - rect.centerY();

    return info;
  }

  public static TransformInfo getBoundedTransform(RectF target, RectF source) {
    TransformInfo info = new TransformInfo(0,0,1,0);
    // When the target already lies wholly inside the source nothing needs to move, so the info is
    // returned as constructed.
    if (source.contains(target)) {
      return info;
    }

    // Scale up only if the source is too small
    if (source.width() < target.width() || source.height() < target.height()) {
      float scaleX = target.width() / source.width();
      float scaleY = target.height() / source.height();
      // The larger ratio makes the scaled source at least as big as the target on both axes.
      // Example: target 100x100 and source 50x80 give ratios 2 and 1.25, so scale 2 and a 100x160
      // result.
      info.scale = Math.max(scaleX, scaleY);
    }

    RectF rect = new RectF();
    tempMatrix.setScale(info.scale, info.scale, source.centerX(), source.centerY());
    tempMatrix.mapRect(rect, source);

    // Clamp edges to the target
    if (rect.left > target.left) {
      // An edge lying inside the target is pulled back to the target edge, e.g. mapped left 20
      // against target left 0 gives offsetX -20; only one side per axis is checked, so a rect
      // narrower than the target ends up aligned to one edge rather than centered.
      info.offsetX += target.left - rect.left;
    } else if (rect.right < target.right) {
      info.offsetX += target.right - rect.right;
    }
    if (rect.top > target.top) {
      info.offsetY += target.top - rect.top;
    } else if (rect.bottom < target.bottom) {
      info.offsetY += target.bottom - rect.bottom;
    }

    return info;
  }

  public static TransformInfo getBoundedTransformAt(RectF target, RectF source, float pivotX, float pivotY) {
    TransformInfo info = new TransformInfo(0,0,1,0);
    if (source.contains(target)) {
      return info;
    }

    // Scale up only if the source is too small
    if (source.width() < target.width() || source.height() < target.height()) {
      float scaleX = target.width() / source.width();
      float scaleY = target.height() / source.height();
      info.scale = Math.max(scaleX, scaleY);
    }

    RectF rect = new RectF();
    // Same as getBoundedTransform except the scale is applied about (pivotX, pivotY), so where the
    // scaled rect lands, and hence the clamping offsets, depend on the pivot.
    tempMatrix.setScale(info.scale, info.scale, pivotX, pivotY);
    tempMatrix.mapRect(rect, source);

    // Clamp edges to the target
    if (rect.left > target.left) {
      info.offsetX += target.left - rect.left;
    } else if (rect.right < target.right) {
      info.offsetX += target.right - rect.right;
    }
    if (rect.top > target.top) {
      info.offsetY += target.top - rect.top;
    } else if (rect.bottom < target.bottom) {
      info.offsetY += target.bottom - rect.bottom;
    }

    return info;
  }

  /**
   * Fit the source rectangle to the bounds of the target rectangle
   *
   * @param target target
   * @param source source
   */
  public static void fitInside(RectF target, RectF source) {
    fitInsideWithPadding(target, source, 0);
  }

  public static void fitInsideWithPadding(RectF target, RectF source, float padding) {
    fitInsideWithMargins(target, source, padding, padding, padding, padding);
  }

  public static void fitInsideWithMargins(RectF target, RectF source, float left, float top, float right, float bottom) {
    // Empty rectangles leave source untouched; this also keeps source.width() and height()
    // positive as divisors below.
    if (target.isEmpty() || source.isEmpty()) {
      return;
    }
    // Clear margin or padding if target too small
    if (target.width() < left + right) {
      left = 0;
      right = 0;
    }
    if (target.height() < top + bottom) {
      top = 0;
      bottom = 0;
    }
    float widthRatio = (target.width() - left - right) / source.width();
    float heightRatio = (target.height() - top - bottom) / source.height();

    // The smaller ratio makes the whole source fit inside the margin-reduced box. Example: target
    // 0,0,200,100 and source 400x100 with no margins give ratios 0.5 and 1, so ratio 0.5.
    float ratio = Math.min(widthRatio, heightRatio);

    // Source is resized at the origin first, so the offset below positions it absolutely; (left -
    // right) / 2 shifts the center toward the smaller margin. Continuing the example, source
    // becomes 0,0,200,50 and moves by (0,25) to 0,25,200,75.
    source.set(0f, 0f, source.width() * ratio, source.height() * ratio);
    float offsetX = target.centerX() + (left - right) / 2 - source.centerX();
    float offsetY = target.centerY() + (top - bottom) / 2 - source.centerY();

    source.offset(offsetX, offsetY);
  }

  public static TransformInfo getContainTransform(RectF target, RectF source) {
    TransformInfo info = new TransformInfo(0,0,1,0);
    if (source.contains(target)) {
      return info;
    }

    // Scale up only if the source is smaller than target in both dimensions
    if (source.width() < target.width() && source.height() < target.height()) {
      float scaleX = target.width() / source.width();
      float scaleY = target.height() / source.height();
      // The smaller ratio grows the source until it meets the target on one axis without
      // overflowing the other. Example: target 100x100 and source 50x20 give ratios 2 and 5, so
      // scale 2 and a 100x40 result.
      info.scale = Math.min(scaleX, scaleY);
    }

    RectF rect = new RectF();
    tempMatrix.setScale(info.scale, info.scale, source.centerX(), source.centerY());
    tempMatrix.mapRect(rect, source);

    // Center if smaller than the target, else clamp edges
    if (rect.width() < target.width()) {
      // A mapped rect narrower than the target is centered; otherwise a gap on the left or right
      // is closed by moving the rect to that edge. Vertical placement follows the same rule.
      info.offsetX += target.centerX() - rect.centerX();
    } else if (rect.left > target.left) {
      info.offsetX += target.left - rect.left;
    } else if (rect.right < target.right) {
      info.offsetX += target.right - rect.right;
    }
    if (rect.height() < target.height()) {
      info.offsetY += target.centerY() - rect.centerY();
    } else if (rect.top > target.top) {
      info.offsetY += target.top - rect.top;
    } else if (rect.bottom < target.bottom) {
      info.offsetY += target.bottom - rect.bottom;
    }

    return info;
  }

  public static TransformInfo getContainTransformAt(RectF target, RectF source, float pivotX, float pivotY) {
    TransformInfo info = new TransformInfo(0,0,1,0);
    if (source.contains(target)) {
      return info;
    }

    // Scale up only if the source is smaller than target in both dimensions
    if (source.width() < target.width() && source.height() < target.height()) {
      float scaleX = target.width() / source.width();
      float scaleY = target.height() / source.height();
      info.scale = Math.min(scaleX, scaleY);
    }

    RectF rect = new RectF();
    // Pivot form of getContainTransform: the scale is applied about (pivotX, pivotY) before
    // centering or clamping.
    tempMatrix.setScale(info.scale, info.scale, pivotX, pivotY);
    tempMatrix.mapRect(rect, source);

    // Center if smaller than the target, else clamp edges
    if (rect.width() < target.width()) {
      info.offsetX += target.centerX() - rect.centerX();
    } else if (rect.left > target.left) {
      info.offsetX += target.left - rect.left;
    } else if (rect.right < target.right) {
      info.offsetX += target.right - rect.right;
    }
    if (rect.height() < target.height()) {
      info.offsetY += target.centerY() - rect.centerY();
    } else if (rect.top > target.top) {
      info.offsetY += target.top - rect.top;
    } else if (rect.bottom < target.bottom) {
      info.offsetY += target.bottom - rect.bottom;
    }

    return info;
  }

  public static TransformInfo getContainTransformForced(RectF target, RectF source, boolean force) {
    TransformInfo info = new TransformInfo(0,0,1,0);
    // With force set, the early return is skipped even when the source already contains the
    // target.
    if (source.contains(target) && !force) {
      return info;
    }

    // Rescale when forced, otherwise only if the source is smaller than target in both dimensions
    if (force || (source.width() < target.width() && source.height() < target.height())) {
      float scaleX = target.width() / source.width();
      float scaleY = target.height() / source.height();
      // When forced the ratio can be below 1 and shrink the source. Example: target 100x100 and
      // source 200x400 give ratios 0.5 and 0.25, so scale 0.25 and a 50x100 rect that is then
      // centered horizontally.
      info.scale = Math.min(scaleX, scaleY);
    }

    RectF rect = new RectF();
    tempMatrix.setScale(info.scale, info.scale, source.centerX(), source.centerY());
    tempMatrix.mapRect(rect, source);

    // Center if smaller than the target, else clamp edges
    if (rect.width() < target.width()) {
      info.offsetX += target.centerX() - rect.centerX();
    } else if (rect.left > target.left) {
      info.offsetX += target.left - rect.left;
    } else if (rect.right < target.right) {
      info.offsetX += target.right - rect.right;
    }
    if (rect.height() < target.height()) {
      info.offsetY += target.centerY() - rect.centerY();
    } else if (rect.top > target.top) {
      info.offsetY += target.top - rect.top;
    } else if (rect.bottom < target.bottom) {
      info.offsetY += target.bottom - rect.bottom;
    }

    return info;
  }

  /**
   * The loop builds the largest power of two not above raw, then doubles it unless raw already
   * equals it. Example: 5 halves to 2 then 1 while power becomes 2 then 4, and 4 != 5 gives 8; 8
   * stays 8; 1 stays 1; zero or negative input skips the loop and yields 2.
   */
  public static int nextPowerOfTwo(int raw) {
    int power = 1;
    int num = raw;
    while (num > 1) {
      power = power << 1;
      num = num >> 1;
    }
    if (power != raw) {
      power = power << 1;
    }
    return power;
  }

  /**
   * Mutates source so it covers the target: it is scaled about its own center by the larger ratio,
   * then an edge still inside the target is moved out to the target edge, one side per axis.
   */
  public static void coverAndClamp(RectF target, RectF source) {
    if (target.equals(source)) {
      return;
    }
    float widthRatio = target.width() / source.width();
    float heightRatio = target.height() / source.height();
    float coverRatio = Math.max(widthRatio, heightRatio);
    tempMatrix.setScale(coverRatio, coverRatio, source.centerX(), source.centerY());
    tempMatrix.mapRect(source);
    // Extend edges so the source covers the target
    if (source.left > target.left) {
      source.left = target.left;
    } else if (source.right < target.right) {
      source.right = target.right;
    }
    if (source.top > target.top) {
      source.top = target.top;
    } else if (source.bottom < target.bottom) {
      source.bottom = target.bottom;
    }
  }
}

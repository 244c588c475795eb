/*
 * Mutable holder with public fields for pivot, rotation, matrix, coordinates and frame counters.
 */
package motion;

public class MotionState {

    public float pivotX;

    public float pivotY;

    public float rotation;

    public float[] matrix;

    public float[] coordinates;

    public int frameCount = 0;

    public int frameIndex = 0;

}

/*
 * Holds a width, a height and a pivot point for scaling. Every constructor creates the pivot, so
 * the pivot getters and setters can write into it directly.
 */
package app.elastic;

import android.graphics.PointF;

public class ElasticImage {

	private float width, height;
	private PointF pivot; // 缩放的支点
	
	public float getHeight() {
		return height;
	}

	/**
	 * Returns the internal PointF itself, not a copy, so a caller that changes it also moves this
	 * object's pivot.
	 */
	public PointF getPivot() {
		return pivot;
	}

	public float getWidth() {
		return width;
	}
	
	public float getPivotX(){
		return pivot.x;
	}
	
	public float getPivotY(){
		return pivot.y;
	}
	
	/**
	 * Width and height stay 0 until they are set, as they also do in the two-argument constructor.
	 */
	public ElasticImage() {
		pivot = new PointF();
	}

	public ElasticImage(float pivotX, float pivotY) {
		pivot = new PointF();
		pivot.set(pivotX, pivotY);
	}
	
	
	public ElasticImage(float pivotX, float pivotY, float width,
			float height) {
		pivot = new PointF();
		this.set(pivotX, pivotY, width, height);
	}

	/**
	 * Updates the existing pivot in place, so any reference already returned by getPivot sees the
	 * new values.
	 */
	public void set(float pivotX, float pivotY, float width,
			float height) {
		this.pivot.set(pivotX, pivotY);
		this.width = width;
		this.height = height;
	}

	/**
	 * @param height
	 *            the height to set
	 */
	public void setHeight(float height) {
		this.height = height;
	}
	
	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * @param width
	 *            the width to set
	 */
	public void setWidth(float width) {
		this.width = width;
	}

	
	/**
	 * @param pivotX the pivotX to set
	 */
	public void setPivotX(float pivotX) {
		pivot.x = pivotX;
	}

	public void setPivot(float pivotX, float pivotY){
		pivot.set(pivotX, pivotY);
	}
	
	/**
	 * @param pivotY the pivotY to set
	 */
	public void setPivotY(float pivotY) {
		pivot.y = pivotY;
	}

	@Override
	public String toString() {
		// The text is labelled "IMGElastic", not with this class's name.
		return "IMGElastic{" +
				"width=" + width +
				", height=" + height +
				", pivot=" + pivot +
				'}';
	}
}

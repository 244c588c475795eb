/*
 * Stacks a comment's sub-comments vertically as nested floors built by SubFloorFactory, indenting
 * upper floors more and optionally painting a drawable behind each child. Callers set the
 * comments, the factory and the click listener before populate(), which adds the views. When the
 * floor number is under 7 every comment is shown; otherwise only the first two, a collapsed
 * placeholder and the last are added, and tapping the placeholder rebuilds the full list. Each
 * shown floor reports taps through OnFloorClickListener together with its comment.
 */
package com.zalbera.jjrb.ui.widget.floorview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.data.entity.Comment;
import com.zalbera.jjrb.data.entity.SubComments;

import java.util.Iterator;

@TargetApi(11) public class FloorView extends LinearLayout{
	OnFloorClickListener clickListener;
	public interface OnFloorClickListener{
		public void onFloorClick(View v, Comment comment);
	}
	private int itemMargin;
	private SubFloorFactory factory;
	private SubComments comments;
	public void setComments(SubComments comments) {
		this.comments = comments;
	}

	public void setFactory(SubFloorFactory factory) {
		this.factory = factory;
	}

	public FloorView(Context context) {
		super(context);
		init(context);
	}

	public FloorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FloorView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.setOrientation(LinearLayout.VERTICAL);
		float density = context.getResources().getDisplayMetrics().density;
		// 3 dp converted to pixels; at density 2.0 each step of indent or gap is 6 px.
		itemMargin = (int) (3 * density);
	}

	public void populate() {
		if (comments != null && comments.iterator() != null) {
			// The collapsed branch reads indexes 0, 1, 2 and size - 1, so it needs at least three
			// comments.
			if (comments.getFloorNum() < 7) {
				for (Iterator iterator = comments.iterator(); iterator.hasNext();) {
					final Comment comment = (Comment) iterator.next();
					// Null entries get no view in this branch.
					if (comment != null) {
						View v = factory.createShownView(comment, this);
						v.setOnClickListener( new OnClickListener() {
							@Override
							public void onClick( View v ) {
								clickListener.onFloorClick( v , comment );
							}
						});
						addView(v);
					}
				}
			} else {
				View v = factory.createShownView(comments.get(0), this);
				v.setOnClickListener( new OnClickListener() {
					@Override
					public void onClick( View v ) {
						clickListener.onFloorClick( v , comments.get(0));
					}
				});
				addView(v);
				v = factory.createShownView(comments.get(1), this);
				v.setOnClickListener( new OnClickListener() {
					@Override
					public void onClick( View v ) {
						clickListener.onFloorClick( v , comments.get( 1 ));
					}
				});
				addView(v);
				// The third slot is a placeholder built from comments.get(2); it shows none of
				// that comment and tapping it expands the stack instead of calling the listener.
				v = factory.createHiddenView(comments.get(2), this);
				v.setOnClickListener( new OnClickListener() {
					@Override
					public void onClick(final View v) {
						// Clears the expand arrow and shows the progress bar, then replaces every
						// child, placeholder included, with a shown view per comment.
						TextView hideText = (TextView) v.findViewById(R.id.hide_text);
						hideText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						v.findViewById(R.id.hide_pb).setVisibility( View.VISIBLE );
						FloorView.this.removeAllViews();
						for (Iterator iterator = comments.iterator(); iterator.hasNext();) {
							final Comment comment = (Comment) iterator.next();
							View view = factory.createShownView(comment, FloorView.this);
							view.setOnClickListener( new OnClickListener() {
								@Override
								public void onClick( View view ) {
									clickListener.onFloorClick( view , comment );
								}
							});
							addView(view);
						}
						applyMargins();
					}
				});
				addView(v);
				// The last comment is always shown below the placeholder.
				v = factory.createShownView(comments.get(comments
						.size() - 1), this);
				v.setOnClickListener( new OnClickListener() {
					@Override
					public void onClick( View v ) {
						clickListener.onFloorClick( v , comments.get( comments.size() - 1 ));
					}
				});
				addView(v);
			}
			// Margins depend on the final child count, so they are applied only after all views
			// are added.
			applyMargins();
		}
	}
	
	/**
	 * Replaces each child's layout params, sizing margins from the child's distance to the bottom
	 * child in steps of itemMargin.
	 */
	public void applyMargins(){
		int count = getChildCount();
		for(int index = 0; index < count; index++){
            View v = getChildAt(index);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            		LinearLayout.LayoutParams.FILL_PARENT,
            		LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            // With 6 children, index 0 gets min(5, 4) = 4 steps of side margin, index 4 gets 1
            // step and the bottom child none, so the indent stops growing after four steps.
            int marginOffset = Math.min(count - index - 1, 4);
            // upper floors are indented further on both sides
            params.rightMargin = params.leftMargin = marginOffset * itemMargin;
            // The bottom child has no top gap; any other child gets min(count - index, 4) steps,
            // so index 4 of 6 gets 2 steps.
            if(index == count - 1)
            	params.topMargin = 0;
            else
            	params.topMargin = Math.min(count - index, 4) * itemMargin;
            v.setLayoutParams(params);
		}
	}

	private Drawable boundDrawable;
	public void setBoundDrawer(Drawable floor) {
		boundDrawable = floor;
	}
	@Override
	protected void dispatchDraw(Canvas canvas) {
		int count = getChildCount();
		if(boundDrawable != null && count > 0){
			// Walks from the last child to the first, so each more indented, lower-index bound is
			// painted over the wider ones, and super.dispatchDraw then draws the children on top.
			for(int i = count - 1; i >= 0; i--){
				View v = getChildAt(i);
	            boundDrawable.setBounds(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
	            boundDrawable.draw(canvas);
			}
		}
		super.dispatchDraw(canvas);
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An empty stack measures 0 by 0 and takes no space.
		if (getChildCount() <= 0) {
			setMeasuredDimension(0, 0);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
	/**
	 * The listener is called from the click handlers set in populate, so it must be set before a
	 * floor is tapped.
	 */
	public void setOnFloorClickListener( OnFloorClickListener listener ) {
		clickListener = listener;
	}
	
}

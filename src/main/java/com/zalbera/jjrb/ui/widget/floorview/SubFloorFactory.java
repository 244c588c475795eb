/*
 * Builds the views for one floor from the comment_sub_floor layout, which holds both a content
 * section and a collapsed placeholder section. createShownView shows the content section and fills
 * in the floor number, nickname and HTML content, while createHiddenView shows the placeholder
 * with an expand arrow and its progress bar hidden. Both inflate without a parent, leaving layout
 * params for FloorView.applyMargins to set.
 */
package com.zalbera.jjrb.ui.widget.floorview;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.data.entity.Comment;

public class SubFloorFactory {
	public View createShownView(Comment comment, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.comment_sub_floor,
				null);
		LinearLayout showFloor = (LinearLayout) view
				.findViewById(R.id.show_sub_floor_content);
		RelativeLayout hideFloor = (RelativeLayout) view
				.findViewById(R.id.hide_sub_floor_content);
		showFloor.setVisibility(View.VISIBLE);
		hideFloor.setVisibility(View.GONE);
		TextView floorNum = (TextView) view.findViewById(R.id.sub_floor_num);
		TextView username = (TextView) view.findViewById(R.id.sub_floor_username);
		TextView floorContent = (TextView) view.findViewById(R.id.sub_floor_content);
		// The stored number is displayed plus one, so 0 shows as 1.
		floorNum.setText(String.valueOf(comment.getFloorNum()+1));
		String user = comment.getNickname();
		// An empty or null nickname falls back to the nickname_unknown string.
		username.setText(TextUtils.isEmpty(user) ? parent.getContext().getString( R.string.nickname_unknown ) : user);
		// Content is parsed as HTML, so its tags render as styling instead of appearing as text.
		floorContent.setText(Html.fromHtml(comment.getContent()));
		return view;
	}

	public View createHiddenView(Comment comment, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.comment_sub_floor,
				null);
		LinearLayout showFloor = (LinearLayout) view
				.findViewById(R.id.show_sub_floor_content);
		RelativeLayout hideFloor = (RelativeLayout) view
				.findViewById(R.id.hide_sub_floor_content);
		showFloor.setVisibility(View.GONE);
		hideFloor.setVisibility(View.VISIBLE);
		TextView hideText = (TextView) view.findViewById(R.id.hide_text);
		// The arrow sits on the left; FloorView's click handler removes it when expanding, and the
		// progress bar stays gone until then.
		hideText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.biz_tie_comment_expand_arrow, 0, 0, 0);
		view.findViewById(R.id.hide_pb).setVisibility( View.GONE );
		return view;
	}
}

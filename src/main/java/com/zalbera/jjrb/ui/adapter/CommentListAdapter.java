/*
 * Fills a ListView with comment rows from the given list, recycling row views and keeping an
 * AQuery in each row's tag for later binds. Every field is set again on each getView, with a
 * placeholder or empty text when it is missing, so a recycled row carries nothing over from its
 * previous comment. The doc id is only stored and handed back to callers.
 */
package com.zalbera.jjrb.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.entity.Comment;
import com.zalbera.jjrb.utils.DateFormatter;

import java.util.Date;
import java.util.List;

/**
 * The comments of one post (or news item): author, floor, date, text and likes.
 */
public class CommentListAdapter extends BaseAdapter {

    private final Context context;
    private final String docId;
    private final List<Comment> comments;

    public CommentListAdapter(Context context, String docId, List<Comment> comments) {
        this.context = context;
        this.docId = docId;
        this.comments = comments;
    }

    /** The id of the post the comments belong to. */
    public String getDocId() {
        return docId;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getItem is never asked for a position.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Comment getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id changes whenever the list shifts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_post_comment, parent, false);
            convertView.setTag(new AQuery(convertView));
        }
        AQuery holder = (AQuery) convertView.getTag();
        Comment comment = getItem(position);
        // A null or empty nickname shows the unknown-name string.
        String nickname = TextUtils.isEmpty(comment.getNickname()) ? context.getString(R.string.nickname_unknown) : comment.getNickname();
        holder.id(R.id.tv_comment_nickname).text(nickname);
        // A floor or date of 0 or below shows blank text instead of "floor 0" or a 1970 date.
        // Setting the blank also clears what a recycled row showed before.
        holder.id(R.id.tv_comment_floor).text(comment.getFloorNum() > 0
                ? context.getString(R.string.comment_floor, comment.getFloorNum()) : "");
        holder.id(R.id.tv_comment_date).text(comment.getDate() > 0 ? DateFormatter.format(new Date(comment.getDate())) : "");
        holder.id(R.id.tv_comment_content).text(comment.getContent());
        holder.id(R.id.tv_comment_like).text(String.valueOf(comment.getLikeNum()));
        // An empty icon URL or no-image mode uses the default user picture. Otherwise the icon
        // loads with caching and that default picture as fallback.
        if (TextUtils.isEmpty(comment.getUserIcon()) || AppSession.getInstance().isNoImageMode(context)) {
            holder.id(R.id.image_comment_usericon).image(R.drawable.ic_post_user_def);
        } else {
            holder.id(R.id.image_comment_usericon).image(comment.getUserIcon(), true, true, 0, R.drawable.ic_post_user_def);
        }
        return convertView;
    }
}

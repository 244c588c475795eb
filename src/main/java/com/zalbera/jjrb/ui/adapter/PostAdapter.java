/*
 * Binds forum posts to recycled ListView rows, keeping one AQuery per row in its tag. Every field
 * is set on each bind. The optional text and picture are hidden with gone when missing, so a
 * recycled row shows nothing left from the previous post.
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
import com.zalbera.jjrb.data.entity.PostItem;
import com.zalbera.jjrb.utils.DateFormatter;

import java.util.Date;
import java.util.List;

/**
 * The forum's posts: the author, date, title, start of the text, first picture and counts.
 */
public class PostAdapter extends BaseAdapter {

    private final Context context;
    private final List<PostItem> posts;

    public PostAdapter(Context context, List<PostItem> posts) {
        this.context = context;
        this.posts = posts;
    }

    @Override
    public int getCount() {
        return posts == null ? 0 : posts.size();
    }

    @Override
    public PostItem getItem(int position) {
        return posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_post, parent, false);
            convertView.setTag(new AQuery(convertView));
        }
        AQuery holder = (AQuery) convertView.getTag();
        PostItem post = getItem(position);
        // A null or empty nickname falls back to the unknown-name string.
        String nickname = TextUtils.isEmpty(post.getNickname()) ? context.getString(R.string.nickname_unknown) : post.getNickname();
        holder.id(R.id.tv_post_nickname).text(nickname);
        // Unlike the comment rows, the date is formatted even when it is 0.
        holder.id(R.id.tv_post_date).text(DateFormatter.format(new Date(post.getDate())));
        holder.id(R.id.tv_post_title).text(post.getTitle());
        // The else branch calls visible because the same view may have been set gone for an
        // earlier post.
        if (TextUtils.isEmpty(post.getContent())) {
            holder.id(R.id.tv_post_content).gone();
        } else {
            holder.id(R.id.tv_post_content).text(post.getContent()).visible();
        }
        holder.id(R.id.tv_post_comment_count).text(String.valueOf(post.getCommentCount()));
        holder.id(R.id.tv_post_like_count).text(String.valueOf(post.getLikeCount()));
        // Thumbnails are preferred, and the originals are used only when the thumbnail array is
        // null. An empty thumbnail array therefore hides the picture even when originals exist.
        String[] images = post.getThumbs() == null ? post.getOriginalImgs() : post.getThumbs();
        if (images == null || images.length == 0 || AppSession.getInstance().isNoImageMode(context)) {
            holder.id(R.id.image_post_thumb).gone();
        } else {
            // Only the first picture is shown, loaded with caching and the loading drawable as
            // fallback.
            holder.id(R.id.image_post_thumb).visible().image(images[0], true, true, 0, R.drawable.loading_post_item);
        }
        return convertView;
    }
}

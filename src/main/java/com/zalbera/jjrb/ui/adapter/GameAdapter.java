/*
 * Binds a list of games to ListView rows, reusing recycled row views and keeping one AQuery per
 * row in the view's tag. getItem goes through getGame, which callers can use for a typed lookup.
 */
package com.zalbera.jjrb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.entity.Game;

import java.util.List;

/**
 * The game list: icon, name and summary of each game.
 */
public class GameAdapter extends BaseAdapter {

    private final Context context;
    private final List<Game> games;

    public GameAdapter(Context context, List<Game> games) {
        this.context = context;
        this.games = games;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getGame is never reached for one.
        return games == null ? 0 : games.size();
    }

    @Override
    public Object getItem(int position) {
        return getGame(position);
    }

    public Game getGame(int position) {
        return games.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_game, parent, false);
            // The tag is set only when a row is first inflated; a recycled convertView already
            // carries its AQuery.
            convertView.setTag(new AQuery(convertView));
        }
        AQuery holder = (AQuery) convertView.getTag();
        Game game = getGame(position);
        holder.id(R.id.tv_game_name).text(game.getName());
        holder.id(R.id.tv_game_summary).text(game.getSummary());
        // Without an icon URL, or in no-image mode, the loading drawable is shown. Otherwise the
        // icon loads with memory and file caching and that drawable as fallback.
        if (game.getIcon() == null || AppSession.getInstance().isNoImageMode(context)) {
            holder.id(R.id.image_game_icon).image(R.drawable.loading_post_item);
        } else {
            holder.id(R.id.image_game_icon).image(game.getIcon(), true, true, 0, R.drawable.loading_post_item);
        }
        return convertView;
    }
}

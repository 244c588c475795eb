/*
 * Backs the grid of channels that can still be added, inflating an item_channel view per Channel
 * and showing its name. setHiddenPosition marks one cell whose text is blanked, and
 * removeHiddenChannel later deletes that entry from the list and clears the mark, so the two are
 * called in that order.
 */
package com.zalbera.jjrb.ui.widget.draggrid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.data.db.Channel;

import java.util.List;

/**
 * 频道管理页面中“可添加频道”区域的适配器
 * */
public class OtherAdapter extends BaseAdapter {
	
	/** “可添加频道”队列 */
	public List<Channel> channels;
	
	/** 上下文对象*/
	private Context context;
	
	/** “可添加频道”的名称*/
	private TextView nameView;
	
	/**
	 * While false, the last cell's text is blanked too; it starts true and nothing in this class
	 * changes it.
	 */
	boolean hideLastItem = true;
	
	/**
	 * INVALID_POSITION (-1) matches no cell, so no text is blanked until setHiddenPosition is
	 * called.
	 */
	public int hiddenPosition = AdapterView.INVALID_POSITION;
	
	@Override
	public Object getItem(int position) {
		return getChannel ( position );
	}
	
	public OtherAdapter ( Context context , List<Channel> channels ) {
		this.context = context;
		this.channels = channels;
	}
	
	@Override
	public int getCount() {
		return channels == null ? 0 : channels.size();
	}
	
	/**
	 * 获取 “可添加频道”的数据项
	 * @param position
	 * @return 对应位置 {@link #position}的频道
	 * */
	public Channel getChannel( int position ) {
		return ( channels == null || channels.size() == 0 ) ? null : channels.get( position );
	}
	
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so a channel's id changes when an entry before it is
		// added or removed.
		return position;
	}
	
	@Override
	public View getView( int position , View convertView , ViewGroup parent ) {
		LayoutInflater inflater = LayoutInflater.from( context );
		// A fresh view is inflated on every call; convertView is not reused.
		convertView = inflater.inflate( R.layout.item_channel, null );
		nameView = ( TextView )( convertView.findViewById( R.id.item_channel_name ) );
		Channel item = getChannel( position );
		nameView.setText( item.getName() );
		if( !hideLastItem && position == channels.size() - 1 ) {
			nameView.setText( "" );
		}
		if ( hiddenPosition == position ) {
			nameView.setText( "" );
		}
		return convertView;
	}
	
	/**
	 * 将频道 {@link #item}添加到 “可添加频道”队列中
	 * @param item
	 * */
	public void addChannel( Channel item ) {	
		channels.add( item );
		notifyDataSetChanged();
	}
	
	/**
	 * 设置item为hidden状态
	 */
	public void setHiddenPosition( int position ) {
		hiddenPosition = position;
		notifyDataSetChanged();
	}
	
	public void removeHiddenChannel () {
		// Removes by index, so it needs a prior setHiddenPosition with a valid position;
		// INVALID_POSITION is out of range for List.remove(int).
		channels.remove( hiddenPosition );
		hiddenPosition = AdapterView.INVALID_POSITION;
		notifyDataSetChanged();
	}
}

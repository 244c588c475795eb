/*
 * Renders a chat list in which every row is inflated from one layout that holds three alternative
 * blocks, and each message's type decides which block is visible. Type 0 shows the user's text
 * with an optional avatar loaded from url. Type 1 shows at most three news entries in a nested
 * ListView backed by NewsItemAdapter, and its height is sized from the result's views. Type 2
 * shows a plain reply text. A tap on a news entry goes to one static MyClick listener that all
 * instances share. addData appends a message, insetData prepends one, and both trigger a redraw.
 */
package veltanor.baidu.com.dumichat;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class DumiChatAdapter extends BaseAdapter {
  /**
   * Held by reference with no copy, so addData and insetData change the caller's list too.
   * getCount treats null as empty, but getItem, addData, insetData and getView dereference it, so
   * they need a non-null list.
   */
  ArrayList<DumiChatMessage> mdatalist;
  Context context;
  /**
   * Avatar address for type 0 rows. When it is null or empty, the image view is left untouched.
   */
  String url;
  /**
   * Static, so setting it through any adapter changes the listener for every instance.
   */
  private static MyClick myClick;
  public DumiChatAdapter(Context context,
      ArrayList<DumiChatMessage> list) {
    this.mdatalist = list;
    this.context = context;
  }

  public int getCount() {
    return mdatalist == null ? 0 : mdatalist.size();
  }

  public Object getItem(int position) {

    return mdatalist.get(position);
  }

  public long getItemId(int position) {
    // The id is only the position, so ids shift by one for every row after insetData.
    return position;
  }

  public void addData(DumiChatMessage dumiChatMessage){
    mdatalist.add(dumiChatMessage);
    // notifyDataSetChanged makes the attached ListView call getView again, so the new row appears
    // at the end.
    notifyDataSetChanged();
  }
  public void insetData(DumiChatMessage dumiChatMessage){
    // Inserting at index 0 moves every existing message down one position.
    mdatalist.add(0,dumiChatMessage);
    notifyDataSetChanged();
  }
  public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    // Rows are recycled: the findViewById lookups run once per inflated row and are cached in the
    // tag. Because of that, each branch below resets the visibility and text that an earlier
    // message may have left on the row.
    if (convertView == null) {
      viewHolder = new ViewHolder();
      convertView = View.inflate(context, R.layout.adapter_dumimessage, null);
      viewHolder.mymsg_ll = (LinearLayout) convertView.findViewById(R.id.mymsg_ll);
      viewHolder.othernewsmsg_ll = (LinearLayout) convertView.findViewById(R.id.othernewsmsg_ll);
      viewHolder.othemsg_ll = (LinearLayout) convertView.findViewById(R.id.othemsg_ll);
      viewHolder.othemsg_tv = (TextView) convertView.findViewById(R.id.othemsg_tv);
      viewHolder.mymsg_tv = (TextView) convertView.findViewById(R.id.mymsg_tv);
      viewHolder.news_lv = (ListView) convertView.findViewById(R.id.news_lv);
      viewHolder.sendfail_iv = (ImageView) convertView.findViewById(R.id.sendfail_iv);
      viewHolder.mymsg_sdv1= (SimpleDraweeView) convertView.findViewById(R.id.mymsg_sdv1);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    ArrayList<String> imagestr = new ArrayList<>();

    // A type other than 0, 1 or 2 matches no branch, so a recycled row keeps whatever it last
    // showed.
    if (mdatalist.get(position).getType() == 0) {
      viewHolder.mymsg_ll.setVisibility(View.VISIBLE);
      viewHolder.othemsg_ll.setVisibility(View.GONE);
      viewHolder.othernewsmsg_ll.setVisibility(View.GONE);
      viewHolder.mymsg_tv.setText(mdatalist.get(position).getContent());
      viewHolder.othemsg_tv.setText("");

      // The image is set only for a non-empty url; otherwise the view keeps its current image.
      if(!TextUtils.isEmpty(url)){
      viewHolder.mymsg_sdv1.setImageURI(url);}
    } else if (mdatalist.get(position).getType() == 1) {
      viewHolder.mymsg_ll.setVisibility(View.GONE);
      viewHolder.othemsg_ll.setVisibility(View.GONE);
      viewHolder.othernewsmsg_ll.setVisibility(View.VISIBLE);
      viewHolder.mymsg_tv.setText("");
      viewHolder.othemsg_tv.setText("");
      // Each link of the result chain is null-checked before use. If any link is null, the block
      // is shown but the nested list keeps its previous adapter and listener.
      if (mdatalist.get(position).getDumiresult() != null&&
          mdatalist.get(position).getDumiresult().getResource()!=null&&
          mdatalist.get(position).getDumiresult().getResource().getData()!=null&&
          mdatalist.get(position).getDumiresult().getResource().getData().getList()!=null) {
        NewsItemAdapter adapter = null;
        // Lists with three or fewer entries are used whole; longer ones are cut to their first
        // three in the else branch.
        if (mdatalist.get(position).getDumiresult().getResource().getData().getList().size()
            <= 3) {
          adapter = new NewsItemAdapter(context,
                mdatalist.get(position).getDumiresult().getResource().getData().getList());
          // Counts the entries of the first element of views, giving 0 when views is null or empty
          // or its list is null.
          int viewsSize = mdatalist.get(position).getDumiresult().getViews() != null
              && mdatalist.get(position).getDumiresult().getViews().size() > 0
              && mdatalist.get(position).getDumiresult().getViews().get(0).getList() != null
              ? mdatalist.get(position).getDumiresult().getViews().get(0).getList().size() : 0;
          // The height is 90dp per displayed row: a count of 1 gives 90dp, 2 gives 180dp, and
          // anything else, including 0, gives 270dp. The top and bottom margins are 20dp each.
          if (viewsSize == 1) {
           RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,getSize(context, 90));
            lp.bottomMargin = getSize(context, 20);
            lp.topMargin = getSize(context, 20);
            viewHolder.othernewsmsg_ll.setLayoutParams(lp);
          } else if (viewsSize == 2) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,getSize(context, 180));
            lp.bottomMargin = getSize(context, 20);
            lp.topMargin = getSize(context, 20);
            viewHolder.othernewsmsg_ll.setLayoutParams(lp);
          } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,getSize(context, 270));
            lp.bottomMargin = getSize(context, 20);
            lp.topMargin = getSize(context, 20);
            viewHolder.othernewsmsg_ll.setLayoutParams(lp);
          }
        } else {
        // subList(0,3) is a view backed by the original list, not a copy.
        adapter = new NewsItemAdapter(context, mdatalist.get(position).getDumiresult().getResource().getData().getList().subList(0,3));
          RelativeLayout.LayoutParams  lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getSize(context, 270));
          lp.bottomMargin = getSize(context, 20);
          lp.topMargin = getSize(context, 20);
          viewHolder.othernewsmsg_ll.setLayoutParams(lp);
        }
        viewHolder.news_lv.setAdapter(adapter);
        // The listener captures the outer position and looks up the entry again at click time.
        // position2 indexes the full list, which matches the displayed row because the shown
        // sublist starts at index 0.
        viewHolder.news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
            if(myClick!=null){myClick.onMyClick(mdatalist.get(position).getDumiresult().getResource().getData().getList().get(position2));}
          }
        });
      }
    } else if (mdatalist.get(position).getType() == 2) {
      viewHolder.mymsg_ll.setVisibility(View.GONE);
      viewHolder.othernewsmsg_ll.setVisibility(View.GONE);
      viewHolder.othemsg_ll.setVisibility(View.VISIBLE);
      viewHolder.mymsg_tv.setText("");
      // Resets the text view to wrap_content on every bind of a type 2 row.
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
      viewHolder.othemsg_tv.setLayoutParams(lp);
      viewHolder.othemsg_tv.setText(mdatalist.get(position).getContent());
    }


    return convertView;
  }

  //获取大小自适应设备dp
  private int getSize(Context context, int value) {
    // applyDimension multiplies dp by the screen density, and the cast truncates the result. For
    // example, 20dp at density 2.625 gives 52.5, which becomes 52px.
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
        context.getResources().getDisplayMetrics());
  }


  // -------------------------get set方法------------------------

  class ViewHolder {
    public LinearLayout mymsg_ll;
    public LinearLayout othernewsmsg_ll;
    public LinearLayout othemsg_ll;
    public TextView mymsg_tv;
    public TextView othemsg_tv;
    public ListView news_lv;
    public ImageView sendfail_iv;
    public SimpleDraweeView mymsg_sdv1;
    public ImageView imageView;
  }


  /**
   * Returns the shared static listener, not a per-instance one.
   */
  public MyClick getMyClick() {
    return myClick;
  }

  /**
   * Static, so it can be called before any adapter exists. Passing null stops taps from being
   * forwarded.
   */
  public static void setMyClick(MyClick myClicks) {
    myClick = myClicks;
  }

  //自定义接口
  public interface MyClick {
    /**
     * Receives the news entry that was tapped in a type 1 row.
     */
    public void onMyClick(DumiResultMessage.DumiResource.DumiResourceData.DumiResoureDataList item);
  }


  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    // Does not call notifyDataSetChanged, so rows already on screen show the new avatar only when
    // they are bound again.
    this.url = url;
  }


}

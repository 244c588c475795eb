/*
 * Binds news entries to rows inflated from a single layout that holds four alternative blocks.
 * Each bind hides all four blocks, and the entry's showtype then makes one of them visible: text,
 * image with title, or video. Each shown block gets a title and a date cut from pubtime, and the
 * image and video blocks also load a picture. DumiChatAdapter uses it for the nested news list of
 * at most three entries.
 */
package veltanor.baidu.com.dumichat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class NewsItemAdapter extends BaseAdapter {
  /**
   * Stored without copying; it may be a subList view of another list.
   */
  List<DumiResultMessage.DumiResource.DumiResourceData.DumiResoureDataList> mDataList = null;
  Context context;

  public NewsItemAdapter(Context context,
      List<DumiResultMessage.DumiResource.DumiResourceData.DumiResoureDataList> list) {
    this.context = context;
    this.mDataList = list;
  }

  public int getCount() {
    return mDataList == null ? 0 : mDataList.size();
  }

  public Object getItem(int position) {

    // Throws IndexOutOfBoundsException for a position outside the list.
    return mDataList.get(position);
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder newsViewHolder;
    // Views are looked up once per inflated row and cached in the tag, so recycled rows skip
    // findViewById.
    if (convertView == null) {
      convertView = View.inflate(context, R.layout.adapter_newsitem, null);
      newsViewHolder = new ViewHolder();
      newsViewHolder.ll_text = (LinearLayout) convertView.findViewById(R.id.ll_text);
      newsViewHolder.ll_tuwen = (LinearLayout) convertView.findViewById(R.id.ll_tuwen);
      newsViewHolder.ll_shipin = (LinearLayout) convertView.findViewById(R.id.ll_shipin);
      newsViewHolder.ll_santu = (LinearLayout) convertView.findViewById(R.id.ll_santu);
      newsViewHolder.newsitem_titile1 = (TextView) convertView.findViewById(R.id.newsitem_titile1);
      newsViewHolder.newsitem_content1 = (TextView) convertView.findViewById(R.id.newsitem_content1);
      newsViewHolder.newsitem_tuwen_tv = (TextView) convertView.findViewById(R.id.newsitem_tuwen_tv);
      newsViewHolder.newsitem_shipin_tv = (TextView) convertView.findViewById(R.id.newsitem_shipin_tv);
      newsViewHolder.newsitem_tv = (TextView) convertView.findViewById(R.id.newsitem_tv);
      newsViewHolder.newsitem_shipin_date = (TextView) convertView.findViewById(R.id.newsitem_shipin_date);
      newsViewHolder.newsitem_tuwen_date = (TextView) convertView.findViewById(R.id.newsitem_tuwen_date);
      newsViewHolder.newsitem_date = (TextView) convertView.findViewById(R.id.newsitem_date);
      newsViewHolder.newsitem_pic_sdv1 = (SimpleDraweeView) convertView.findViewById(R.id.newsitem_pic_sdv1);
      newsViewHolder.newsitem_shipin_sdv = (SimpleDraweeView) convertView.findViewById(R.id.newsitem_shipin_sdv);
      newsViewHolder.newsitem__santu_sdv1 = (SimpleDraweeView) convertView.findViewById(R.id.newsitem__santu_sdv1);
      newsViewHolder.newsitem_santu_sdv2 = (SimpleDraweeView) convertView.findViewById(R.id.newsitem_santu_sdv2);
      newsViewHolder.newsitem_santu_sdv3 = (SimpleDraweeView) convertView.findViewById(R.id.newsitem_santu_sdv3);
      newsViewHolder.newitem_rl= (RelativeLayout) convertView.findViewById(R.id.newitem_rl);
      convertView.setTag(newsViewHolder);
    } else {
      newsViewHolder = (ViewHolder) convertView.getTag();
    }
    // Hiding all blocks first clears what a recycled row last showed. A showtype matched by no
    // case below therefore leaves an empty row.
    newsViewHolder.ll_text.setVisibility(View.GONE);
    newsViewHolder.ll_tuwen.setVisibility(View.GONE);
    newsViewHolder.ll_shipin.setVisibility(View.GONE);
    newsViewHolder.ll_santu.setVisibility(View.GONE);

    // Dispatches on the numeric showtype. The case values group text, image and video entries.
    switch (mDataList.get(position).getShowtype()) {
      //文本
      case 3001:
        newsViewHolder.ll_text.setVisibility(View.VISIBLE);
        newsViewHolder.newsitem_titile1.setText(mDataList.get(position).getTitle());
        // When the summary is null or empty, the title doubles as the body text. The eight leading
        // spaces indent the first line.
        if(TextUtils.isEmpty(mDataList.get(position).getSummary())){
          newsViewHolder.newsitem_content1.setText("        "+mDataList.get(position).getTitle());
        }else {
          newsViewHolder.newsitem_content1.setText("        "+mDataList.get(position).getSummary());
        }
        // Keeps the first ten characters of pubtime. A pubtime shorter than ten characters throws
        // IndexOutOfBoundsException, and a null one throws NullPointerException.
        newsViewHolder.newsitem_date.setText(mDataList.get(position).getPubtime().subSequence(0,10));
        break;
      //图片
      case 3002:
      // Seven showtypes share the image-with-title block.
      case 3003:
      case 3004:
      case 3005:
      case 3024:
      case 3025:
      case 3026:
        newsViewHolder.ll_tuwen.setVisibility(View.VISIBLE);
        newsViewHolder.newsitem_tuwen_tv.setText(mDataList.get(position).getTitle());
        // SimpleDraweeView loads the picture from this address asynchronously, so the row is
        // returned before the image arrives.
        newsViewHolder.newsitem_pic_sdv1.setImageURI(mDataList.get(position).getImage());
        newsViewHolder.newsitem_tuwen_date.setText(mDataList.get(position).getPubtime().subSequence(0,10));
        break;
        //视频
      case 3006:
      // Four showtypes use the video block, which is bound just like the image block but has its
      // own views.
      case 3007:
      case 3008:
      case 3015:
        newsViewHolder.ll_shipin.setVisibility(View.VISIBLE);
        newsViewHolder.newsitem_shipin_tv.setText(mDataList.get(position).getTitle());
        newsViewHolder.newsitem_shipin_sdv.setImageURI(mDataList.get(position).getImage());
        newsViewHolder.newsitem_shipin_date.setText(mDataList.get(position).getPubtime().subSequence(0,10));
        break;
    }
    return convertView;
  }

  /**
   * Holds the cached views of one inflated row; it is stored as the row's tag and fetched again
   * when the row is reused.
   */
  class ViewHolder {
    public LinearLayout ll_text;
    public LinearLayout ll_tuwen;
    public LinearLayout ll_shipin;
    public LinearLayout ll_santu;
    public RelativeLayout newitem_rl;
    public TextView newsitem_titile1;
    public TextView newsitem_content1;
    public TextView newsitem_tuwen_tv;
    public TextView newsitem_shipin_tv;
    public TextView newsitem_tv;
    public TextView newsitem_shipin_date;
    public TextView newsitem_tuwen_date;
    public TextView newsitem_date;
    public SimpleDraweeView newsitem_pic_sdv1;
    public SimpleDraweeView newsitem_shipin_sdv;
    public SimpleDraweeView newsitem__santu_sdv1;
    public SimpleDraweeView newsitem_santu_sdv2;
    public SimpleDraweeView newsitem_santu_sdv3;

  }

}

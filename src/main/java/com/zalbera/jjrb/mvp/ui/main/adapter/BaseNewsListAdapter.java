/*
 * Base adapter for a multi-type news list. The constructor maps numeric item type codes to row
 * layouts. convert then binds each row in two stages: first the title, summary and bottom bars
 * shared by all types, then one type-specific init method chosen by the row's view type.
 * Subclasses supply every binding step by implementing the abstract init methods, and they can
 * read the screen width, ratio and boolean map prepared here. Support and favourite taps are
 * forwarded through one optional listener that callers set.
 */
package com.zalbera.jjrb.mvp.ui.main.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.core.NewsNode;
import com.dravator.xinhuasdk.utils.DeviceUtils;

public abstract class BaseNewsListAdapter extends BaseMultiItemQuickAdapter<NewsNode, BaseViewHolder> {

    /**
     * Optional receiver for support and favourite actions; it is null until
     * setOnClickSupportFavListener is called.
     */
    protected OnClickSupportFavListener mOnClickSupportFavListener;

    /**
     * 9f / 16 evaluates in float to 0.5625, so a 1080 px width multiplied by it gives 607.5.
     */
    protected float ASPECT_RATIO = 9f / 16;
    /**
     * Screen width in whole pixels, read once in the constructor; the int cast drops any fraction.
     */
    protected int SCREEN_WIDTH;
    /**
     * Created empty in the constructor; a SparseBooleanArray reports false for any key that was
     * never put.
     */
    protected SparseBooleanArray mSparseArray;
    protected Context mContext;

    public BaseNewsListAdapter(Context context) {
        // Starts with no item list; rows are supplied later through the adapter's data methods.
        super(null);
        mContext = context;
        // Several codes share a layout (3001 and 3006; 3002, 3007 and 30015; 3003, 3025 and 3026),
        // so a layout does not decide how a row is bound; the switch in convert does.
        addItemType(3030, R.layout.t_listitem_quick_look);
        addItemType(3001, R.layout.t_listitem_single_text);
        addItemType(3002, R.layout.t_listitem_image_text);
        addItemType(3003, R.layout.t_listitem_big_image);
        addItemType(3004, R.layout.t_listitem_three_image);
        addItemType(3005, R.layout.t_listitem_ad_banner);
        addItemType(3006, R.layout.t_listitem_single_text);
        addItemType(3007, R.layout.t_listitem_image_text);
        addItemType(3008, R.layout.t_listitem_big_video);

        addItemType(30015, R.layout.t_listitem_image_text);
        addItemType(3024, R.layout.t_listitem_topic);
        addItemType(3025, R.layout.t_listitem_big_image);
        addItemType(3026, R.layout.t_listitem_big_image);
        addItemType(3027, R.layout.t_listitem_news_paper);
        addItemType(3028, R.layout.t_listitem_scroll_theme);
        addItemType(3029, R.layout.t_listitem_visual_sense_video);

        addItemType(3101, R.layout.view_theme_section);
        addItemType(3102, R.layout.view_paper_stick_header);

        SCREEN_WIDTH = (int) DeviceUtils.getScreenWidth(mContext);
        mSparseArray = new SparseBooleanArray();
    }

    /**
     * The three common bars are bound for every row before the switch, so each type-specific
     * method runs after they are already set.
     */
    @Override
    protected void convert(BaseViewHolder holder, NewsNode item) {
        init_Common_TitleBar(holder, item);
        init_Common_SummaryBar(holder, item);
        init_Common_BottomBar(holder, item);
        switch (holder.getItemViewType()) {
            case 3001:
                initT_ListItem_Singe_Text(holder, item);
                break;
            case 3002:
                // Plain image-text rows pass false for isLargeImage; no case in this switch passes
                // true.
                initT_ListItem_Image_text(holder, item, false);
                break;
            case 3003:
                initT_ListItem_Big_Image(holder, item);
                break;
            case 3004:
                initT_ListItem_Three_Image(holder, item);
                break;
            case 3005:
                initT_ListItem_Ad_Banner(holder, item);
                break;
            case 3006:
                initT_ListItem_Scene(holder, item);
                break;
            case 3007:
                initT_ListItem_Small_Video(holder, item);
                break;
            case 3008:
                initT_ListItem_Big_Video(holder, item);
                break;

            case 30015:
                initT_ListItem_Ar_Video(holder, item);
                break;
            case 3024:
                initT_ListItem_Topic(holder, item);
                break;
            case 3025:
                initT_ListItem_Other_Topic(holder, item);
                break;
            case 3026:
                initT_ListItem_Three_One_Image(holder, item);
                break;
            case 3027:
                initT_ListItem_News_Paper(holder, item);
                break;
            case 3028:
                initT_ListItem_Scroll_Theme(holder, item);
                break;
            case 3029:
                initT_ListItem_Visual_Sense_Video(holder, item);
                break;
            case 3030:
                initT_ListItem_Quick_Look(holder, item);
                break;
            // Codes without their own case, including the registered 3101 and 3102, are bound as
            // single text.
            default:
                initT_ListItem_Singe_Text(holder, item);
                break;
        }
    }

    public abstract void initT_ListItem_Quick_Look(BaseViewHolder holder, NewsNode item);

    public abstract void init_Common_TitleBar(BaseViewHolder holder, NewsNode item);

    public abstract void init_Common_SummaryBar(BaseViewHolder holder, NewsNode item);

    public abstract void init_Common_BottomBar(BaseViewHolder holder, NewsNode item);

    public abstract void initT_ListItem_Singe_Text(BaseViewHolder holder, NewsNode item);

    public abstract void initT_ListItem_Image_text(BaseViewHolder holder, NewsNode item, boolean isLargeImage);

    public abstract void initT_ListItem_Big_Image(BaseViewHolder holder, NewsNode item);

    public abstract void initT_ListItem_Three_Image(BaseViewHolder holder, NewsNode item);

    public abstract void initT_ListItem_Ad_Banner(BaseViewHolder holder, NewsNode item);

    public abstract void initT_ListItem_Scene(BaseViewHolder holder, NewsNode item);

    public abstract void initT_ListItem_Small_Video(BaseViewHolder holder, NewsNode item);

    public abstract void initT_ListItem_Big_Video(BaseViewHolder holder, NewsNode item);

    public abstract void initT_ListItem_Ar_Video(BaseViewHolder holder, NewsNode item);

    public abstract void initT_ListItem_Topic(BaseViewHolder holder, NewsNode item);

    public abstract void initT_ListItem_Other_Topic(BaseViewHolder holder, NewsNode item);

    public abstract void initT_ListItem_Three_One_Image(BaseViewHolder holder, NewsNode item);

    public abstract void initT_ListItem_News_Paper(BaseViewHolder holder, NewsNode item);

    public abstract void initT_ListItem_Scroll_Theme(BaseViewHolder holder, NewsNode item);

    public abstract void initT_ListItem_Visual_Sense_Video(BaseViewHolder holder, NewsNode item);

    public OnClickSupportFavListener getOnClickSupportFavListener() {
        return mOnClickSupportFavListener;
    }

    /**
     * Replaces any previous listener; passing null clears it.
     */
    public void setOnClickSupportFavListener(OnClickSupportFavListener mOnClickSupportFavListener) {
        this.mOnClickSupportFavListener = mOnClickSupportFavListener;
    }

    /**
     * Callback pair for support and favourite actions on a news item; each method receives the
     * NewsNode the action applies to.
     */
    public interface OnClickSupportFavListener {
        /**
         * 支持
         *
         * @param newsNode newsNode
         */
        void onClickSupport(NewsNode newsNode);

        /**
         * 收藏
         *
         * @param newsNode newsNode
         */
        void onClickFav(NewsNode newsNode);

    }
}

/*
 * Maps layout resource ids and layout tag strings to the data binding objects for a fixed set of
 * list item and row layouts. getLayoutId turns a tag of the form "layout/<name>_0" into one of the
 * same layout ids that the single-view getDataBinder switches on. getDataBinder then hands the
 * view and binding component to the matching binding class's static bind method. Lookups that
 * match nothing yield 0 or null rather than throwing, and convertBrIdToString resolves a numeric
 * binding id against a small static key table. The class holds no mutable state; each method works
 * only from its arguments and constants.
 */
package android.databinding;

import android.view.View;

/**
 * <br>INTERNAL USE ONLY.
 * <br/>Retrieves data binders for the given layouts when data binder
 * is invoked with a root view.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 15;
    public DataBinderMapper() {
    }
    /**
     * Selects the binding by exact layout id; each case passes the given view as the root and the
     * given component straight through to that binding's bind call. The case set is the same 28
     * layouts that getLayoutId can return, so an id obtained from a recognised tag always reaches
     * a case here.
     */
    public ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
        switch(layoutId) {
                case com.zalbera.jjrb.R.layout.font_size_item:
                    return com.dravator.edpaper.databinding.FontSizeItemBinding.bind(view, bindingComponent);
                case com.zalbera.jjrb.R.layout.item_audio_report:
                    return com.dravator.edpaper.databinding.ItemAudioReportBinding.bind(view, bindingComponent);
                case com.zalbera.jjrb.R.layout.item_list_report_img_four:
                    return com.dravator.edpaper.databinding.ItemListReportImgFourBinding.bind(view, bindingComponent);
                case com.zalbera.jjrb.R.layout.item_list_report_img_one:
                    return com.dravator.edpaper.databinding.ItemListReportImgOneBinding.bind(view, bindingComponent);
                case com.zalbera.jjrb.R.layout.item_list_report_img_three:
                    return com.dravator.edpaper.databinding.ItemListReportImgThreeBinding.bind(view, bindingComponent);
                case com.zalbera.jjrb.R.layout.item_list_report_video:
                    return com.dravator.edpaper.databinding.ItemListReportVideoBinding.bind(view, bindingComponent);
                case com.zalbera.jjrb.R.layout.item_list_sense_live:
                    return com.dravator.edpaper.databinding.ItemListSenseLiveBinding.bind(view, bindingComponent);
                case com.zalbera.jjrb.R.layout.item_list_sense_video:
                    return com.dravator.edpaper.databinding.ItemListSenseVideoBinding.bind(view, bindingComponent);
                case com.zalbera.jjrb.R.layout.item_txt_img_report:
                    return com.dravator.edpaper.databinding.ItemTxtImgReportBinding.bind(view, bindingComponent);
                case com.zalbera.jjrb.R.layout.item_video_report:
                    return com.dravator.edpaper.databinding.ItemVideoReportBinding.bind(view, bindingComponent);
                case com.zalbera.jjrb.R.layout.list_item_comment:
                    return com.dravator.edpaper.databinding.ListItemCommentBinding.bind(view, bindingComponent);
                case com.zalbera.jjrb.R.layout.list_item_search_condition:
                    return com.dravator.edpaper.databinding.ListItemSearchConditionBinding.bind(view, bindingComponent);
                case com.zalbera.jjrb.R.layout.list_item_theme_column:
                    return com.dravator.edpaper.databinding.ListItemThemeColumnBinding.bind(view, bindingComponent);
                case com.zalbera.jjrb.R.layout.list_item_user_attention:
                    return com.dravator.edpaper.databinding.ListItemUserAttentionBinding.bind(view, bindingComponent);
                case com.zalbera.jjrb.R.layout.list_item_user_info_has_head:
                    return com.dravator.edpaper.databinding.ListItemUserInfoHasHeadBinding.bind(view, bindingComponent);
                case com.zalbera.jjrb.R.layout.list_item_user_info_no_head:
                    return com.dravator.edpaper.databinding.ListItemUserInfoNoHeadBinding.bind(view, bindingComponent);
                case com.zalbera.jjrb.R.layout.push_msg_list_item:
                    return com.dravator.edpaper.databinding.PushMsgListItemBinding.bind(view, bindingComponent);
                case com.zalbera.jjrb.R.layout.t_listitem_ad_banner:
                    return com.dravator.edpaper.databinding.TListitemAdBannerBinding.bind(view, bindingComponent);
                case com.zalbera.jjrb.R.layout.t_listitem_big_image:
                    return com.dravator.edpaper.databinding.TListitemBigImageBinding.bind(view, bindingComponent);
                case com.zalbera.jjrb.R.layout.t_listitem_big_video:
                    return com.dravator.edpaper.databinding.TListitemBigVideoBinding.bind(view, bindingComponent);
                case com.zalbera.jjrb.R.layout.t_listitem_image_text:
                    return com.dravator.edpaper.databinding.TListitemImageTextBinding.bind(view, bindingComponent);
                case com.zalbera.jjrb.R.layout.t_listitem_news_paper:
                    return com.dravator.edpaper.databinding.TListitemNewsPaperBinding.bind(view, bindingComponent);
                case com.zalbera.jjrb.R.layout.t_listitem_scroll_theme:
                    return com.dravator.edpaper.databinding.TListitemScrollThemeBinding.bind(view, bindingComponent);
                case com.zalbera.jjrb.R.layout.t_listitem_scroll_theme_item:
                    return com.dravator.edpaper.databinding.TListitemScrollThemeItemBinding.bind(view, bindingComponent);
                case com.zalbera.jjrb.R.layout.t_listitem_single_text:
                    return com.dravator.edpaper.databinding.TListitemSingleTextBinding.bind(view, bindingComponent);
                case com.zalbera.jjrb.R.layout.t_listitem_three_image:
                    return com.dravator.edpaper.databinding.TListitemThreeImageBinding.bind(view, bindingComponent);
                case com.zalbera.jjrb.R.layout.t_listitem_topic:
                    return com.dravator.edpaper.databinding.TListitemTopicBinding.bind(view, bindingComponent);
                case com.zalbera.jjrb.R.layout.t_listitem_visual_sense_video:
                    return com.dravator.edpaper.databinding.TListitemVisualSenseVideoBinding.bind(view, bindingComponent);
        }
        // Any id not listed above, including the 0 that getLayoutId returns for an unrecognised
        // tag, ends here with null, so callers must check for null before using the result.
        return null;
    }
    /**
     * The multi-view overload has no cases: every layout id, listed above or not, returns null, so
     * binding a layout across several root views gets no binder from this class.
     */
    ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return null;
    }
    int getLayoutId(String tag) {
        // A null tag returns 0 before hashCode is called, avoiding a NullPointerException; 0 is
        // also the result for every unrecognised tag, so callers cannot tell the two apart from
        // the return value.
        if (tag == null) {
            return 0;
        }
        // Switching on the string's hashCode narrows the match to one case in a single jump; each
        // case then confirms with equals because different strings can share a hash code.
        final int code = tag.hashCode();
        switch(code) {
            // For example the tag "layout/push_msg_list_item_0" lands on this label, passes the
            // equals check and yields the push_msg_list_item id; a different string that happens
            // to share this hash fails equals, breaks out and falls through to return 0.
            case -2130706521: {
                if(tag.equals("layout/push_msg_list_item_0")) {
                    return com.zalbera.jjrb.R.layout.push_msg_list_item;
                }
                // Breaking leaves the switch rather than trying other labels, since a string has
                // exactly one hash code and no other case can hold it.
                break;
            }
            case -1980565157: {
                if(tag.equals("layout/t_listitem_ad_banner_0")) {
                    return com.zalbera.jjrb.R.layout.t_listitem_ad_banner;
                }
                break;
            }
            case -1942744992: {
                if(tag.equals("layout/t_listitem_image_text_0")) {
                    return com.zalbera.jjrb.R.layout.t_listitem_image_text;
                }
                break;
            }
            case -1683666077: {
                if(tag.equals("layout/list_item_user_info_has_head_0")) {
                    return com.zalbera.jjrb.R.layout.list_item_user_info_has_head;
                }
                break;
            }
            case -1667990001: {
                if(tag.equals("layout/t_listitem_big_video_0")) {
                    return com.zalbera.jjrb.R.layout.t_listitem_big_video;
                }
                break;
            }
            case -1470794842: {
                if(tag.equals("layout/t_listitem_scroll_theme_0")) {
                    return com.zalbera.jjrb.R.layout.t_listitem_scroll_theme;
                }
                break;
            }
            case -1364802438: {
                if(tag.equals("layout/t_listitem_visual_sense_video_0")) {
                    return com.zalbera.jjrb.R.layout.t_listitem_visual_sense_video;
                }
                break;
            }
            case -1250283614: {
                if(tag.equals("layout/item_list_report_img_three_0")) {
                    return com.zalbera.jjrb.R.layout.item_list_report_img_three;
                }
                break;
            }
            case -1161066483: {
                if(tag.equals("layout/list_item_theme_column_0")) {
                    return com.zalbera.jjrb.R.layout.list_item_theme_column;
                }
                break;
            }
            case -729000691: {
                if(tag.equals("layout/t_listitem_three_image_0")) {
                    return com.zalbera.jjrb.R.layout.t_listitem_three_image;
                }
                break;
            }
            case -695609129: {
                if(tag.equals("layout/item_txt_img_report_0")) {
                    return com.zalbera.jjrb.R.layout.item_txt_img_report;
                }
                break;
            }
            case -650842943: {
                if(tag.equals("layout/item_list_sense_video_0")) {
                    return com.zalbera.jjrb.R.layout.item_list_sense_video;
                }
                break;
            }
            case -254214238: {
                if(tag.equals("layout/list_item_user_info_no_head_0")) {
                    return com.zalbera.jjrb.R.layout.list_item_user_info_no_head;
                }
                break;
            }
            case -248199121: {
                if(tag.equals("layout/t_listitem_news_paper_0")) {
                    return com.zalbera.jjrb.R.layout.t_listitem_news_paper;
                }
                break;
            }
            case -208839953: {
                if(tag.equals("layout/t_listitem_big_image_0")) {
                    return com.zalbera.jjrb.R.layout.t_listitem_big_image;
                }
                break;
            }
            case -82506281: {
                if(tag.equals("layout/t_listitem_single_text_0")) {
                    return com.zalbera.jjrb.R.layout.t_listitem_single_text;
                }
                break;
            }
            case 47026805: {
                if(tag.equals("layout/item_audio_report_0")) {
                    return com.zalbera.jjrb.R.layout.item_audio_report;
                }
                break;
            }
            case 87381070: {
                if(tag.equals("layout/t_listitem_scroll_theme_item_0")) {
                    return com.zalbera.jjrb.R.layout.t_listitem_scroll_theme_item;
                }
                break;
            }
            case 138937200: {
                if(tag.equals("layout/item_video_report_0")) {
                    return com.zalbera.jjrb.R.layout.item_video_report;
                }
                break;
            }
            case 433682178: {
                if(tag.equals("layout/t_listitem_topic_0")) {
                    return com.zalbera.jjrb.R.layout.t_listitem_topic;
                }
                break;
            }
            case 463408955: {
                if(tag.equals("layout/item_list_report_video_0")) {
                    return com.zalbera.jjrb.R.layout.item_list_report_video;
                }
                break;
            }
            case 673805092: {
                if(tag.equals("layout/item_list_report_img_four_0")) {
                    return com.zalbera.jjrb.R.layout.item_list_report_img_four;
                }
                break;
            }
            case 722613957: {
                if(tag.equals("layout/list_item_search_condition_0")) {
                    return com.zalbera.jjrb.R.layout.list_item_search_condition;
                }
                break;
            }
            case 1554022186: {
                if(tag.equals("layout/item_list_report_img_one_0")) {
                    return com.zalbera.jjrb.R.layout.item_list_report_img_one;
                }
                break;
            }
            // Only the exact "_0" form of each name matches; a tag such as
            // "layout/font_size_item_1", or one without the "layout/" prefix, fails every equals
            // check it reaches and returns 0.
            case 1871774807: {
                if(tag.equals("layout/font_size_item_0")) {
                    return com.zalbera.jjrb.R.layout.font_size_item;
                }
                break;
            }
            case 2024690603: {
                if(tag.equals("layout/list_item_user_attention_0")) {
                    return com.zalbera.jjrb.R.layout.list_item_user_attention;
                }
                break;
            }
            case 2048553896: {
                if(tag.equals("layout/item_list_sense_live_0")) {
                    return com.zalbera.jjrb.R.layout.item_list_sense_live;
                }
                break;
            }
            case 2145035136: {
                if(tag.equals("layout/list_item_comment_0")) {
                    return com.zalbera.jjrb.R.layout.list_item_comment;
                }
                break;
            }
        }
        // Reached after a hash miss or after an equals miss inside a matching case; 0 serves as
        // the not-found value shared with the null-tag path.
        return 0;
    }
    /**
     * Bounds-checks the id against the lookup table before indexing, so negative or too-large ids
     * give null instead of throwing ArrayIndexOutOfBoundsException. With the single-entry table,
     * id 0 returns "_all", while id 1 or id -1 returns null.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
    /**
     * Holds the id-to-name table, where the array index is the numeric id, so entries must stay in
     * id order and sKeys.length sets the valid range checked in convertBrIdToString.
     */
    private static class InnerBrLookup {
        /**
         * Because the array lives in a nested class, it is built only when InnerBrLookup is first
         * initialised, which here happens on the first call to convertBrIdToString.
         */
        static String[] sKeys = new String[]{
            "_all"
        };
    }
}

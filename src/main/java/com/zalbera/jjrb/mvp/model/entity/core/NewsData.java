/*
 * Holds one news item as a flat set of fields and moves it between Android components through
 * Parcel. Instances come from the no-argument constructor plus setters, from the copying
 * constructors that map a picture-detail or area record onto a subset of fields, or from CREATOR
 * when a Parcel is read. writeToParcel and the Parcel constructor handle every field in the same
 * fixed sequence. Nested items in themeNewsList and relatenews go through the same CREATOR, so a
 * whole tree of items is flattened and rebuilt together. Fields a constructor does not set keep
 * Java defaults, except isListenNews and commentStatus, which start at 1.
 */
package com.zalbera.jjrb.mvp.model.entity.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalbera.jjrb.mvp.model.entity.comment.CommentData;
import com.zalbera.jjrb.mvp.model.entity.briveza.AreaItemData;
import com.zalbera.jjrb.mvp.model.entity.user.PushListItemData;

import java.util.List;

/**
 * desc: 新闻实体
 */

public class NewsData implements Parcelable {
    /**
     * 新闻类型
     */
    public static final int NEWS_TYPE = 0;

    /**
     * 报纸类型
     */
    public static final int PAPER_TYPE = 1;

    private String linkurl;//关联链接url

    private String imgtxt;//图文信息

    private String newstag;//标签

    private String newstagName;//标签名称

    private String newsmark;

    private String topic;//新闻标题

    private String id;

    private String summary;//新闻摘要

    private int sceneEmotion;

    /**
     * 评论数
     */
    private int commentCount;
    private int showtype;
    /**
     * 新闻文章类型
     */
    private int newstype;
    private String detailImg;//详情图片
    /**
     * 是否允许用户提建议
     */
    private int allowask;
    private int scenestate;
    private int groupedcategoryid;
    /**
     * 关系的ID
     */
    private long relid;
    private String shareurl;
    private String reportMediaurl;//音频
    /**
     * 点赞数
     */
    private int supportNum;
    private String docSource;

    /**
     * The value 5 marks an item as coming from the paper, as isFromPaper tests. The area
     * constructor copies it from its source, while the picture-detail constructor leaves it at 0.
     */
    private int doctype;
    private int recommend;
    private String detailurl;//详情链接
    private String traceId;
    private String authors;//多作者
    private String editor;//组织编辑
    private String catename;
    private String columnname;
    private String newschannelname;
    private String releasedate;
    private String reportReleasedate;
    private String responsibleEditor;//责任编辑

    /**
     * Has no getter or setter in this class; its value reaches an instance only through the Parcel
     * constructor and leaves only through writeToParcel.
     */
    private int verifystate;
    private int newschannel;
    private int medialength;
    private int columnid;
    private int columntype;
    private int isTop;

    private int opentype;

    /**
     * 速记
     */
    private int reportId;
    private String uiName;
    private String uiHeadImage;
    private String reportContent;
    private int reportLiveType;
    private String[] reportImglist;
    private int reportMedialength;
    private String reportLivestream;
    private String reportLivestate;
    private String reportLivestateColor;
    private String speechAuthor;

    /**
     * 是否已收藏
     */
    private boolean isFav;
    /**
     * 是否已点赞
     */
    private boolean isSupport;
    /**
     * 判断是否可以听新闻
     */
    private int isListenNews = 1;
    /**
     * 评论状态
     */
    private int commentStatus = 1;

    /**
     * Child items of the same type; each child is parceled by the same rules as its parent, so
     * children and their own children are written and rebuilt recursively.
     */
    private List<NewsData> themeNewsList;
    /**
     * The copying constructors fill this with a one-element array holding a single thumbnail link,
     * and leave it null when the source has no image.
     */
    private String[] imglist;
    private String comment;
    private String content;
    private String uid;
    private String delconfirmtxt;
    private String delresulttxt;
    /**
     * Related items kept as an array rather than a list; writeTypedArray and createTypedArray send
     * each element through CREATOR, just as themeNewsList does.
     */
    private NewsData[] relatenews;
    private String videourl;//视频



    /**
     * Leaves every field at its default: null for objects, 0 for numbers, false for flags, and 1
     * for isListenNews and commentStatus.
     */
    public NewsData() {
    }

    /**
     * Copies a picture-detail record onto a subset of fields and leaves the rest at their
     * defaults. For example, doctype stays 0, so isFromPaper returns false, and isListenNews keeps
     * 1.
     */
    public NewsData(PictureDetailData data){
        this.id = data.getId();
        this.topic = data.getTopic();
        this.summary = data.getSummary();
        this.allowask = data.getAllowask();
        this.commentStatus = data.getCommentStatus();
        // The count comes from getComment on the source, and the separate comment string field
        // stays null.
        this.commentCount = data.getComment();
        this.shareurl = data.getShareurl();
        // Any positive iscollect marks the item as favourited: 1 gives true, while 0 or a negative
        // value gives false.
        this.isFav = data.getIscollect() > 0;
        // Both checks are needed, since size() on a null list would throw and get(0) on an empty
        // list would throw IndexOutOfBoundsException; in either case imglist stays null.
        if(null != data.getPhotolist() && data.getPhotolist().size() > 0){
            // Only the first photo is kept, as its small image link, even when the record holds
            // several.
            this.imglist = new String[1];
            this.imglist[0] = data.getPhotolist().get(0).getSmallImageLink();
        }
    }

    /**
     * Maps an area item: its title becomes topic and its period becomes releasedate. A doc type of
     * 5 from the source makes isFromPaper return true.
     */
    public NewsData(AreaItemData data) {
        this.id = data.getId();
        this.topic = data.getTitle();
        this.doctype = data.getDocType();
        this.releasedate = data.getPeriod();
        // Fixed to 1001 for every item built here, whatever the source holds.
        this.newstype = 1001;
        this.detailurl = data.getDetailUrl();
        this.shareurl = data.getShareUrl();

        // Replaces the default commentStatus of 1 with the source's can-comment value.
        this.commentStatus = data.getCanComment();
        this.commentCount = data.getCommentNum();
        // TextUtils.isEmpty is true for both null and an empty string, so in either case imglist
        // stays null instead of holding a one-element array with an empty entry.
        if(!TextUtils.isEmpty(data.getThumbnail())){
            this.imglist = new String[1];
            this.imglist[0] = data.getThumbnail();
        }
    }

    public NewsData(CommentData data) {

    }

    public NewsData(PushListItemData data) {

    }

    public String[] getReportImglist() {
        return reportImglist;
    }

    public void setReportImglist(String[] reportImglist) {
        this.reportImglist = reportImglist;
    }

    public String getReportLivestate() {
        return reportLivestate;
    }

    public void setReportLivestate(String reportLivestate) {
        this.reportLivestate = reportLivestate;
    }

    public String getReportLivestateColor() {
        return reportLivestateColor;
    }

    public void setReportLivestateColor(String reportLivestateColor) {
        this.reportLivestateColor = reportLivestateColor;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public int getScenestate() {
        return scenestate;
    }

    public void setScenestate(int scenestate) {
        this.scenestate = scenestate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getResponsibleEditor() {
        return responsibleEditor;
    }

    public void setResponsibleEditor(String responsibleEditor) {
        this.responsibleEditor = responsibleEditor;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public int getNewstype() {
        return newstype;
    }

    public void setNewstype(int newstype) {
        this.newstype = newstype;
    }

    public String getNewsmark() {
        return newsmark;
    }

    public void setNewsmark(String newsmark) {
        this.newsmark = newsmark;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsListenNews() {
        return isListenNews;
    }

    public void setIsListenNews(int isListenNews) {
        this.isListenNews = isListenNews;
    }

    public int getShowtype() {
        return showtype;
    }

    public int getSceneEmotion() {
        return sceneEmotion;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    public int getAllowask() {
        return allowask;
    }

    public void setAllowask(int allowask) {
        this.allowask = allowask;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImgtxt() {
        return imgtxt;
    }

    public void setImgtxt(String imgtxt) {
        this.imgtxt = imgtxt;
    }

    public String getNewstag() {
        return newstag;
    }

    public void setNewstag(String newstag) {
        this.newstag = newstag;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public String getDetailImg() {
        return detailImg;
    }

    public void setDetailImg(String detailImg) {
        this.detailImg = detailImg;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getGroupedcategoryid() {
        return groupedcategoryid;
    }

    public void setGroupedcategoryid(int groupedcategoryid) {
        this.groupedcategoryid = groupedcategoryid;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    public String getColumnname() {
        return columnname;
    }

    public void setColumnname(String columnname) {
        this.columnname = columnname;
    }

    public String getNewschannelname() {
        return newschannelname;
    }

    public void setNewschannelname(String newschannelname) {
        this.newschannelname = newschannelname;
    }

    public String getDetailurl() {
        return detailurl;
    }

    public void setDetailurl(String detailurl) {
        this.detailurl = detailurl;
    }

    public int getDoctype() {
        return doctype;
    }

    public void setDoctype(int doctype) {
        this.doctype = doctype;
    }

    /**
     * Returns the stored array itself, so changing its elements changes this item.
     */
    public String[] getImglist() {
        return imglist;
    }

    public void setImglist(String[] imglist) {
        this.imglist = imglist;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public long getRelid() {
        return relid;
    }

    public void setRelid(long relid) {
        this.relid = relid;
    }

    public int getColumntype() {
        return columntype;
    }

    public void setColumntype(int columntype) {
        this.columntype = columntype;
    }

    public int getColumnid() {
        return columnid;
    }

    public void setColumnid(int columnid) {
        this.columnid = columnid;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getNewschannel() {
        return newschannel;
    }

    public void setNewschannel(int newschannel) {
        this.newschannel = newschannel;
    }

    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public String getUiName() {
        return uiName;
    }

    public void setUiName(String uiName) {
        this.uiName = uiName;
    }

    public String getUiHeadImage() {
        return uiHeadImage;
    }

    public void setUiHeadImage(String uiHeadImage) {
        this.uiHeadImage = uiHeadImage;
    }

    public String getReportContent() {
        return reportContent;
    }

    public void setReportContent(String recordcontent) {
        this.reportContent = recordcontent;
    }

    public String getReportReleasedate() {
        return reportReleasedate;
    }

    public void setReportReleasedate(String recordreleasedate) {
        this.reportReleasedate = recordreleasedate;
    }

    public String getReportMediaurl() {
        return reportMediaurl;
    }

    public void setReportMediaurl(String recordmediaurl) {
        this.reportMediaurl = recordmediaurl;
    }

    public int getReportMedialength() {
        return reportMedialength;
    }

    public void setReportMedialength(int recordmedialength) {
        this.reportMedialength = recordmedialength;
    }

    public int getReportLiveType() {
        return reportLiveType;
    }

    public void setReportLiveType(int reportLiveType) {
        this.reportLiveType = reportLiveType;
    }

    public String getReportLivestream() {
        return reportLivestream;
    }

    public void setReportLivestream(String reportLivestream) {
        this.reportLivestream = reportLivestream;
    }

    public String getSpeechAuthor() {
        return speechAuthor;
    }

    public void setSpeechAuthor(String speechAuthor) {
        this.speechAuthor = speechAuthor;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getDocSource() {
        return docSource;
    }

    public void setDocSource(String docSource) {
        this.docSource = docSource;
    }

    public String getNewstagName() {
        return newstagName;
    }

    public void setNewstagName(String newstagName) {
        this.newstagName = newstagName;
    }

    public int getMedialength() {
        return medialength;
    }

    public void setMedialength(int medialength) {
        this.medialength = medialength;
    }

    public int getOpentype() {
        return opentype;
    }

    public void setOpentype(int opentype) {
        this.opentype = opentype;
    }

    public void setSceneEmotion(int sceneEmotion) {
        this.sceneEmotion = sceneEmotion;
    }
    public boolean isSupport() {
        return isSupport;
    }

    public void setSupport(boolean support) {
        isSupport = support;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    public void setFav(boolean checked) {
        isFav = checked;
    }

    public boolean isFav() {
        return isFav;
    }

    /**
     * True only when doctype equals 5. An area item whose doc type is 5 gives true, while a
     * picture-detail item, whose doctype stays 0, gives false.
     */
    public boolean isFromPaper(){
        return doctype == 5;
    }

    public List<NewsData> getThemeNewsList() {
        return themeNewsList;
    }

    public void setThemeNewsList(List<NewsData> themeNewsList) {
        this.themeNewsList = themeNewsList;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    /**
     * Used by the Android framework to rebuild items. It is also passed to createTypedArrayList
     * and createTypedArray inside the Parcel constructor, so nested items are read through it too.
     */
    public static final Creator<NewsData> CREATOR = new Creator<NewsData>() {
        @Override
        public NewsData createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which must read in the same sequence
            // that writeToParcel writes.
            return new NewsData(source);
        }

        @Override
        public NewsData[] newArray(int size) {
            // Allocates an array whose slots are all null; the caller fills them.
            return new NewsData[size];
        }
    };

    /**
     * Reads fields in exactly the sequence writeToParcel writes them, because a Parcel stores
     * values without names. Adding, removing or reordering a field on only one side shifts every
     * later read onto the wrong value or type. A String written as null reads back as null.
     */
    protected NewsData(Parcel in) {
        id = in.readString();
        topic = in.readString();
        newsmark = in.readString();
        linkurl = in.readString();
        newstype = in.readInt();
        showtype = in.readInt();
        opentype = in.readInt();
        newstag = in.readString();
        allowask = in.readInt();
        imgtxt = in.readString();
        // relid is a long, so readLong here matches the writeLong at the same position; reading an
        // int instead would misalign every later read.
        relid = in.readLong();
        newschannel = in.readInt();
        newschannelname = in.readString();
        sceneEmotion = in.readInt();
        releasedate = in.readString();
        scenestate = in.readInt();
        videourl = in.readString();
        summary = in.readString();
        groupedcategoryid = in.readInt();
        recommend = in.readInt();
        detailurl = in.readString();
        detailImg = in.readString();
        // Pairs with writeStringArray and returns null when a null array was written, so an item
        // without images keeps imglist null.
        imglist = in.createStringArray();
        comment = in.readString();
        medialength = in.readInt();
        columnid = in.readInt();
        columnname = in.readString();
        columntype = in.readInt();
        isTop = in.readInt();
        shareurl = in.readString();
        reportId = in.readInt();
        uiName = in.readString();
        uiHeadImage = in.readString();
        reportLiveType = in.readInt();
        reportContent = in.readString();
        reportReleasedate = in.readString();
        reportImglist = in.createStringArray();
        reportMediaurl = in.readString();
        reportMedialength = in.readInt();
        reportLivestream = in.readString();
        reportLivestate = in.readString();
        reportLivestateColor = in.readString();
        speechAuthor = in.readString();
        docSource = in.readString();
        commentCount = in.readInt();
        isListenNews = in.readInt();
        commentStatus = in.readInt();
        doctype = in.readInt();
        // Each child is rebuilt through CREATOR, which calls this constructor again, so nested
        // theme items are restored recursively; a null list written by writeTypedList reads back
        // as null.
        themeNewsList = in.createTypedArrayList(CREATOR);
        supportNum = in.readInt();
        newstagName = in.readString();
        traceId = in.readString();
        content = in.readString();
        uid = in.readString();
        delconfirmtxt = in.readString();
        verifystate = in.readInt();
        catename = in.readString();
        delresulttxt = in.readString();
        authors = in.readString();
        // Pairs with writeTypedArray, and each element again passes through CREATOR.
        relatenews = in.createTypedArray(CREATOR);
        // Each flag travels as one byte, and any nonzero byte reads as true, matching the 1 or 0
        // that writeToParcel stores.
        isFav = in.readByte() != 0;
        isSupport = in.readByte() != 0;
        responsibleEditor = in.readString();
        editor = in.readString();
    }

    /**
     * No field holds a file descriptor, so no special contents are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(topic);
        dest.writeString(newsmark);
        dest.writeString(linkurl);
        dest.writeInt(newstype);
        dest.writeInt(showtype);
        dest.writeInt(opentype);
        dest.writeString(newstag);
        dest.writeInt(allowask);
        dest.writeString(imgtxt);
        dest.writeLong(relid);
        dest.writeInt(newschannel);
        dest.writeString(newschannelname);
        dest.writeInt(sceneEmotion);
        dest.writeString(releasedate);
        dest.writeInt(scenestate);
        dest.writeString(videourl);
        dest.writeString(summary);
        dest.writeInt(groupedcategoryid);
        dest.writeInt(recommend);
        dest.writeString(detailurl);
        dest.writeString(detailImg);
        // A null imglist is written in a form that reads back as null rather than as an empty
        // array.
        dest.writeStringArray(imglist);
        dest.writeString(comment);
        dest.writeInt(medialength);
        dest.writeInt(columnid);
        dest.writeString(columnname);
        dest.writeInt(columntype);
        dest.writeInt(isTop);
        dest.writeString(shareurl);
        dest.writeInt(reportId);
        dest.writeString(uiName);
        dest.writeString(uiHeadImage);
        dest.writeInt(reportLiveType);
        dest.writeString(reportContent);
        dest.writeString(reportReleasedate);
        dest.writeStringArray(reportImglist);
        dest.writeString(reportMediaurl);
        dest.writeInt(reportMedialength);
        dest.writeString(reportLivestream);
        dest.writeString(reportLivestate);
        dest.writeString(reportLivestateColor);
        dest.writeString(speechAuthor);
        dest.writeString(docSource);
        dest.writeInt(commentCount);
        dest.writeInt(isListenNews);
        dest.writeInt(commentStatus);
        dest.writeInt(doctype);
        // Each child writes itself through its own writeToParcel, so the whole theme subtree goes
        // into the same Parcel.
        dest.writeTypedList(themeNewsList);
        dest.writeInt(supportNum);
        dest.writeString(newstagName);
        dest.writeString(traceId);
        dest.writeString(content);
        dest.writeString(uid);
        dest.writeString(delconfirmtxt);
        dest.writeInt(verifystate);
        dest.writeString(catename);
        dest.writeString(delresulttxt);
        dest.writeString(authors);
        // Passes on the flags given to this call, so nested related items are written under the
        // same flags as this item.
        dest.writeTypedArray(relatenews, flags);
        // Each flag is stored as one byte, 1 for true and 0 for false, and the reader turns it
        // back by testing for nonzero.
        dest.writeByte((byte) (isFav ? 1 : 0));
        dest.writeByte((byte) (isSupport ? 1 : 0));
        dest.writeString(responsibleEditor);
        dest.writeString(editor);
    }
}

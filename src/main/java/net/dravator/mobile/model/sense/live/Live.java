/*
 * Holds one live broadcast: id, topic, cover, stream URLs, timing, audit and permission flags, and
 * display state, plus constant sets for player state, content type, audit state and broadcast
 * state. The instance data is moved between components through a Parcel, with writeToParcel and
 * the protected constructor handling 31 values in one shared order. LiveDetailResult nests a
 * single instance and LiveListResult nests a list through CREATOR.
 */
package net.dravator.mobile.model.sense.live;

import android.os.Parcel;
import android.os.Parcelable;

public class Live implements Parcelable {

	/**
	 * Each player state is a distinct power of two from 0x01 to 0x40, so a value can be tested as
	 * a single bit.
	 */
	public static final int PLAYER_STATE_START_PUSH = 0X01; //直播已开始
	public static final int PLAYER_STATE_CONTINUE_PUSH = 0X02; //直播已开始,服务器媒资未准备好
	public static final int PLAYER_STATE_UNSTART_PUSH = 0X04; //未开始直播
	public static final int PLAYER_STATE_PUSH_PAUSE = 0X08; //直播暂停
	public static final int PLAYER_STATE_TRANSCODING = 0X10; //录制完，转码
	public static final int PLAYER_STATE_LIVING = 0X20; //直播结束
	public static final int PLAYER_STATE_REVIEW_VIDEO = 0X40; //回看视频

	/**
	 * 文字：type＝1，音频：type＝2，视频：type＝4
	 */
	public static final String TYPE_PICTURE = "1";
	/**
	 * Content types are compared as strings, so the type field must hold exactly "1", "2" or "4"
	 * to match.
	 */
	public static final String TYPE_AUDIO = "2";
	public static final String TYPE_VEDIO = "4";

	/**
	 * 审核状态：1-未审核；2－审核通过；4－审核未通过
	 */
	public static final int AUDIT_FAILURE = 4;
	/**
	 * Audit values 1, 2 and 4 are distinct bits.
	 */
	public static final int UN_APPROVE = 1;
	public static final int pass_APPROVE = 2;


	/**
	 * 直播状态  8,预告  16,直播  32,结束  64,删除
	 */
	public static final int HERALD = 8;
	/**
	 * Broadcast states 8, 16, 32 and 64 are powers of two and do not overlap the audit values.
	 */
	public static final int LIVE = 16;
	public static final int OVER = 32;
	public static final int LIVE_DELETE = 64;

	/**
	 * id: 直播ID
	 * topic: 直播活动标题
	 * cover: 直播封面图
	 * numofpartake: 参与人数
	 * stateString: 直播状态描述
	 * starttime: 开始时间
	 * liveStreamUrl: 推流地址
	 */
	public long id;
	public String topic;
	public String cover;
	public String numofpartake;
	public String stateString;
	public String starttime;
	/**
	 *  type 1是文字直播，type 2是音频直播, type 4是视频直播
	 */
	public String type;
	public String liveStreamUrl;
	public String remark;
	public String playStreamUrl; //传递当前的播放链接
	public String playStreamUrlHd; //传递当前的播放链接
	public String playStreamUrlSd; //传递当前的播放链接
	public boolean hasPassword; // 是否需要输入密码才能进入
	public String NotThroughReason;
	public String userPortrait;
	public String endTime;

	/**
	 * 评论审核类型（1，无审核；2，全审）
	 */

	public int commentApproveType;
	/**
	 * 爆料审核类型（1，无审核；2，全审）
	 */
	public int reportApproveType;

	public String city;

	/**
	 * app对应的wap
	 */
	public String appShortUrl;
	/***
	 * 是否允许编辑直播（true ,是）
	 */
	public boolean allowEdit;

	/**
	 * 是否允许分享直播（true ,是）
	 */
	public boolean allowShare;
	/**
	 * 是否允许删除直播（true ,是）
	 */
	public boolean allowDelete;

	/**
	 * 是否允许关闭直播（true ,是）
	 */
	public boolean allowClose;


	/***
	 * 直播状态（传递到音视频播放控件不能进行修改）
	 */
	public int playStreamState;

	/**
	 *直播页面显示
	 */

	public int state;


	public String showState;

	/**
	 * 0:文字直播不显示播放控件，1:音频直播显示播放控件，2:视频直播专用播放控件
	 */
	public int showPlayView;

	/**
	 * 直播开始时间
	 */
	public String gmtCreate;

	/**
	 * 播放人数
	 */
	public String numOfPartakeString;

	/**
	 * 日报直播开始时间
	 */
	public String jjrbGmtGreate;


	public Live() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		dest.writeString(this.topic);
		dest.writeString(this.cover);
		dest.writeString(this.numofpartake);
		dest.writeString(this.stateString);
		dest.writeString(this.starttime);
		dest.writeString(this.type);
		dest.writeString(this.liveStreamUrl);
		dest.writeString(this.remark);
		dest.writeString(this.playStreamUrl);
		dest.writeString(this.playStreamUrlHd);
		dest.writeString(this.playStreamUrlSd);
		// Booleans travel as one byte, 1 for true and 0 for false; the reader treats any nonzero
		// byte as true.
		dest.writeByte(this.hasPassword ? (byte) 1 : (byte) 0);
		dest.writeString(this.NotThroughReason);
		dest.writeString(this.userPortrait);
		dest.writeString(this.endTime);
		dest.writeInt(this.commentApproveType);
		dest.writeInt(this.reportApproveType);
		dest.writeString(this.city);
		dest.writeString(this.appShortUrl);
		dest.writeByte(this.allowEdit ? (byte) 1 : (byte) 0);
		dest.writeByte(this.allowShare ? (byte) 1 : (byte) 0);
		dest.writeByte(this.allowDelete ? (byte) 1 : (byte) 0);
		dest.writeByte(this.allowClose ? (byte) 1 : (byte) 0);
		dest.writeInt(this.playStreamState);
		dest.writeInt(this.state);
		dest.writeString(this.showState);
		dest.writeInt(this.showPlayView);
		dest.writeString(this.gmtCreate);
		dest.writeString(this.numOfPartakeString);
		dest.writeString(this.jjrbGmtGreate);
	}

	/**
	 * Mirrors writeToParcel step by step; a field added to one side must be added to the other at
	 * the same position.
	 */
	protected Live(Parcel in) {
		this.id = in.readLong();
		this.topic = in.readString();
		this.cover = in.readString();
		this.numofpartake = in.readString();
		this.stateString = in.readString();
		this.starttime = in.readString();
		this.type = in.readString();
		this.liveStreamUrl = in.readString();
		this.remark = in.readString();
		this.playStreamUrl = in.readString();
		this.playStreamUrlHd = in.readString();
		this.playStreamUrlSd = in.readString();
		this.hasPassword = in.readByte() != 0;
		this.NotThroughReason = in.readString();
		this.userPortrait = in.readString();
		this.endTime = in.readString();
		this.commentApproveType = in.readInt();
		this.reportApproveType = in.readInt();
		this.city = in.readString();
		this.appShortUrl = in.readString();
		this.allowEdit = in.readByte() != 0;
		this.allowShare = in.readByte() != 0;
		this.allowDelete = in.readByte() != 0;
		this.allowClose = in.readByte() != 0;
		this.playStreamState = in.readInt();
		this.state = in.readInt();
		this.showState = in.readString();
		this.showPlayView = in.readInt();
		this.gmtCreate = in.readString();
		this.numOfPartakeString = in.readString();
		this.jjrbGmtGreate = in.readString();
	}

	/**
	 * LiveListResult passes this creator to createTypedArrayList, and readParcelable in
	 * LiveDetailResult finds it through Live's class loader.
	 */
	public static final Parcelable.Creator<Live> CREATOR = new Parcelable.Creator<Live>() {
		@Override
		public Live createFromParcel(Parcel source) {
			return new Live(source);
		}

		@Override
		public Live[] newArray(int size) {
			return new Live[size];
		}
	};
}

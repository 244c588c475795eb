/*
 * A bottom-anchored share dialog that lays out share targets as rows of horizontal RecyclerViews
 * and dispatches taps on them. The constructor inflates the layout and wires the cancel button;
 * bindShareAllConfig must then be called to copy a ShareAllConfig into the fields, apply styling,
 * and build the rows. getShareDatas turns the media list plus extra items into ShareItemInfo
 * objects, resolving each media's icons and name from the per-instance map, then the global
 * ShareManager map, then built-in defaults. initRecycleViews slices that list into chunks of
 * mRowCount via getSectionShareItemInfo, one GridViewAdapter per row, and every row's clicks go to
 * onShareItemClick.
 */
package com.umeng.share.board;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.umeng.share.ShareManager;
import com.umeng.share.config.IShareData;
import com.umeng.share.config.ShareAllConfig;
import com.umeng.share.config.ShareItemInfo;
import com.umeng.share.config.ShareItemRes;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.VerticalDividerItemDecoration;
import com.umeng.share.sharePerform.DefultShareBehaviour;
import com.umeng.share.sharePerform.IShareBehaviour;
import com.umeng.share.sharePerform.IShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.umeng_share.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * ShareBoard about:
 * A bottom dialog that shows the share targets in rows of RecyclerViews.
 */
public class ShareBoard extends Dialog {

	private IShareData mShareData;


	private IShareListener shareListener ;
	private String appDownLoadUrl;
	private IShareBehaviour iShareBehaviour;
	private HashMap<SHARE_MEDIA,ShareItemRes> mCurrentShareItemResMap;//处理单个实例的资源包装map
	private SHARE_MEDIA[] mShareMedias;//分享的数据
	private boolean mWithInstallCheck;//是否进行安装检测

	private List<ShareItemInfo> mExtraItems;//额外属性itemInfos

	//每行默认四个item
	private int mRowCount = 4;

	private ShareAllConfig mShareAllConfig;

	private Activity mActivity;
	private Window window;

	private LinearLayout recycleViewContain;

	private TextView tvCancel;

	private LinearLayout contentContain;
	private boolean supportH5Action;//是否允许跳转h5


	public ShareBoard(Context context) {
		this(context , R.style.share_dialog);
	}




	/**
	 * The context is cast to Activity, so passing any other Context throws ClassCastException; the
	 * Activity is later used for strings, views and install checks.
	 */
	public ShareBoard(Context context,
					  int themeResId) {
		super(context, themeResId);
		mActivity = (Activity) context;
		initView();

	}




	private List<ShareItemInfo> getSectionShareItemInfo(int sectionNo, int pageSize, List<ShareItemInfo> totalList) {

		// Returns null for a non-positive page size or section number and for a null or empty
		// list, so callers must accept a null page.
		if (pageSize <=0 ||sectionNo <=0 || totalList ==null||totalList.size() == 0) return null;
		int total = totalList.size();
		//计算每一页开始array下标, s_index 等于(（页码-1）*pageSize)
		int s_index = sectionNo == 1 ? 0 : (sectionNo -1) * pageSize;
		//计算每一页结束array下标, e_index 等于 (result.size() < s_index + pageSize) ?  result.size() :  s_index + pageSize
		int e_index = (total < s_index + pageSize) ?  total :  s_index + pageSize;
		List<ShareItemInfo> result = null;
		try {
			// subList returns a view backed by totalList rather than a copy; if the start index
			// passes the end it throws and null is returned, e.g. section 3 of 7 items with size 4
			// gives s_index 8, e_index 7.
			result =  totalList.subList(s_index, e_index);
		} catch (IndexOutOfBoundsException e) {
			// 下标越界时返回null
		}
		return result;
	}


	//根据资源包装产生数据对象的集合
	private List<ShareItemInfo> getShareDatas(){
		List<ShareItemInfo> shareDatas = new ArrayList<>();
		// The list is discarded and null returned when no media are set; bindShareAllConfig fills
		// in defaults before calling, so that path always gets a list.
		if(mShareMedias == null || mShareMedias.length == 0) return null;
		for(SHARE_MEDIA shareMedia : mShareMedias){

			ShareItemRes shareItemRes;
			//优先使用单个实例的资源
			if(mCurrentShareItemResMap != null && mCurrentShareItemResMap.get(shareMedia) != null){
				shareItemRes = mCurrentShareItemResMap.get(shareMedia);
			}else
			//如果单个实例的资源为空，则判断对全局仓库 ShareItemInfoMap 的资源是否存在，都未则初始化默认资源
			if(ShareManager.getGlobalShareItemResMap()!=null && ShareManager.getGlobalShareItemResMap().get(shareMedia) !=null) {
				shareItemRes = (ShareItemRes) ShareManager.getGlobalShareItemResMap().get(shareMedia);
			}else{
				shareItemRes = new ShareItemRes();
				// Built-in fallback resources for the known platforms; any other media gets the
				// unknown name and the SMS uninstall icon for both states.
				switch (shareMedia) {
					case QQ:
						shareItemRes.setShareMediaImageRes(R.mipmap.share_defult_qq);
						shareItemRes.setShareMediaName(mActivity.getString(R.string.share_media_qq));
						shareItemRes.setShareMediaUnInstallImageRes(R.mipmap.share_uninstall_qq);
						break;
					case WEIXIN_CIRCLE:
						shareItemRes.setShareMediaImageRes(R.mipmap.share_defult_weixin_circle);
						shareItemRes.setShareMediaName(mActivity.getString(R.string.share_media_weixin_circle));
						shareItemRes.setShareMediaUnInstallImageRes(R.mipmap.share_uninstall_weixin_circle);
						break;
					case WEIXIN:
						shareItemRes.setShareMediaImageRes(R.mipmap.share_defult_weixin);
						shareItemRes.setShareMediaName(mActivity.getString(R.string.share_media_weixin));
						shareItemRes.setShareMediaUnInstallImageRes(R.mipmap.share_uninstall_weixin);
						break;
					case QZONE:
						shareItemRes.setShareMediaImageRes(R.mipmap.share_defult_qzone);
						shareItemRes.setShareMediaName(mActivity.getString(R.string.share_media_qzone));
						shareItemRes.setShareMediaUnInstallImageRes(R.mipmap.share_uninstall_qzone);
						break;
					case SINA:
						shareItemRes.setShareMediaImageRes(R.mipmap.share_defult_sina);
						shareItemRes.setShareMediaName(mActivity.getString(R.string.share_media_sina));
						shareItemRes.setShareMediaUnInstallImageRes(R.mipmap.share_uninstall_sina);
						break;
					case SMS:
						shareItemRes.setShareMediaImageRes(R.mipmap.share_defult_sms);
						shareItemRes.setShareMediaName(mActivity.getString(R.string.share_media_sms));
						shareItemRes.setShareMediaUnInstallImageRes(R.mipmap.share_uninstall_sms);
						break;
					case EMAIL:
						shareItemRes.setShareMediaImageRes(R.mipmap.share_defult_email);
						shareItemRes.setShareMediaName(mActivity.getString(R.string.share_media_email));
						shareItemRes.setShareMediaUnInstallImageRes(R.mipmap.share_uninstall_email);
						break;
					case DINGTALK:
						shareItemRes.setShareMediaImageRes(R.mipmap.share_defult_dingding);
						shareItemRes.setShareMediaName(mActivity.getString(R.string.share_media_dingding));
						shareItemRes.setShareMediaUnInstallImageRes(R.mipmap.share_uninstall_dingding);
						break;
					default:
						shareItemRes.setShareMediaImageRes(R.mipmap.share_uninstall_sms);
						shareItemRes.setShareMediaName(mActivity.getString(R.string.share_media_unknow));
						shareItemRes.setShareMediaUnInstallImageRes(R.mipmap.share_uninstall_sms);
						break;
				}

			}

			// Only the name and the two icon ids are copied from the resource holder; the media
			// key comes from the loop.
			ShareItemInfo shareItemInfo = new ShareItemInfo();
			shareItemInfo.setShareMedia(shareMedia);
			shareItemInfo.setShareMediaName(shareItemRes.getShareMediaName());
			shareItemInfo.setShareMediaImageRes(shareItemRes.getShareMediaImageRes());
			shareItemInfo.setShareMediaUnInstallImageRes(shareItemRes.getShareMediaUnInstallImageRes());
			shareDatas.add(shareItemInfo);
		}

		//添加额外数据
		if(mExtraItems !=null && !mExtraItems.isEmpty()){
			for (ShareItemInfo shareItem : mExtraItems
					) {
				// Extra items are inserted one at a time, so each position refers to the list
				// after earlier extras went in; e.g. with 7 media, position 2 lands at index 2,
				// while -1 or 10 is appended at the end.
				int insertPosition = shareItem.getInsertPosition();
				if(insertPosition == -1){
					shareDatas.add(shareItem);
				}else if(insertPosition >shareDatas.size() || insertPosition <0){
					shareDatas.add(shareItem);
				}else{
					shareDatas.add(insertPosition, shareItem);
				}
			}
		}

		return shareDatas;

	}

	//根据dataList循环添加recycleView
	private void initRecycleViews(){
		//设置recycle分页
		int totalCount = shareItemInfos.size();
		//下面的recycleView的个数
		int row = totalCount / mRowCount + ((totalCount % mRowCount ==0)?0:1);

		// Rows are the ceiling of total over mRowCount, e.g. 9 items with 4 per row give 2 + 1 = 3
		// rows, and sections 1..3 get items 0-3, 4-7 and 8.
		for (int i =1;i<=row ; i++){
			ViewGroup.LayoutParams recycleRecycleViewLp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			RecyclerView childRecycleView = new RecyclerView(mActivity);
			childRecycleView.setLayoutParams(recycleRecycleViewLp);
			// Each row is added to recycleViewContain in section order, so rows appear top to
			// bottom in list order.
			recycleViewContain.addView(childRecycleView);
			childRecycleView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
			// Transparent dividers sized by share_board_decoration pad each item on both sides and
			// add a gap below the row.
			childRecycleView.addItemDecoration(
					new VerticalDividerItemDecoration.Builder(mActivity)
							.sizeResId(R.dimen.share_board_decoration)
							.colorResId(R.color.all_transparent)
							.showFirstDivider()
							.showLastDivider()
							.build());
			childRecycleView
					.addItemDecoration(
							new HorizontalDividerItemDecoration.Builder(mActivity)
									.sizeResId(R.dimen.share_board_decoration)
									.showLastDivider()
									.colorResId(R.color.all_transparent).build());


			// The row's adapter holds only its own slice of shareItemInfos, so positions in the
			// click listener are relative to that row.
			GridViewAdapter gridViewAdapter = new GridViewAdapter(getSectionShareItemInfo(i,mRowCount,shareItemInfos));
			gridViewAdapter.onAttachedToRecyclerView(childRecycleView);
			childRecycleView.setAdapter(gridViewAdapter);

			gridViewAdapter.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
					// The item is read from this row's adapter, so the position maps straight to
					// the tapped ShareItemInfo without offset math.
					ShareItemInfo shareItem = (ShareItemInfo) adapter.getItem(position);
					onShareItemClick(shareItem);
				}
			});
		}

	}


	/**
	 * Filled only by bindShareAllConfig and read by initRecycleViews; null until a config is
	 * bound.
	 */
	List<ShareItemInfo> shareItemInfos = null;
	private void initView() {

		// Window gravity, animation, zero decor padding and full-width attributes are set before
		// the layout is inflated so the dialog sits flush at the bottom edge.
		window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.share_dialog_anim);
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		window.setContentView(R.layout.share_dialog_layout);
		setCancelable(true);
		setCanceledOnTouchOutside(true);


		// These lookups only work after setContentView above; contentContain and tvCancel are
		// later restyled by bindShareAllConfig.
		contentContain = (LinearLayout) findViewById(R.id.share_board_ll_container);
		recycleViewContain = (LinearLayout) findViewById(R.id.recyclerViewContain);
		tvCancel = (TextView) findViewById(R.id.tv_shareCancel);
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

	}

	/**
	 * Inner class so convert can read mActivity, mWithInstallCheck and supportH5Action from the
	 * dialog when deciding an item's state.
	 */
	class GridViewAdapter extends BaseQuickAdapter<ShareItemInfo,BaseViewHolder>{

		public GridViewAdapter(List<ShareItemInfo> shareItemInfos){
			super(R.layout.list_item_share, shareItemInfos);
		}

		public GridViewAdapter(){
			super(R.layout.list_item_share);
		}

		@Override
		protected void convert(BaseViewHolder helper, ShareItemInfo item) {

			TextView shareName = helper.getView(R.id.tv_shareGridItem);
			ImageView shareImage =  helper.getView(R.id.iv_shareIcon);
			shareName.setText(item.getShareMediaName());


			// isUseWork decides between the normal and the uninstalled text color, and again below
			// between the normal and uninstalled icon.
			if(item.isUseWork(mActivity,mWithInstallCheck,supportH5Action)){
				shareName.setTextColor(ContextCompat.getColor(getContext(),R.color.color_shareItemText));
			}else{
				shareName.setTextColor(ContextCompat.getColor(getContext(),R.color.color_shareUnInstallItemText));
			}
			int imgRes ;

			if(item.isUseWork(mActivity,mWithInstallCheck,supportH5Action)){
				imgRes = item.getShareMediaImageRes();
			}else{
				imgRes = item.getShareMediaUnInstallImageRes();
			}
			// An icon id of 0 leaves the ImageView's current image untouched.
			if(imgRes != 0){
				shareImage.setImageResource(imgRes);
			}

		}
	}



	/**
	 * 处理分享项的点击
	 */
	private void onShareItemClick(final ShareItemInfo shareItem) {
		// Built-in items need a media and bound share data; an item that is neither custom nor
		// meets these is ignored and the dialog stays open.
		if(!shareItem.isExtraItemByCustom() && shareItem.getShareMedia() != null && mShareData != null ){

			//check navigate to the work
			if(!shareItem.isUseWork(mActivity,mWithInstallCheck,supportH5Action)) return;
			// With no behaviour supplied by the config, a DefultShareBehaviour is created once,
			// given the download URL, and kept for later clicks.
			if(iShareBehaviour == null){
				DefultShareBehaviour defultShareBehaviour = new DefultShareBehaviour(mActivity);
				this.iShareBehaviour = defultShareBehaviour;
				defultShareBehaviour.setAppDownLoadUrl(appDownLoadUrl);
			}

			iShareBehaviour.shareDefultAction(shareItem.getShareMedia(),mShareData ,shareListener);
			// Dismissal follows the share call, so the behaviour runs while the dialog is still
			// attached.
			dismiss();
		}else if(shareItem.isExtraItemByCustom()){
			//直接让外部实现点击之后的行为
			if(shareItem.getOnExtraItemClick() != null)
				shareItem.getOnExtraItemClick().onExtraItemClick(shareItem.getExtraItemTag());
			// Custom items always dismiss the board, whether or not a click callback was set; the
			// callback receives only the item's tag.
			dismiss();
		}
	}

	/*****************************************这里是所有可用配置的绑定*******************************************/


	public void bindShareAllConfig(ShareAllConfig shareAllConfig){
		// A null config leaves every field unchanged and builds no rows, so only the cancel button
		// shows.
		this.mShareAllConfig = shareAllConfig;
		if(mShareAllConfig != null){
			//分享的数据
			this.mShareData = shareAllConfig.getShareData();
			//分享状态的监听
			this.shareListener = mShareAllConfig.getShareListener();

			this.appDownLoadUrl = mShareAllConfig.getAppDownLoadUrl();
			this.iShareBehaviour  = mShareAllConfig.getShareBehaviour();
			this.mCurrentShareItemResMap = mShareAllConfig.getCurrentShareItemResMap();

			this.mShareMedias = mShareAllConfig.getShareMedias();

			this.mWithInstallCheck = mShareAllConfig.isWithInstallCheck();
			supportH5Action = mShareAllConfig.isBuildSupportH5Action();
			mRowCount = mShareAllConfig.getRowCount();
			mExtraItems = mShareAllConfig.getExtraItems();

			//设置背景色
			int boardBackgroundColor = mShareAllConfig.getBoardBackgroundColor();
			// A color of 0 means no override; the color is applied only when the container's
			// background is a GradientDrawable, keeping its shape.
			if(boardBackgroundColor !=0){
				Drawable background = contentContain.getBackground();
				if(background instanceof GradientDrawable){
					((GradientDrawable) background).setColor(mShareAllConfig.getBoardBackgroundColor());
				}
			}

			//设置取消按钮是否隐藏
			if(mShareAllConfig.isHideCancelButton()){
				tvCancel.setVisibility(View.GONE);
			}
			//分享数据如果是null或者没有内容，则设置成默认的7种
			if(this.mShareMedias == null || mShareMedias.length == 0){
				this.mShareMedias = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN , SHARE_MEDIA.WEIXIN_CIRCLE ,SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS, SHARE_MEDIA.SINA , SHARE_MEDIA.EMAIL};
			}



			// A row count of 0 from the config falls back to 4 items per row.
			if(mRowCount == 0) mRowCount = 4;

			shareItemInfos = getShareDatas();

			// Rows are built only when at least one item exists, so an empty list leaves
			// recycleViewContain empty.
			if(shareItemInfos!=null && shareItemInfos.size()>0){
				initRecycleViews();
			}
			//添加自定义的可添加view
			List<View> customView = mShareAllConfig.getCustomView();

			// Custom views are appended to contentContain in list order after the layout's own
			// children, and null entries are skipped.
			if(customView!=null && !customView.isEmpty()){
				for(View view : customView){
					if(view != null){
						contentContain.addView(view);
					}
				}
			}
		}

	}

	/*****************************************这里是所有可用配置的绑定done*******************************************/

	@Override
	public void show() {
		// Adds nothing to Dialog.show; bindShareAllConfig should run before this so the rows exist
		// when the dialog appears.
		super.show();
	}

}

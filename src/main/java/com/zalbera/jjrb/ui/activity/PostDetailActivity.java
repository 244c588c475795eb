/*
 * Shows one post, received as the serializable "post" intent extra, together with its paged
 * comment thread. The header shows the avatar, nickname, title and content (built off the main
 * thread), up to nine images and the date. The list below it loads page 1 through commentsRequest
 * on create and on pull-to-refresh, and loads further pages when scrolling stops at the end. The
 * shared comments list feeds the adapter; CommentLoadTask appends each page to it and prefixes
 * reply text with the parent's nickname. Like and favorite state lives in the local user database,
 * keyed as type-id for the post and "cmt-" plus id for comments. A comment is sent by opening the
 * input activity with request code 1 after storing replyTargetId, then posting the text returned
 * in onActivityResult.
 */
package com.zalbera.jjrb.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.androidquery.AQuery;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.db.Action;
import com.zalbera.jjrb.data.db.FavoritePostItemDao;
import com.zalbera.jjrb.data.db.FavoritePostItem;
import com.zalbera.jjrb.data.db.Like;
import com.zalbera.jjrb.data.db.LikeDao;
import com.zalbera.jjrb.data.db.UserDbService;
import com.zalbera.jjrb.data.entity.Comment;
import com.zalbera.jjrb.data.entity.PostItem;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.data.io.Request.Callback;
import com.zalbera.jjrb.data.io.alarm.AlarmCommentsReq;
import com.zalbera.jjrb.data.io.forum.GetPostCommentsReq;
import com.zalbera.jjrb.data.io.forum.LikePostReq;
import com.zalbera.jjrb.data.io.forum.NewPostCommentReq;
import com.zalbera.jjrb.data.io.news.LikeNewsCommentReq;
import com.zalbera.jjrb.data.io.user.AddMyFavorite;
import com.zalbera.jjrb.data.io.user.DelMyFavorite;
import com.zalbera.jjrb.helper.SessionManager;
import com.zalbera.jjrb.ui.adapter.CommentListAdapter;
import com.zalbera.jjrb.ui.listener.FlingMoveListener;
import com.zalbera.jjrb.ui.base.BaseActivity;
import com.zalbera.jjrb.ui.widget.FlingFrameLayout;
import com.zalbera.jjrb.ui.widget.FooterView;
import com.zalbera.jjrb.utils.ClipboardUtils;
import com.zalbera.jjrb.utils.DateFormatter;
import com.zalbera.jjrb.utils.Logger;
import com.zalbera.jjrb.utils.StringUtils;
import com.zalbera.jjrb.utils.ThreadPool;
import com.zalbera.jjrb.ui.ToastUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Also acts as the click listener for the header image views, which bindImages tags with the data
 * onClick reads back.
 */
public class PostDetailActivity extends BaseActivity implements OnClickListener{

	/**
	 * Set once in onCreate from the intent extra; initViews, bindHeader and bindActionBar all read
	 * it without a null check.
	 */
	PostItem post;
	PtrClassicFrameLayout refreshLayout;
	FooterView footerView;
	
	//action bar
	AQuery actionBarHelper;
	AQuery headerHelper;
	FlingMoveListener flingListener;
	
	//comment views
	ListView commentList;
	CommentListAdapter commentAdapter;
	/**
	 * Pages in more comments when scrolling comes to rest with the last comment row in view;
	 * onScroll records the end of the visible range and onScrollStateChanged acts on it.
	 */
	AbsListView.OnScrollListener scrollListener= new AbsListView.OnScrollListener() {
		
		// One past the adapter position of the last visible row, i.e. firstVisibleItem +
		// visibleItemCount from the latest onScroll.
		int lastVisibleItem;
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// The header view takes position 0, so comment rows run from 1 to getCount(). With 20
			// comments, first visible 15 and 6 rows visible, the sum is 21 = 20 + 1 and the load
			// fires once the scroll is idle.
			if(lastVisibleItem== commentAdapter.getCount()+1){//加了headerview,需要+1
				if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) { 	
	                loadMoreComments();	
	            }
			}			
		}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
			lastVisibleItem = firstVisibleItem + visibleItemCount;
		}
	}; 
	
	
	View toolbarView;
	PopupWindow toolbarPopup;
	AQuery toolbarHelper;
	int toolbarHeight;
	/**
	 * Page 1 request, reused by loadComments for the first load and for refreshes;
	 * loadMoreComments reads its total page count and creates its own requests for later pages.
	 */
	GetPostCommentsReq commentsRequest;
	/**
	 * Last page merged into comments; advanced before a load-more request, rolled back on its
	 * error, and reset to 1 when page 1 arrives.
	 */
	int currentPage =1;
	/**
	 * Set in the load-more progress callback and cleared on error or completion, so a second
	 * load-more cannot start while one is running.
	 */
	boolean loadingMore=false;
	View headerView;
	/**
	 * Each flag stays true for 300 ms after its animation starts, so repeated scroll events do not
	 * restart the same animation.
	 */
	boolean hideAnimating =false;
	boolean showAnimating =false;
	
	/**
	 * The same list instance is handed to CommentListAdapter, so changes here show after
	 * notifyDataSetChanged; it must only change on the main thread.
	 */
	List<Comment> comments = new ArrayList<Comment>();
	/**
	 * Parent comment id sent with the next new comment; an empty string when the comment is
	 * written from the action bar.
	 */
	String replyTargetId;
	Comment selectedComment;
	/**
	 * Only ever set to false in the shown code, so the like button in the comment toolbar stays
	 * hidden.
	 */
	boolean showLikeButton =false;
	private static final String TAG = PostDetailActivity.class.getSimpleName();

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_detail);
		
		// post must be read before initViews, which uses its id; initViews in turn creates
		// headerHelper and commentsRequest, which bindHeader and loadComments need.
		post = (PostItem) getIntent().getSerializableExtra("post");
		initViews();
		bindHeader(headerHelper);
		// Accepts a cached page-1 response up to ten minutes old without forcing a refresh.
		loadComments(DateUtils.MINUTE_IN_MILLIS*10, false);
	}
	
    private void initGestureListener(){
		flingListener = new FlingMoveListener(this) {

			@Override
			public void onMove(MotionEvent e, int y, int velocity) {
			}
			@Override
			public void onFling(View v, int direction) {
				// A fling reported with direction 1 closes the screen; other directions are
				// ignored.
				if(direction ==1){
					finish();
				}
			}
			
			@Override
			public void onScrollUp() {
				showActionBar();
			}
			
			@Override
			public void onScrollDown() {
				hideActionBar();
			}

			@Override
			public boolean canMove() {
				return true;
			}
		};
	}


	
	private void initViews() {
		actionBarHelper = new AQuery(this);
		// The adapter gets the post id and the shared comments list.
		commentAdapter = new CommentListAdapter(this, post.getId(), comments);
		
		headerView = getLayoutInflater().inflate(R.layout.header_post_detail, null);
		footerView = new FooterView(this);
		// The footer stays hidden until load-more needs it to show "no more" or an error.
		footerView.hideFooter();
		
		headerHelper = new AQuery(headerView);
		commentList = (ListView) findViewById(R.id.listview_post_comments);
		// Header and footer are added before setAdapter, as ListView requires on older platform
		// versions.
		commentList.addHeaderView(headerView);
		commentList.addFooterView(footerView);
		commentList.setAdapter(commentAdapter);
		commentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				// Positions are shifted by one for the header; position 0 is the header and
				// position comments.size() + 1 is the footer, and neither maps to a comment.
				if(position-1 <0 || position-1==comments.size()){
					return;
				}
				
				Comment comment = comments.get(position-1);
				// The comment toolbar is offered only to a logged-in user; otherwise a login
				// prompt is shown.
				final User currentUser = AppSession.getUser(getApplicationContext());
				if(currentUser==null){
					ToastUtils.showLoginRequired(PostDetailActivity.this);
					Logger.warn(TAG, "没有登录");
				}else{
					selectedComment = comment;
					Logger.debug(TAG,"click:"+comment.toString());
					showLikeButton =false;
					showToolbarPopup(itemView);
				}			
			}
		});
		commentList.setOnScrollListener(scrollListener);
		// Page number 1 is fixed for this request; later pages use new request objects.
		commentsRequest = new GetPostCommentsReq(this, post.getId(), 1);

		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrFrame);
		refreshLayout.setPtrHandler(new PtrHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Pull-to-refresh passes refresh = true to the same ten-minute request, which ends
				// by calling refreshComplete in both callbacks.
				loadComments(DateUtils.MINUTE_IN_MILLIS*10, true);
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
		});
		// Pull-to-refresh tuning: horizontal drags do not trigger it, the refresh starts only on
		// release (pull-to-refresh off), and the header stays visible while loading.
		refreshLayout.disableWhenHorizontalMove(true);
		refreshLayout.setLastUpdateTimeRelateObject(this);
		refreshLayout.setResistance(1.7f);
		refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
		refreshLayout.setDurationToClose(200);
		refreshLayout.setDurationToCloseHeader(1000);
		refreshLayout.setPullToRefresh(false);
		refreshLayout.setKeepHeaderWhenRefresh(true);
		
		FlingFrameLayout fling = (FlingFrameLayout) findViewById(R.id.fling_container);
		initGestureListener();
		fling.setOnMoveListener(flingListener);
		bindActionBar();
	}
	/**
	 * Loads the page after currentPage and appends it through CommentLoadTask; does nothing while
	 * loadingMore is true.
	 */
	protected void loadMoreComments() {
		if(!loadingMore){
			// With totalPage 3 and currentPage 3, 4 > 3, so the footer shows "no more" and no
			// request is made.
			if(currentPage+1>commentsRequest.getTotalPage()){
				footerView.showNoMore();
				Logger.warn(TAG, "没有更多了");
			}else{
				// currentPage is increased before the request is built, so the request asks for
				// the new page number.
				new GetPostCommentsReq(this, post.getId(), currentPage+=1).execute(new Callback() {
					@Override
					public void progress() {
						loadingMore = true;
						footerView.showNoMore();
					}					
					@Override
					public void onError(int errorCode, String message) {
						// Undoes the increment so the next attempt asks for the same page again.
						currentPage--;
						loadingMore = false;
						footerView.showError(message);
						
					}
					@Override
					public void onCompleted(Object data) {
						onCommentsLoaded((List<Comment>) data);
					}
					
					public void onCommentsLoaded(List<Comment> newComments){
						footerView.hideFooter();
						loadingMore = false;
						if(newComments !=null){
							// The task appends the page to the shared list in its constructor, on
							// the main thread, before the background work starts.
							CommentLoadTask loadTask = new CommentLoadTask(newComments);
							loadTask.executeOnExecutor(ThreadPool.EXECUTOR);
						}
					}
				});
			}
		}
	}

	/**
	 * 设置detail的帖子内容
	 */
	private void bindHeader(final AQuery headerHelper) {
		// Uses the avatar from the AQuery cache at once when present; otherwise it loads it from
		// the network with the default avatar shown as placeholder.
		if(!TextUtils.isEmpty(post.getUserIcon())){
			Bitmap cachedFace = headerHelper.getCachedImage(post.getUserIcon(), 200);
			if(cachedFace !=null){
				headerHelper.id(R.id.image_detail_usericon).image(cachedFace);
			}else{
				Bitmap loadingFace = headerHelper.getCachedImage(R.drawable.ic_post_user_def);
				headerHelper.id(R.id.image_detail_usericon).image(post.getUserIcon(),true,true,200,R.drawable.ic_post_user_def, loadingFace, AQuery.FADE_IN);
			}
		}

		String nickname = post.getNickname();
		// An empty nickname falls back to the "unknown" string resource.
		nickname = TextUtils.isEmpty(nickname)?getString(R.string.nickname_unknown):nickname;
		headerHelper.id(R.id.tv_detail_nickname).text((CharSequence)nickname);
		
		
		// Title and content spans are built on a background thread, and the views are filled in
		// when the task ends.
		SpanLoadTask spanLoadTask =new SpanLoadTask(post, headerHelper);
		spanLoadTask.execute();
		bindImages(headerHelper, post);
		
		// getDate() is treated as epoch milliseconds.
		headerHelper.id(R.id.tv_detail_date).text((CharSequence) DateFormatter.format(new Date(post.getDate())));
	}

	/**
	 * Builds spannable text for the post title and content off the main thread, then binds it in
	 * onPostExecute; a null span hides its view.
	 */
	private class SpanLoadTask extends AsyncTask<Void, Void, Void>{
		PostItem post;
		AQuery headerHelper;
		Spannable titleSpan;
		Spannable  contentSpan;
		
		public SpanLoadTask(PostItem post, AQuery headerHelper){
			this.post = post;
			this.headerHelper = headerHelper;
		}
		@Override
		protected Void doInBackground(Void... params) {
			// Any exception while building leaves that span null, so its view is hidden and no
			// error is shown.
			try{				
				if(!TextUtils.isEmpty(post.getTitle())){
					titleSpan = StringUtils.buildSpannable(PostDetailActivity.this, post.getTitle());
				}
				
				if(!TextUtils.isEmpty(post.getContent())){
					contentSpan = StringUtils.buildSpannable(PostDetailActivity.this, post.getContent());
				}
				
			}catch(Exception e){
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try{
				if(titleSpan !=null){
					// LinkMovementMethod makes links inside the span respond to taps.
					headerHelper.id(R.id.tv_detail_title).text(titleSpan).visible().getTextView().setMovementMethod(LinkMovementMethod.getInstance());
				}else{
					// Clears and hides the view so no text from a reused layout remains.
					headerHelper.id(R.id.tv_detail_title).text((CharSequence) "").gone();
				}
				if(contentSpan !=null){
					headerHelper.id(R.id.tv_detail_content).text(contentSpan).visible().getTextView().setMovementMethod(LinkMovementMethod.getInstance());
				}else{
					headerHelper.id(R.id.tv_detail_content).text((CharSequence) "").gone();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
	}
	/**
	 * Fades the bottom action container out and slides it down by its own height; exceptions are
	 * ignored.
	 */
	protected void hideActionBar() {
		try {
			if(!hideAnimating){
				hideAnimating =true;
				actionBarHelper.id(R.id.container_post_action).getView().animate().alpha(0).translationY((float) actionBarHelper.id(R.id.container_post_action).getView().getHeight()).setInterpolator(new DecelerateInterpolator(2)).start();
				// Releases the guard after 300 ms, which is the time the animation is allowed
				// before another hide can start.
				com.androidquery.util.AQUtility.postDelayed(new Runnable() {
					@Override
					public void run() {						
						hideAnimating = false;
					}
				}, 300L);
			}													
		} catch (Exception e) {

		}
	}

	/**
	 * Reverses hideActionBar: full alpha and zero translation, guarded by its own 300 ms flag.
	 */
	protected void showActionBar() {
		try {
			if(!showAnimating){
				showAnimating = true;
				actionBarHelper.id(R.id.container_post_action).getView().animate().alpha(1).translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
				com.androidquery.util.AQUtility.postDelayed(new Runnable() {
					@Override
					public void run() {						
						showAnimating = false;
					}
				}, 300L);
			}													
		} catch (Exception e) {
		}
	}
	/**
	 * Wires back, comment, like and favorite buttons, and sets their initial state from the post
	 * and the local database.
	 */
	private void bindActionBar() {
		actionBarHelper.id(R.id.btn_news_action_back).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		actionBarHelper.id(R.id.btn_news_action_comment).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty reply id makes the new comment a reply to the post itself.
				openCommentInput("");
			}
		});
		
		
		// The comment count badge is hidden at zero rather than showing "0".
		if (post.getCommentCount()==0) {
			actionBarHelper.id(R.id.tv_news_action_ccount).gone();
		}else{
			actionBarHelper.id(R.id.tv_news_action_ccount).text((CharSequence) String.valueOf(post.getCommentCount()));
		}
		
		
		// The checkbox starts checked when a local like record exists; clicking first brings the
		// bar back into view.
		actionBarHelper.id(R.id.btn_news_action_like).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showActionBar();
				toggleLike();
			}
		}).checked(isLiked(post));


		// Same pattern for favorites, using the favorite table instead of the like table.
		actionBarHelper.id(R.id.btn_news_action_favorite).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showActionBar();
				toggleFavorite();
			}
		}).checked(isFavorite(post));		
	}


	@Override
	public void onNetworkDisconnect() {
	}

	@Override
	public void onNetworkConnected(int type) {
	}
	
	/**
	 * Image slots filled in order; three rows of three, matching images1 to images3.
	 */
	int[] imageViewIds=new int[]{R.id.image_detail_1,R.id.image_detail_2,R.id.image_detail_3,R.id.image_detail_4,R.id.image_detail_5,R.id.image_detail_6,R.id.image_detail_7,R.id.image_detail_8,R.id.image_detail_9};
	/**
	 * Lays out the post's images in rows of three and binds each to a slot. No-image mode, a null
	 * array or an empty array hides all three rows.
	 */
	void bindImages(AQuery holder, PostItem post){
		if(AppSession.getInstance().isNoImageMode(this)){
			holder.id(R.id.images1).gone();
			holder.id(R.id.images2).gone();
			holder.id(R.id.images3).gone();
		}else{
			// Thumbnails are used when present; otherwise the original image URLs are used.
			String[] imgs = post.getThumbs()==null? post.getOriginalImgs():post.getThumbs();
			if(imgs !=null){
				Logger.warn(TAG, "thumbs.length:"+imgs.length);
				if(imgs.length ==0){
					holder.id(R.id.images1).gone();
					holder.id(R.id.images2).gone();
					holder.id(R.id.images3).gone();
				}else {
					int count =0;
					// The row count is chosen from the image count: 1 to 3 images show one row, 4
					// to 6 show two, and 7 to 9 show three; count is the number of slots in those
					// rows.
					if(imgs.length<=3){
						holder.id(R.id.images1).visible();
						holder.id(R.id.images2).gone();
						holder.id(R.id.images3).gone();
						count=3;
					}else if(imgs.length>3 && imgs.length<=6){
						holder.id(R.id.images1).visible();
						holder.id(R.id.images2).visible();
						holder.id(R.id.images3).gone();
						count=6;
					}else if(imgs.length>6 && imgs.length<=9){
						holder.id(R.id.images1).visible();
						holder.id(R.id.images2).visible();
						holder.id(R.id.images3).visible();
						count=9;
					}
					
					Bitmap loadingFace =holder.getCachedImage(R.drawable.loading_post_item);
					// Every slot in the visible rows is reset to the loading image and made
					// invisible, then only slots that have an image are loaded and shown. With 5
					// images, count is 6, slots 0 to 4 are shown and slot 5 stays invisible.
					for (int i = 0; i < count; i++) {
						holder.id(imageViewIds[i]).image(R.drawable.loading_post_item).invisible();
						
						if(i<imgs.length){
							// Tags the view with the post, the URL array and its index, which
							// onClick reads back to open the image viewer at that index.
							holder.id(imageViewIds[i]).image(imgs[i], true, true,300, R.drawable.loading_post_item, loadingFace, AQuery.FADE_IN, 0f).clicked(this).tag(R.id.post_item, post).tag(R.id.post_thumbs, imgs).tag(R.id.post_position, i).visible();
						}
					}
				}
			}else{
				holder.id(R.id.images1).gone();
				holder.id(R.id.images2).gone();
				holder.id(R.id.images3).gone();
			}
		}
	}

	/**
	 * Opens the post's image set at the tapped index; views without these tags throw, and the
	 * exception is only printed.
	 */
	@Override
	public void onClick(View v) {
		try{
			PostItem item = (PostItem) v.getTag(R.id.post_item);
			String[] thumbs = (String[]) v.getTag(R.id.post_thumbs) ;
			int position = (Integer) v.getTag(R.id.post_position);
			Logger.debug(TAG, "onClick:"+position);
			Intent intent = new Intent(this,PostImagesSetActivity.class);
			intent.putExtra("post", item);
			intent.putExtra("index", position);
			startActivity(intent);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Adds or removes the post from favorites on the server and mirrors the outcome in the local
	 * favorite table and the checkbox. A missing user undoes the check the click just made.
	 */
	protected void toggleFavorite() {
		final User currentUser = AppSession.getUser(this);
		if(currentUser == null){
			ToastUtils.showLoginRequired(this);
			actionBarHelper.id(R.id.btn_news_action_favorite).checked(false);
		}else{
			View menuItem = actionBarHelper.id(R.id.btn_news_action_favorite).getView();
			ClipboardUtils.animateClick(this, menuItem);
			// The local table is keyed by post id, the same key isFavorite uses.
			final Action action = UserDbService.getInstance(this).getFavoritePostItemAction();
			if (isFavorite(post)) {
				// Removal changes the local record and checkbox only when the server returns true;
				// an error puts the check back.
				new DelMyFavorite(this, "post",post.getId()).execute(new Callback() {
					@Override
					public void progress() {
					}
					@Override
					public void onError(int errorCode, String message) {
						ToastUtils.show(getApplicationContext(),R.string.tip_failed_del_favorite);
						actionBarHelper.id(R.id.btn_news_action_favorite).checked(true);
					}
					@Override
					public void onCompleted(Object data) {
						onDeleteFavoriteResult((Boolean) data);
					}
					
					public void onDeleteFavoriteResult(Boolean result){
						if(result){//删除本地记录,取消选中
							ToastUtils.show(getApplicationContext(),R.string.tip_success_del_favorite);
							// The local record is deleted only after the server confirms, so the
							// table keeps following the server.
							action.delete(FavoritePostItemDao.Properties.Id.eq(post.getId()));
							actionBarHelper.id(R.id.btn_news_action_favorite).checked(false);
						}
					}
				});								
			} else {
				new AddMyFavorite(this, "post",post.getId()).execute(new Callback() {
					@Override
					public void progress() {
					}
					@Override
					public void onError(int errorCode, String message) {
						// Error code 1009 is handled like a success: the local record is saved and
						// the box stays checked. Any other error shows the message and unchecks.
						if(errorCode ==1009){
							FavoritePostItem favoritePostItem = new FavoritePostItem();
							favoritePostItem.setId(post.getId());
							favoritePostItem.setTitle(post.getTitle());
							favoritePostItem.setContent(post.getContent());
							favoritePostItem.setPTime(post.getDate());
							favoritePostItem.setAddTime(System.currentTimeMillis());
							favoritePostItem.setCommentCount(post.getCommentCount());
							favoritePostItem.setFavoriteCount(post.getFavoriteCount()+1);
							favoritePostItem.setLikeCount(post.getLikeCount());
							favoritePostItem.setType(post.getType());
							favoritePostItem.setNickname(post.getNickname());
							favoritePostItem.setUserIcon(post.getUserIcon());
							// This branch stores empty strings for the image fields, whereas the
							// success branch leaves them unset.
							favoritePostItem.setOriginalImgs("");
							favoritePostItem.setThumbs("");
							action.save(favoritePostItem);
							actionBarHelper.id(R.id.btn_news_action_favorite).checked(true);
						}else{
							ToastUtils.showText(getApplicationContext(),getString(R.string.tip_failed_add_favorite)+":"+message);
							actionBarHelper.id(R.id.btn_news_action_favorite).checked(false);
						}
					}
					@Override
					public void onCompleted(Object data) {
						onAddFavoriteResult((Boolean) data);
					}
					
					// On a true result the post is stored locally with the add time and a favorite
					// count one higher than the post carried.
					public void onAddFavoriteResult(Boolean result){
						if(result){
							ToastUtils.show(getApplicationContext(),R.string.tip_success_add_favorite);
							FavoritePostItem favoritePostItem = new FavoritePostItem();
							favoritePostItem.setId(post.getId());
							favoritePostItem.setTitle(post.getTitle());
							favoritePostItem.setContent(post.getContent());
							favoritePostItem.setPTime(post.getDate());
							favoritePostItem.setAddTime(System.currentTimeMillis());
							favoritePostItem.setCommentCount(post.getCommentCount());
							favoritePostItem.setFavoriteCount(post.getFavoriteCount()+1);
							favoritePostItem.setLikeCount(post.getLikeCount());
							favoritePostItem.setType(post.getType());
							favoritePostItem.setNickname(post.getNickname());
							favoritePostItem.setUserIcon(post.getUserIcon());
							action.save(favoritePostItem);
							actionBarHelper.id(R.id.btn_news_action_favorite).checked(true);
						}
					}
				});
			}
		}
	}
	
	/**
	 * Toggles the post like. Removing a like only changes the local record and the checkbox;
	 * adding one goes through LikePostReq first.
	 */
	protected void toggleLike(){
		final Action action = UserDbService.getInstance(this).getLikeAction();
		ClipboardUtils.animateClick(this, actionBarHelper.id(R.id.btn_news_action_like).getView());
		// isLiked and both writes use the key post type + "-" + post id, so all three must stay in
		// step.
		if (isLiked(post)) {
			actionBarHelper.id(R.id.btn_news_action_like).checked(false);
			action.delete(LikeDao.Properties.Id.eq(post.getType()+"-"+post.getId()));	
		}else{
			// Unlike the favorite toggle, no login check is done here before the request.
			new LikePostReq(this, post.getId()).execute(new Callback() {
				@Override
				public void progress() {
				}
				@Override
				public void onError(int errorCode, String message) {
					// Error code 1023 drops any local like record and unchecks; other errors only
					// show the server message.
					if(errorCode ==1023){//删除
						action.delete(LikeDao.Properties.Id.eq(post.getType()+"-"+post.getId()));
						actionBarHelper.id(R.id.btn_news_action_like).checked(false);
					}else{
						ToastUtils.showText(getApplicationContext(),message);
					}
				}

				@Override
				public void onCompleted(Object data) {
					onLikeResult((Boolean) data);
				}
				
				public void onLikeResult(Boolean result){
					if(result){
						Like like = new Like();
						// The local record is written only when the server returns true.
						like.setId(post.getType()+"-"+post.getId());
						like.setType(post.getType());
						like.setTime(System.currentTimeMillis());
						
						action.save(like);
						actionBarHelper.id(R.id.btn_news_action_like).checked(true);
					}
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the page-1 request is cancelled, and only while it is still loading.
		if(commentsRequest !=null && commentsRequest.isLoading()){
			commentsRequest.cancel();
			commentsRequest = null;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches openCommentInput; the returned "comment" extra is posted with the
		// stored replyTargetId.
		if(resultCode == RESULT_OK && requestCode==1){
			String content = data.getStringExtra("comment");
			sendComment(content);
		}
	}
	

	/**
	 * Stores the reply target and opens the input window; the result comes back through
	 * onActivityResult.
	 */
	private void openCommentInput(String replyToId){
		if(post ==null){
			ToastUtils.show(this, R.string.keep_slience);
		}else{
			replyTargetId =replyToId;
			
			// The input activity receives this class's name in the "classname" extra.
			Intent intent = new Intent(PostDetailActivity.this,CommentInputWindowActivity.class).putExtra("classname", this.getClass().getName());
			startActivityForResult(intent, 1);
			overridePendingTransition(R.anim.comment_window_in, 0);
		}		
	}
	/**
	 * Posts content as a new comment or reply. On success the comment is placed at the top of the
	 * list with the current user's data filled in.
	 */
	private void sendComment(String content){
		if(AppSession.getUser(this) ==null){
			ToastUtils.showLoginRequired(this);
		}else{
			// Both the user and the post are checked here as well, since this runs after the input
			// activity returns.
			if(post ==null)
				return;
			new NewPostCommentReq(this, post.getId(), replyTargetId, content).execute(new Callback() {
				@Override
				public void progress() {
					progressDialog.setMessage(getString(R.string.tip_loading));
					progressDialog.show();
				}
				@Override
				public void onError(int errorCode, String message) {
					progressDialog.dismiss();
					ToastUtils.showText(PostDetailActivity.this, message);
				}

				@Override
				public void onCompleted(Object data) {
					onCommentPosted((Comment) data);
				}
				
				public  void onCommentPosted(Comment comment){
					progressDialog.dismiss();
					if (comment != null) {
						headerHelper.id(R.id.layout_postdetail_comments).visible();
						ToastUtils.show(getApplicationContext(), R.string.tip_post_send_success);
						
						User currentUser  = AppSession.getUser(getApplicationContext());
						// The returned comment is given the local user's id, nickname and icon, or
						// empty strings if the session has ended meanwhile.
						comment.setUserId(currentUser==null?"":currentUser.getUid());
						comment.setNickname(currentUser==null?"":currentUser.getNickname());
						comment.setUserIcon(currentUser==null?"":currentUser.getUserIcon());
						
						// Parent ids "-1" and "0" mean a top-level comment; for others, the parent
						// already in the list gives its nickname as an "@nickname:" prefix, the
						// same rule CommentLoadTask applies.
						if(!comment.getParentId().equals("-1") && !comment.getParentId().equals("0")){
							for (Comment com : comments) {
								if(com.getId().equals(comment.getParentId())){
									comment.setContent("@"+com.getNickname()+":"+comment.getContent());//显示昵称：2楼
									break;
								}
							}
						}
						
						// Inserted at index 0 so the new comment shows first without reloading.
						comments.add(0, comment);
						commentAdapter.notifyDataSetChanged();
					} else {
						// A null result is reported with the "under review" message instead of
						// being added to the list.
						ToastUtils.show(getApplicationContext(), R.string.tip_news_comment_reviewing);
					}
				}
			});
		}
	}
	
	/**
	 * Builds the per-comment toolbar popup once; showToolbarPopup calls it on first use.
	 */
	private void initToolbarPopup() {
		toolbarView = getLayoutInflater().inflate(R.layout.window_comment_toolbar, null);
		// Measuring with UNSPECIFIED gives the popup's natural height before it is shown, which
		// showToolbarPopup uses as its offset.
		toolbarView.measure( MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 
        		MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		toolbarHeight=toolbarView.getMeasuredHeight();
		toolbarPopup = ToastUtils.createPopup(toolbarView,R.style.popupwindow_epaper,-1,-2);
		toolbarHelper = new AQuery(toolbarView);
		
		toolbarHelper.id(R.id.btn_item_floor_reply).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				replyToComment();				
			}
		});
		
		// The like button acts on selectedComment, the comment last tapped in the list.
		toolbarHelper.id(R.id.btn_item_floor_like).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox checkBox = (CheckBox) v;
				toggleCommentLike(checkBox, selectedComment);
			}
		});
		
		toolbarHelper.id(R.id.btn_item_floor_copy).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissToolbarPopup();
				if(selectedComment !=null){
					ClipboardUtils.copy(PostDetailActivity.this, selectedComment.getContent());
				}
			}
		});
		
		toolbarHelper.id(R.id.btn_item_floor_alarm).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissToolbarPopup();
				if(selectedComment !=null){
					showAlarmDialog(selectedComment.getId());
				}
			}
		});
	}
	
	/**
	 * A comment like is stored under "cmt-" plus the comment id, the key toggleCommentLike also
	 * writes and deletes.
	 */
	public boolean isCommentLiked(Comment comment){
		Action action = UserDbService.getInstance(this).getLikeAction();
		return action.contains(LikeDao.Properties.Id.eq("cmt-"+comment.getId()));		 
	}
	
	/**
	 * Removing a comment like only deletes the local record. Adding one sends the request with a
	 * one-hour cache expiry and records the like when it completes.
	 */
	private void toggleCommentLike(final CheckBox checkBox, final Comment comment){	
		ClipboardUtils.animateClick(this, checkBox);			
		if(isCommentLiked(comment)){
			UserDbService.getInstance(this).getLikeAction().delete(LikeDao.Properties.Id.eq("cmt-"+comment.getId()));
		}else{
			new LikeNewsCommentReq(this, comment.getId(), "topic").setExpire(DateUtils.HOUR_IN_MILLIS).execute(new Callback() {					
				@Override
				public void progress() {
				}
				@Override
				public void onError(int errorCode, String message) {
					// Error code 1023 is not shown as a toast; every error unchecks the box.
					if(errorCode !=1023){							
						ToastUtils.showText(getApplicationContext(),message);
					}
					checkBox.setChecked(false);
				}
				
				@Override
				public void onCompleted(Object data) {
					onCommentLikeResult((Boolean) data);
				}
				
				// Saves the local record in every completed case, without checking the Boolean
				// result.
				public void onCommentLikeResult(Boolean result){
					Like like = new Like();
					like.setId("cmt-"+comment.getId());
					like.setType("comment");
					like.setTime(System.currentTimeMillis());
					UserDbService.getInstance(getApplicationContext()).getLikeAction().save(like);
				}
			});
		}
	}
		
	private void dismissToolbarPopup(){
		if(toolbarPopup !=null){
			toolbarPopup.dismiss();
		}
	}
	/**
	 * Closes the toolbar and opens the input with the selected comment's id as reply target,
	 * bringing the action bar back into view.
	 */
	private void replyToComment(){
		dismissToolbarPopup();
		if(selectedComment !=null){
			
			String nickname = selectedComment.getNickname();
			nickname = TextUtils.isEmpty(nickname)?getString(R.string.nickname_unknown):nickname;
			Logger.warn(TAG, "回复"+nickname);
			replyTargetId = selectedComment.getId();
			openCommentInput(replyTargetId);
			// Resets alpha and translation directly, without the showAnimating guard.
			actionBarHelper.id(R.id.container_post_action).getView().animate().alpha(1).translationY(0).setInterpolator(new AccelerateInterpolator(2)).start();
		}
	}
	
	/**
	 * 弹出举报对话框,设置举报内容和commentId
	 * @param commentId 
	 */
	protected void showAlarmDialog(final String commentId) {
		// The chosen option's text, not its index, is what gets passed on.
		final String[] options ={getString(R.string.alarm_0),getString(R.string.alarm_1),getString(R.string.alarm_2),getString(R.string.alarm_3),getString(R.string.alarm_4)};
		new AlertDialog.Builder(this).setTitle(R.string.alarm_title).setSingleChoiceItems(options, 0, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				submitAlarm(commentId, options[which]);
			}
		}).create().show();	
	}
	
	/**
	 * Reports a comment unless a cached response for the same request URL already exists, in which
	 * case the user is told it was already reported.
	 */
	private void submitAlarm(final String commentId, String contentMessage){
		AlarmCommentsReq request =new AlarmCommentsReq(this, commentId, "topic");
		// The AQuery cache file for this URL marks an earlier report; the request below caches its
		// answer for an hour.
		File cachedResponse =com.androidquery.util.AQUtility.getCacheFile(com.androidquery.util.AQUtility.getCacheDir(this), request.url());
		if(cachedResponse !=null && cachedResponse.exists()){							
			ToastUtils.show(this, R.string.tip_has_alarm);
		}else{									
			request.setExpire(DateUtils.HOUR_IN_MILLIS).execute(new Callback() {
				@Override
				public void progress() {
				}
				@Override
				public void onError(int errorCode, String message) {
				}
				@Override
				public void onCompleted(Object data) {
					onAlarmResult((Boolean) data);
				}
				
				public void onAlarmResult(Boolean result){
					if(result){
						ToastUtils.show(getApplicationContext(), R.string.tip_alarm_success);
					}
				}
			});
		}
	}
	
    /**
     * Creates the toolbar on first use and shows it only when it is not already open, with the
     * like button shown or hidden by showLikeButton.
     */
    private void showToolbarPopup(View anchor){
    	if(toolbarPopup ==null){
    		initToolbarPopup();
    	}
    	if(toolbarPopup !=null && !toolbarPopup.isShowing()){
    		if(showLikeButton){
    			toolbarPopup.getContentView().findViewById(R.id.btn_item_floor_like).setVisibility(View.VISIBLE);
    		}else{
    			toolbarPopup.getContentView().findViewById(R.id.btn_item_floor_like).setVisibility(View.GONE);
    		}
			// showAsDropDown places the popup under the anchor; the negative offset lifts it by
			// its own height plus 20dp, so it ends 20dp above the row's bottom edge.
			toolbarPopup.showAsDropDown(anchor, 0, -toolbarHeight-com.androidquery.util.AQUtility.dip2pixel(this, 20f));
		}
    }
	
	/**
	 * True when the local favorite table has a row with the post's id.
	 */
	private boolean isFavorite(PostItem item){
		Action action = UserDbService.getInstance(this).getFavoritePostItemAction();
		return action.contains(FavoritePostItemDao.Properties.Id.eq(item.getId()));
	}

	/**
	 * True when a like record exists under post type + "-" + post id.
	 */
	private boolean isLiked(PostItem item){
		Action action = UserDbService.getInstance(this).getLikeAction();
		return action.contains(LikeDao.Properties.Id.eq(item.getType()+"-"+item.getId()));		 
	}
	
	/**
	 * Appends one page of comments to the shared list, adds reply prefixes in the background, then
	 * refreshes the adapter on the main thread.
	 */
	class CommentLoadTask extends AsyncTask<Void, Void, List<Comment>>{
		List<Comment> comments;
		List<Comment> allComments;
		public CommentLoadTask(List<Comment> newComments){
			comments = newComments;
			// The append happens in the constructor, which both load paths call on the main
			// thread, so the adapter list is never changed from the background thread.
			PostDetailActivity.this.comments.addAll(newComments);
			// The snapshot lets the background thread look up parents across all loaded pages
			// without reading the list the adapter uses.
			allComments = new ArrayList<Comment>(PostDetailActivity.this.comments);
		}
		@Override
		protected List<Comment> doInBackground(Void... params) {
			return prepareComments(params);
		}
		@Override
		protected void onPostExecute(List<Comment> result) {
			publishComments(result);
		}
		
		protected List<Comment> prepareComments(Void... params){
			return attachParentNames(comments);
		}
		
		private List<Comment> attachParentNames(List<Comment> comments){
			for (Comment comment : comments) {
				// A parent on a page not yet loaded is not found, and that reply keeps its plain
				// content.
				if(!comment.getParentId().equals("-1") && !comment.getParentId().equals("0")){								
					for (Comment com : allComments) {
						if(com.getId().equals(comment.getParentId())){
							comment.setContent("@"+com.getNickname()+":"+comment.getContent());//显示昵称：2楼
							break;
						}
					}
				}
			}
			return comments;
		}

		/**
		 * Only the adapter refresh does work here; the returned list is not used any further.
		 */
		protected void publishComments(List<Comment> comments){
			super.onPostExecute(comments);
			commentAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Loads page 1 with the given cache expiry; a refresh forces a new fetch. Both outcomes hide
	 * the spinner and end the pull-to-refresh.
	 */
	private void loadComments(long expire, boolean refresh){
		commentsRequest.setRefresh(refresh).setExpire(expire).execute(new Callback() {
			@Override
			public void progress() {
				headerHelper.id(R.id.progress_post_comments).visible();
			}
			@Override
			public void onError(int errorCode, String message) {
				headerHelper.id(R.id.progress_post_comments).gone();
				refreshLayout.refreshComplete();//关闭下拉刷新
			}
			@Override
			public void onCompleted(Object data) {
				onCommentsLoaded((List<Comment>) data);
			}
			
			public void onCommentsLoaded(List<Comment> comments){
				headerHelper.id(R.id.progress_post_comments).gone();
				refreshLayout.refreshComplete();//关闭下拉刷新
				
				if(comments !=null){
					headerHelper.id(R.id.layout_postdetail_comments).visible();
					// A fresh first page replaces everything: the page counter goes back to 1 and
					// the list is cleared before the task appends the new page.
					currentPage = 1;
					PostDetailActivity.this.comments.clear();
					CommentLoadTask loadTask = new CommentLoadTask(comments);
					loadTask.executeOnExecutor(ThreadPool.EXECUTOR);
				}
			}
			
		});
	}
}

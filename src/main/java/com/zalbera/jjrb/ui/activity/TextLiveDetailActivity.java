/*
 * Shows a text-live news item, passed in the launching intent under "news.item", by hosting a
 * LiveFragment in the fling container with a bottom action bar for back, comment, comment list,
 * like, favorite and share. onCreate reads the item and builds the fragment. It then wires the
 * action bar through setupActions, which also prepares the comment popup and starts two background
 * tasks that read the stored like and favorite records, and finally attaches the fragment and a
 * fling listener. Like and favorite taps send a server request and mirror the outcome into local
 * database records keyed by the item; the liked and favorited flags are shared by those callbacks
 * and the status tasks. Comments are typed in a popup and posted only when the fragment's detail
 * allows them.
 */
package com.zalbera.jjrb.ui.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.androidquery.AQuery;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.manager.ReportManager;
import com.zalbera.jjrb.data.db.Action;
import com.zalbera.jjrb.data.db.FavoriteNews;
import com.zalbera.jjrb.data.db.FavoriteNewsDao;
import com.zalbera.jjrb.data.db.Like;
import com.zalbera.jjrb.data.db.LikeDao;
import com.zalbera.jjrb.data.db.UserDbService;
import com.zalbera.jjrb.data.entity.Comment;
import com.zalbera.jjrb.data.entity.Item;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.news.LikeNewsReq;
import com.zalbera.jjrb.data.io.news.NewCommentReq;
import com.zalbera.jjrb.data.io.user.AddMyFavorite;
import com.zalbera.jjrb.data.io.user.DelMyFavorite;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.listener.LoadingCallback;
import com.zalbera.jjrb.ui.listener.FlingMoveListener;
import com.zalbera.jjrb.ui.base.BaseActivity;
import com.zalbera.jjrb.ui.fragment.detail.LiveFragment;
import com.zalbera.jjrb.ui.widget.FlingFrameLayout;
import com.zalbera.jjrb.utils.StringUtils;
import com.zalbera.jjrb.utils.ClipboardUtils;

public class TextLiveDetailActivity extends BaseActivity implements LoadingCallback{
	
	/**
	 * Set once in onCreate from the intent and read by every action, so it must be assigned before
	 * setupActions runs.
	 */
	Item item;	
	/**
	 * Its getDetail() result drives the comment list and comment sending, and those actions do
	 * nothing while it is still null.
	 */
	LiveFragment liveFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text_live);	
		
		item = (Item)getIntent().getSerializableExtra("news.item");
		
		liveFragment = LiveFragment.newInstance(item);
		// setupActions only wires listeners, reads item and starts the status tasks, so it can run
		// before the fragment is committed.
		setupActions();

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.fling_container, liveFragment).commit();
		
		FlingFrameLayout flingView = (FlingFrameLayout)findViewById(R.id.fling_container);
		// The listener must be built before setOnMoveListener, otherwise a null listener would be
		// passed to the view.
		initFlingListener();
		flingView.setOnMoveListener(flingListener);
	}
	

	/**
	 * Bound to the activity and reused by the action-bar callbacks and both status tasks to reach
	 * the buttons.
	 */
	AQuery actionViews;
	private void setupActions(){
		actionViews = new AQuery(this);
		// Assigned here because hideActionBar and showActionBar animate it, so they rely on
		// setupActions having run.
		actionContainer = findViewById(R.id.container_news_action);
		actionViews.a(R.id.btn_news_action_back).a(new OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
				
			}});
		actionViews.a(R.id.btn_news_action_comment).a(new OnClickListener(){
			@Override
			public void onClick(View v) {
				onCommentClick(v);
			}});
		
		// A count of 3 puts the text "3" in the badge; a count of zero or below takes the other
		// branch instead.
		if(item.getcCount()>0){
			actionViews.a(R.id.tv_news_action_ccount).a((CharSequence) String.valueOf(item.getcCount())).f();
		}else{
			actionViews.a(R.id.tv_news_action_ccount).d();
		}
		actionViews.a(R.id.btn_news_action_ccount).a(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// The list needs the detail's comment-enabled and review flags, so taps are
				// ignored until the fragment has loaded its detail.
				if(liveFragment.getDetail()!=null){
					ToastUtils.openCommentList(TextLiveDetailActivity.this, item, liveFragment.getDetail()
							.isCommentEnable(), liveFragment.getDetail().isCommentExamine());
				}				
			}});
		actionViews.a(R.id.btn_news_action_like).a(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				toggleLike();
			}
		});
		actionViews.a(R.id.btn_news_action_favorite).a(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				toggleFavorite();
			}
		});
		
		actionViews.a(R.id.btn_news_action_share).a(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				ReportManager.getInstance().share(TextLiveDetailActivity.this, item.getId(),
						item.getThumb(), item.getTitle(), item.getDigest(), 0);
			}
		});
		
		initCommentPopup();
		// Both tasks query the local database off the main thread, then set the like and favorite
		// buttons from what is stored.
		new LikeStatusTask().execute();
		new FavoriteStatusTask().execute();
	}
	
	boolean liked = false;
	/**
	 * Sends a like request on every tap without checking liked first. On success it stores a Like
	 * whose id joins type and id, e.g. type 2 and id "88" give "2-88", the same key that
	 * LikeStatusTask and the error branch look up.
	 */
	protected void toggleLike() {
		ClipboardUtils.playClickEffect(this, actionViews.a(R.id.btn_news_action_like).b());
		// Fetched before the request so the anonymous callback can use it as a final local.
		final Action action = UserDbService.getInstance(this).getLikeAction();
		LikeNewsReq req = new LikeNewsReq(this, item.getId());
		req.execute(new Request.Callback<Boolean>() {	            
            @Override
            public void onCompleted(Boolean result) {
            	if(result){
            		liked = true;
                	((AQuery)actionViews.a(R.id.btn_news_action_like)).b(true);
                	                	
                	Like like = new Like();
                	like.setId(new StringBuilder().append(item.getType()).append("-").append(item.getId()).toString());
                	like.setType(item.getType());
                	like.setTime(System.currentTimeMillis());
                	action.save(like);
                }else{
                	((AQuery)actionViews.a(R.id.btn_news_action_like)).b(false);
                }
            }
			@Override
			public void progress() {
				
			}
			// Both branches reset the button; only code 1023 also removes the stored record by the
			// type-id key, while other codes show the server message.
			@Override
			public void onError(int errorCode, String message) {
				// 1023: drop the local like record
				if(errorCode == 1023){
					action.delete(LikeDao.Properties.Id.eq(item.getType()+"-"+item.getId()));
					((AQuery)actionViews.a(R.id.btn_news_action_like)).b(false);
				}else{
					ToastUtils.showMessage(getApplicationContext(), message);
					((AQuery)actionViews.a(R.id.btn_news_action_like)).b(false);
				}
			}
        });
	}
	
	boolean favorited = false;
	/**
	 * A missing session user opens login instead. Otherwise the favorited flag, set by
	 * FavoriteStatusTask or an earlier tap, picks a delete or an add request under the "news"
	 * category.
	 */
	protected void toggleFavorite() {
		if(AppSession.getUser(this) == null){
			ToastUtils.startLogin(this);
		}else{
			ClipboardUtils.playClickEffect(this, actionViews.a(R.id.btn_news_action_favorite).b());
			final Action action = UserDbService.getInstance(this).getFavoriteNewsAction();
			// The flag, local record and button change only when the server returns true; on error
			// the button is put back to its favorited state.
			if(favorited){
				DelMyFavorite req = new DelMyFavorite(this, "news", item.getId());
				req.execute(new Request.Callback<Boolean>() {
					@Override
					public void progress() {		
					}
					
					@Override
					public void onCompleted(Boolean result) {
						if(result){
							favorited = false;
							ToastUtils.showToast(getApplicationContext(), R.string.tip_success_del_favorite);
							action.delete(FavoriteNewsDao.Properties.Id.eq(item.getId()));
							((AQuery)actionViews.a(R.id.btn_news_action_favorite)).b(false);
						}
					}
					
					@Override
					public void onError(int errorCode, String message) {
						((AQuery)actionViews.a(R.id.btn_news_action_favorite)).b(true);
						ToastUtils.showMessage(getApplicationContext(), message);
					}
				});
			}else{
				AddMyFavorite req = new AddMyFavorite(this, "news", item.getId());
				req.execute(new Request.Callback<Boolean>() {
					
					@Override
					public void progress() {
						
					}
					
					@Override
					public void onCompleted(Boolean result) {
						if(result){
							ToastUtils.showToast(getApplicationContext(), R.string.tip_success_add_favorite);
							favorited = true;
							// The record copies the item's display fields plus the current time
							// and is saved on a new thread, while the flag and button are updated
							// at once on the callback's thread.
							new Thread(){
								public void run() {
									FavoriteNews news = new FavoriteNews();
									news.setTitle(item.getTitle());
									news.setId(item.getId());
									news.setTag(item.getTag());
									news.setThumb(item.getThumb());
									news.setAddTime(System.currentTimeMillis());
									news.setCCount(item.getcCount());
									news.setDigest(item.getDigest());
									news.setPTime(item.getDate());
									news.setType(item.getType());
									action.save(news);
								}
							}.start();								
							((AQuery)actionViews.a(R.id.btn_news_action_favorite)).b(true);
						}
					}
					
					@Override
					public void onError(int errorCode, String message) {
						// 1009 is handled like a successful add
						if(errorCode == 1009){
							ToastUtils.showToast(getApplicationContext(), R.string.tip_success_add_favorite);
							favorited = true;
							// Builds the same record as onCompleted, so a later FavoriteStatusTask
							// finds the item by id either way.
							new Thread(){
								public void run() {
									FavoriteNews news = new FavoriteNews();
									news.setId(item.getId());
									news.setTitle(item.getTitle());
									news.setDigest(item.getDigest());
									news.setTag(item.getTag());
									news.setPTime(item.getDate());
									news.setThumb(item.getThumb());
									news.setType(item.getType());
									news.setCCount(item.getcCount());
									news.setAddTime(System.currentTimeMillis());
									action.save(news);
								}
							}.start();	
							((AQuery)actionViews.a(R.id.btn_news_action_favorite)).b(true);
						}else{
							// Any other error reports failure, resets the button and deletes any
							// local record for this id, so storage matches favorited, which stays
							// false.
							ToastUtils.showMessage(getApplicationContext(), getString(R.string.tip_failed_add_favorite)+":"+message);
							((AQuery)actionViews.a(R.id.btn_news_action_favorite)).b(false);
							action.delete(FavoriteNewsDao.Properties.Id.eq(item.getId()));
						}
					}
				});
			}
		}
	}
	

	/**
	 * Created once in initCommentPopup during setupActions; onCommentClick and sendComment expect
	 * it to exist.
	 */
	PopupWindow commentPopup;
	AQuery commentViews;
	View commentView;
	/**
	 * Shows the popup at the bottom of the decor view, focuses the input and toggles the soft
	 * keyboard. Any exception is swallowed, so a failure to show simply leaves the tap without
	 * effect.
	 */
	protected void onCommentClick(View btn) {
		try {
            
            // Show the popup.
			commentPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
			commentViews.a(R.id.et_new_comment).b().requestFocus();
			// 切换键盘显示
	        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); 
          
        } catch (Exception e) {
       
        }
		
	}
	private void initCommentPopup() {		
		commentView = getLayoutInflater().inflate(R.layout.window_new_comment, null);
		commentPopup = ToastUtils.createPopupWindow(commentView, R.style.popupwindow_comment, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// ADJUST_RESIZE lets the popup be resized above the soft keyboard instead of being covered
		// by it.
		commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		commentViews = new AQuery(commentView);
		commentViews.a(R.id.btn_new_comment_commit).a(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Editable commentSequence = commentViews.a(R.id.et_new_comment).j(); 
				// Empty text shows a tip and sends nothing.
				if(TextUtils.isEmpty(commentSequence)){
					ToastUtils.showToast(getApplicationContext(), R.string.tip_comment_empty);
				}else{
					sendComment(commentSequence.toString());
				}				
			}
		});
		
		commentViews.a(R.id.btn_new_comment_cancel).a(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				if(commentPopup != null && commentPopup.isShowing()){				
					commentPopup.dismiss();
				}				
			}
		});		
	}

	/**
	 * Does nothing while the fragment's detail is null. Disabled comments and text longer than
	 * 1000 by StringUtils.getLength are rejected with tips; otherwise a NewCommentReq is posted
	 * with an empty third argument.
	 */
	protected void sendComment(String commentString) {
		if(liveFragment.getDetail()!=null){
			if(!liveFragment.getDetail().isCommentEnable()){    
				ToastUtils.showToast(this, R.string.keep_slience);
			}else if(StringUtils.getLength(commentString)>1000){ 
				ToastUtils.showToast(this, R.string.tip_invalid_comment_length); 
			}else{
				NewCommentReq req = new NewCommentReq(this, item.getId(), "", commentString);
				req.execute(new Request.Callback<Comment>() {
				            
				            @Override
				            public void onCompleted(Comment result) {
				            	// progressDialog comes from BaseActivity; progress() shows it, and
				            	// both completion and error dismiss it.
				            	progressDialog.dismiss();
				                if(result != null){
				                	// The review flag picks the tip. The input is cleared and the
				                	// popup closed only for a non-null result, so a null result
				                	// leaves the popup open with its text.
				                	if(liveFragment.getDetail().isCommentExamine()){
				                		ToastUtils.showToast(getApplicationContext(), R.string.tip_news_comment_reviewing);
				                	}else{
				                		ToastUtils.showToast(getApplicationContext(), R.string.tip_post_send_success);
				                	}
				                	
				                	((AQuery)commentViews.a(R.id.et_new_comment)).l();
				                	commentPopup.dismiss();
				                }
				            }

							@Override
							public void progress() {
								progressDialog.setMessage(getString(R.string.tip_loading));
				                progressDialog.show();
							}

							@Override
							public void onError(int errorCode, String message) {
								progressDialog.dismiss();
								ToastUtils.showMessage(getApplicationContext(), message);
							}
				        });
			}
		}
	}
	
	 

	/**
	 * These LoadingCallback methods are empty, so network and loading events change nothing on
	 * this screen.
	 */
	@Override
	public void onNetworkDisconnect() {
		
	}

	@Override
	public void onNetworkConnected(int type) {
		
	}

	@Override
	public void onLoadStart() {
		
	}

	@Override
	public void onLoadFinish() {
		
	}
	
	
	private FlingMoveListener flingListener;
	/**
	 * interceptMove returns false and onMove ignores movement; only flings and the hide and show
	 * events act.
	 */
	private void initFlingListener() {
		flingListener = new FlingMoveListener(this){

			@Override
			public boolean interceptMove() {
				return false;
			}

			@Override
			public void onFling(View view, int orientation) {
				// 1 closes the page, 0 opens the comments
				if(orientation == 1){
					finish();
				}else if(orientation == 0){
					liveFragment.openComment();
				}
			}

			@Override
			public void onMove(MotionEvent e, int orientation, int distance) {
				
			}

			// The container's hide and show events slide the action bar out and back in.
			@Override
			public void onHide() {
				hideActionBar();				
			}

			@Override
			public void onShow() {
				showActionBar();				
			}};
	}
	
	/**
	 * Records the last requested action-bar state; set by showActionBar and hideActionBar.
	 */
	boolean toolbarHidden = false;
	public void showActionBar() {
		toolbarHidden = false;
		// Returns the bar to its resting position and full opacity over 300 ms, slowing toward the
		// end.
		actionContainer.animate().translationY(0f)
		.alpha(1f)
		.setInterpolator(new DecelerateInterpolator(2))
		.setDuration(300)
		.start();
	}
	
	View actionContainer;
	public void hideActionBar() {
		toolbarHidden = true;
		// Moves the bar down by its own height so it sits fully below its resting place and fades
		// it out. Before layout getHeight() is 0, so the bar would only fade.
		actionContainer.animate().translationY(actionContainer.getHeight())
		.alpha(0f)
		.setInterpolator(new AccelerateInterpolator(2))
		.setDuration(300)
		.start();
	}
	/**
	 * Reads whether a Like with the type-id key exists on a background thread, stores it in liked,
	 * and sets the like button on the main thread in onPostExecute.
	 */
	class LikeStatusTask extends AsyncTask<Void, Void, Boolean>{
		
		@Override
		protected Boolean doInBackground(Void... params) {
			return loadLikeState(params);
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			onLikeLoaded(result);
		}

		protected Boolean loadLikeState(Void... params){
			Action<Like> action = UserDbService.getInstance(TextLiveDetailActivity.this).getLikeAction();
			liked = action.contains(LikeDao.Properties.Id.eq(item.getType()+"-"+item.getId()));
			return liked;
		}
		
		protected void onLikeLoaded(Boolean result){
			super.onPostExecute(result);
			((AQuery)actionViews.a(R.id.btn_news_action_like)).b(result.booleanValue());
		}
	}

	/**
	 * Looks up favorites by item id alone, matching the key under which toggleFavorite saves and
	 * deletes FavoriteNews records.
	 */
	class FavoriteStatusTask extends AsyncTask<Void, Void, Boolean>{
		
		@Override
		protected Boolean doInBackground(Void... params) {
			return loadFavoriteState(params);
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			onFavoriteLoaded(result);
		}

		protected Boolean loadFavoriteState(Void... params){
			Action<FavoriteNews> action = UserDbService.getInstance(TextLiveDetailActivity.this).getFavoriteNewsAction();
			// The result is stored in favorited as well as returned, so a later toggleFavorite
			// picks delete or add from it.
			favorited = action.contains(FavoriteNewsDao.Properties.Id.eq(item.getId()));
			return favorited;
		}
		
		protected void onFavoriteLoaded(Boolean result){
			super.onPostExecute(result);
			((AQuery)actionViews.a(R.id.btn_news_action_favorite)).b(result.booleanValue());
		}
	}
}

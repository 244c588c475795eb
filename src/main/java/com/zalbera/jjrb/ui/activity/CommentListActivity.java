/*
 * Shows a news item's comments in a pull-to-refresh list and handles paging, posting, replying,
 * liking and reporting them. The first page comes from one reused GetNewsCommentsReq, and later
 * pages from new requests appended to the shared comments list that the adapter renders. A reply
 * row rebuilds its quoted chain of parent comments from that same list. A popup toolbar acts on
 * selectedComment. Replies pass through replyParentId and replyFloor, which replyToFloor sets
 * before opening the input screen and which are cleared on cancel or reload.
 */
package com.zalbera.jjrb.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.db.Like;
import com.zalbera.jjrb.data.db.LikeDao;
import com.zalbera.jjrb.data.db.UserDbService;
import com.zalbera.jjrb.data.entity.Comment;
import com.zalbera.jjrb.data.entity.Item;
import com.zalbera.jjrb.data.entity.SubComments;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.alarm.AlarmCommentsReq;
import com.zalbera.jjrb.data.io.news.GetNewsCommentsReq;
import com.zalbera.jjrb.data.io.news.LikeNewsCommentReq;
import com.zalbera.jjrb.data.io.news.NewCommentReq;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.listener.FlingMoveListener;
import com.zalbera.jjrb.ui.base.BaseActivity;
import com.zalbera.jjrb.ui.widget.FlingFrameLayout;
import com.zalbera.jjrb.ui.widget.FooterView;
import com.zalbera.jjrb.ui.widget.floorview.FloorView;
import com.zalbera.jjrb.ui.widget.floorview.SubFloorFactory;
import com.zalbera.jjrb.utils.ClipboardUtils;
import com.zalbera.jjrb.utils.DateFormatter;
import com.zalbera.jjrb.utils.Logger;
import com.zalbera.jjrb.utils.StringUtils;

import com.androidquery.AQuery;
import com.androidquery.util.AQUtility;
import com.kanak.emptylayout.EmptyLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class CommentListActivity extends BaseActivity{
	private static final String TAG=CommentListActivity.class.getSimpleName();
	PtrClassicFrameLayout ptrFrame;
	ListView listView;
	private FooterView footer;
	AQuery viewFinder;
	EmptyLayout emptyLayout;
	private Item item;
	/**
	 * Read from the intent in onCreate. When false, openCommentInput and postComment show a toast
	 * instead of letting the user write.
	 */
	boolean commentEnable=true;
	/**
	 * When true, a posted comment is not reloaded or shown locally, because it waits for
	 * moderation.
	 */
	boolean commentExamine = false;

	/**
	 * Stays empty when no user is signed in. onFloorClick compares it with a comment's user id to
	 * block replies to oneself.
	 */
	String userId = "";
    String nickname = "";
    String userIcon = "";
	

	private CommentAdapter adapter;
	GetNewsCommentsReq commentsRequest;
	FlingMoveListener moveListener;
	
	private View.OnClickListener retryListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			ptrFrame.autoRefresh();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_list);
		
		item=(Item) getIntent().getSerializableExtra("news.item");
		commentEnable = getIntent().getBooleanExtra("commentEnable", true);
		commentExamine = getIntent().getBooleanExtra("commentExamine", false);
		User user=AppSession.getUser(this);
		if(user != null) {
			this.userId = user.getUid();
			this.nickname = user.getNickname();
			this.userIcon = user.getUserIcon();
		}
		this.viewFinder=new AQuery(this);
		initView();
	}
	
	private void initView(){
		FlingFrameLayout container=(FlingFrameLayout) findViewById(R.id.fling_container);
		initMoveListener();
		container.setOnMoveListener(moveListener);
		
		this.inflater=getLayoutInflater();
		comments=new ArrayList<Comment>();
		
		ptrFrame=(PtrClassicFrameLayout) findViewById(R.id.ptrFrame);
		ptrFrame.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				loadComments(true);
			}
			
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Pull-to-refresh starts only when the list is scrolled to its very top, so a pull
				// does not take over a normal upward scroll.
				return scrollOffset()==0; 
			}
		});
		ptrFrame.setLastUpdateTimeRelateObject(this);
		ptrFrame.setResistance(1.7f);
		ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
		ptrFrame.setDurationToClose(200);
		ptrFrame.setDurationToCloseHeader(1000);
		// With setPullToRefresh false, the refresh fires when the finger is released past 1.2
		// times the header height, not while it is still pulling.
		ptrFrame.setPullToRefresh(false);
		ptrFrame.setKeepHeaderWhenRefresh(true);
		
		listView=(ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Positions at or beyond comments.size() belong to the footer row, so tapping the
				// footer does not select a comment.
				if (position<comments.size()) {
					try {
						Comment comment = comments.get(position);
						selectedComment=comment;
						Logger.debug(TAG, "click:"+comment.toString());
						// List rows hide the like button in the toolbar; only sub-floor clicks
						// show it.
						showLike = false;
						showToolbar(view);
                    } catch (Exception e) {
                    }
				}
			}

		});
		footer=new FooterView(this);
		footer.setVisibility(View.GONE);
		listView.addFooterView(footer);
		registerForContextMenu(listView);
		
		adapter = new CommentAdapter();
		listView.setAdapter(adapter);
		
		emptyLayout=new EmptyLayout(this, listView);
		emptyLayout.setErrorButtonClickListener(retryListener);
		listView.setOnScrollListener(scrollListener);
		
		viewFinder.id(R.id.btn_action_back).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The back button first restores a faded comment bar; only a second press finishes
				// the activity.
				if (viewFinder.id(R.id.layout_comment_edit).getView().getAlpha() == 0f) {
					viewFinder.id(R.id.layout_comment_edit).getView().animate().alpha(1.0f).setInterpolator(new AccelerateInterpolator(2.0f)).start();
                } else {
                	finish();
                }
				
			}
		});
		viewFinder.id(R.id.btn_action_newcomment).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// As with back, a faded bar is brought back first, and the input opens only when
				// the bar is already visible.
				if (viewFinder.id(R.id.layout_comment_edit).getView().getAlpha() == 0f) {
					viewFinder.id(R.id.layout_comment_edit).getView().animate().alpha(1.0f).setInterpolator(new AccelerateInterpolator(2.0f)).start();
                } else {
                    openCommentInput();
                }
			}
		});
		// Fetches the first page straight away, without waiting for a pull gesture.
		loadComments(true);
	}
	
	AbsListView.OnScrollListener scrollListener=new AbsListView.OnScrollListener() {
		int lastVisibleEnd;
		
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The footer is an extra row, so the visible end equals the comment count plus one
            // when the footer is on screen. For example, with 20 comments, first visible 15 and 6
            // visible, the end is 21. The next page loads only once scrolling stops there.
            if (lastVisibleEnd == adapter.getCount() + 1 && scrollState == SCROLL_STATE_IDLE) {
                loadNextPage();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            this.lastVisibleEnd = firstVisibleItem + visibleItemCount;
        }
    };
    
    /**
     * Estimates the scrolled distance in pixels, assuming every row is as tall as the first
     * visible one. For example, first position 2, row height 100 and top -30 give 2*100+30 = 230.
     * It returns 0 when the list has no children.
     */
    private int scrollOffset() {
		int offset=0;
		View firstView=listView.getChildAt(0);
		if (firstView!=null) {
			int firstPos=listView.getFirstVisiblePosition();
			int firstTop=-firstView.getTop();
			offset=firstPos*firstView.getHeight()+firstTop;
		}
		return offset;
	}

	protected void openCommentInput() {
		if(!commentEnable){
			ToastUtils.showToast(this, R.string.keep_slience);
			return;
		}
		
		try {
			// Request code 1 is what onActivityResult matches to post the returned text.
			startActivityForResult(new Intent(this, CommentInputWindowActivity.class).putExtra("classname", getClass().getName()), 1);
			overridePendingTransition(R.anim.comment_window_in, 0);
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * Set by replyToFloor and sent as the parent id of the next posted comment. An empty value
	 * makes a top-level comment.
	 */
	String replyParentId="";
	int replyFloor=-1;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// A cancelled input drops the pending reply target, so the next comment is top-level.
			if(resultCode == RESULT_OK){
				postComment(data.getStringExtra("comment"),replyParentId);
			}else {
				replyFloor=-1;
				replyParentId="";
			}
			break;

		default:
			break;
		}
	}
	
	protected void postComment(final String comment, final String parentId) {
		if(!commentEnable){
			ToastUtils.showToast(this, R.string.keep_slience);
			return;
		}
		// Rejects text longer than 1000 units as measured by StringUtils.getCharLength, before any
		// request is made.
		if( StringUtils.getCharLength(comment) > 1000){
			ToastUtils.showToast(this, R.string.tip_invalid_comment_length);
			return;
		}
		
		NewCommentReq commentReq=new NewCommentReq(this, item.getId(),parentId,comment);
		commentReq.execute(new Request.Callback() {
			
			@Override
			public void onError(int errorCode, String message) {
				progressDialog.dismiss();
				ToastUtils.showToastText(CommentListActivity.this, message);
			}

			@Override
			public void progress() {
				progressDialog.setMessage(getString(R.string.tip_loading));
				progressDialog.show();
			}

			@Override
			public void onCompleted(Object res) {
				onCommentPosted((Comment)res);
			}

			public void onCommentPosted(Comment result) {
				progressDialog.dismiss();
				if (comments==null) {
					return;
				}
				if (result!=null) {
					// A moderated comment is not added; only the reply target is cleared, since no
					// reload will clear it.
					if(commentExamine) {
						replyFloor=-1;
						replyParentId="";
						ToastUtils.showToast(CommentListActivity.this, R.string.tip_news_comment_reviewing);
					} else {
						loadComments(true);
						ToastUtils.showToast(CommentListActivity.this, R.string.tip_post_send_success);
					}
					// A local copy built from the server id, date and floor plus the user's own
					// name and icon is put at the top. It is seen until the reload started above
					// replaces the whole list in onCommentsLoaded.
					if(!commentExamine) {
						Comment temp=new Comment();
						temp.setId(result.getId());
						temp.setDate(result.getDate());
						temp.setFloorNum(result.getFloorNum());
						
						temp.setNickname(nickname);
						temp.setUserIcon(userIcon);
						temp.setParentId(parentId);
						temp.setContent(comment);
						comments.add(0, temp);
						adapter.notifyDataSetChanged();
					}
				}
			}
		});
	}
	
	private List<Comment> comments;
	private LayoutInflater inflater;
	
	private void loadComments(final boolean refresh){
		// Any refresh sends paging back to the first page, so loadNextPage continues from page 2.
		this.page=1;
		// The request is built once with page 1 and reused for every refresh. Its getTotal and
		// getTotalPage also feed the result intent and loadNextPage.
		if (commentsRequest==null) {
			int page=1;
			String cateId=item.getId();
			commentsRequest=new GetNewsCommentsReq(this, cateId,page);
		}
		// Responses are kept for 600000 ms (ten minutes). The refresh flag is passed through so
		// callers can force a new fetch.
		commentsRequest.setExpire(600000L).setRefresh(refresh).execute(new Request.Callback() {
			@SuppressWarnings("unchecked")
			@Override
			public void onCompleted(Object res) {
				onCommentsLoaded((List<Comment>) res);
			}

			@Override
			public void progress() {
			}

			@Override
			public void onError(int errorCode, String message) {
				ptrFrame.refreshComplete();
				comments.clear();
				adapter.notifyDataSetChanged();
				// Error code 1006 is shown as the empty "no comments" state. Any other error shows
				// the error state, whose button runs retryListener.
				if (errorCode==1006) {
					emptyLayout.setEmptyMessage(getString(R.string.tip_no_comments));
					emptyLayout.showEmpty();
				}else {
					emptyLayout.setErrorMessage(message);
					emptyLayout.showError();
				}
			}
			
			public void onCommentsLoaded(List<Comment> result) {
				ptrFrame.refreshComplete();
				if (result!=null) {
					replyFloor=-1;
					replyParentId="";
					comments.clear();
					comments.addAll(result);
					// Passes the total comment count back to the opening screen under "cCount" on
					// every successful load.
					setResult(RESULT_OK, new Intent(CommentListActivity.this, NewsDetailActivity.class).putExtra("cCount",commentsRequest.getTotal()));
					adapter.notifyDataSetChanged();
				}else {
					comments.clear();
					adapter.notifyDataSetChanged();
					emptyLayout.setEmptyMessage(getString(R.string.tip_no_comments));
					emptyLayout.showEmpty();
				}
			}
		});
	}

	class CommentAdapter extends BaseAdapter implements FloorView.OnFloorClickListener {
		@Override
		public int getCount() {
			return comments.size();
		}

		public Comment getComment(int position) {
			return comments.get(position);
		}

		@Override
		public Object getItem(int position) {
			return getComment(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so row ids carry no meaning here.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AQuery holder;
			if (convertView==null) {
				// A new row gets an AQuery holder stored as its tag, and recycled rows reuse it
				// instead of looking their views up again.
				convertView=(ViewGroup) inflater.inflate(R.layout.comment_list_item, null);
				holder=new AQuery(convertView);
				convertView.setTag(holder);
			}else {
				holder=(AQuery) convertView.getTag();
			}
			
			final Comment comment = getComment(position);
			try {
				bindItem(holder, comment);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		private void bindItem(final AQuery holder, final Comment comment) {
			// Rewrites the model itself, turning "<br>" into newlines, so later reads such as the
			// copy button see the converted text.
			comment.setContent(comment.getContent().replace("<br>", "\n"));
			holder.id(R.id.floor_date).text(DateFormatter.format(new Date(comment.getDate())));
			String nickName=comment.getNickname();
			holder.id(R.id.floor_username).text(TextUtils.isEmpty(nickName)?getString(R.string.nickname_unknown):nickName);
			holder.id(R.id.floor_content).text(comment.getContent());
			
			String parentId=comment.getParentId();
			FloorView floorView=(FloorView) holder.id(R.id.sub_floors).getView();
			// A parent id that is empty, "0" or "-1" marks a top-level comment. Any other value
			// makes this a reply, whose quoted chain is built asynchronously.
			if (!TextUtils.isEmpty(parentId)&&!parentId.equals("0")&&!parentId.equals("-1")) {
				floorView.setVisibility(View.VISIBLE);
				floorView.removeAllViews();
				// Tags the holder with the comment being bound so the async task can tell whether
				// the row was recycled before it finished.
				holder.tag(R.id.item, comment);
				new SubFloorsTask(holder, parentId, comment).execute();
			}else {
				floorView.setVisibility(View.GONE);
			}
			
			holder.id(R.id.cb_item_like).checked(isLiked(comment)).clicked(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toggleLike((CheckBox)v,comment);
				}
			});
		
			if (TextUtils.isEmpty(comment.getUserIcon())) {
				holder.id(R.id.floor_avater).image(R.drawable.loading_post_user_default);
			}else {
				holder.id(R.id.floor_avater).image(comment.getUserIcon(), true,true,200,R.drawable.loading_post_user_default,null,-1);
			}
		}
		
		class SubFloorsTask extends AsyncTask<Void, Void, SubComments> {
			AQuery holder;
			String parentId;
			Comment comment;
			
			
			public SubFloorsTask(AQuery holder,String parentId,Comment comment) {
				super();
				this.holder = holder;
				this.parentId=parentId;
				this.comment=comment;
			}

			List<Comment> floors;
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Built on the UI thread so the shared list is not read while it changes.
				floors = buildSubFloors(parentId, comment);
			}
			
			@Override
			protected SubComments doInBackground(Void... params) {
				return new SubComments(floors);
			}
			
			@Override
			protected void onPostExecute(SubComments result) {
				super.onPostExecute(result);
				try {
					// Fills the floor view only if the row still shows the comment this task was
					// started for, so a recycled row is not given another comment's chain.
					if (holder.getTag(R.id.item)==null||holder.getTag(R.id.item).equals(comment)) {
						FloorView floorView=(FloorView) holder.id(R.id.sub_floors).getView();
						floorView.setComments(result);
						floorView.setFactory(new SubFloorFactory());
						floorView.setBoundDrawer(getResources().getDrawable(R.drawable.bound));
						floorView.setOnFloorClickListener(CommentAdapter.this);
						floorView.init();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		
		@Override
		public void onFloorClick(View anchor, Comment comment) {
			// Tapping one's own comment inside a chain opens no toolbar. This compares with
			// userId, which is empty when signed out.
			if(comment.getUserId().equals(userId)) {
				Logger.debug(TAG, "不能回复自己");
				return;
			}
			showLike = true;
			Logger.debug(TAG, "click:"+comment.toString());
			selectedComment = comment;
			showToolbar(anchor);
			// The like box is set after showToolbar because the toolbar views may have just been
			// created there.
			toolbarFinder.id(R.id.btn_item_floor_like).checked(isLiked(selectedComment));
		}
	}

	// 沿 parentId 逐级查找被引用的楼层
	private List<Comment> buildSubFloors(String pid,Comment comment){
		// Makes one forward pass over the list. Each match becomes the new pid, so the next
		// ancestor is found only if it comes later in the list. For example, order C, B, A with C
		// to B to A to "0" gives [B] and then [A, B], and the loop stops at "0".
		List<Comment> result=new ArrayList<Comment>();
		for (Comment comment2 : comments) {
			if (pid.equals(comment2.getId())) {
				// Prepending keeps the oldest ancestor first in the result.
				result.add(0, comment2);
				pid=comment2.getParentId();
				if (TextUtils.isEmpty(pid)||pid.equals("0")||pid.equals("-1")) {
					break;
				}
				
			}
		}
		Logger.debug(TAG, "create SubFloors:parentId:"+pid+",num:"+comment.getFloorNum()+","+result.toString());
		// Returns null rather than an empty list when no parent is in the loaded pages.
		return result.isEmpty()?null:result;
	}
	
	/**
	 * Like records for comments are keyed with this prefix plus the comment id in the local like
	 * table.
	 */
	private static final String PREFIX_FOR_COMMENT_KEYS = "cmt-";
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a request still in flight is cancelled. Callbacks that arrive later see comments
        // set to null and return early.
        if(commentsRequest != null && commentsRequest.isLoading()){
            commentsRequest.cancel();
            commentsRequest = null;
        }
        comments.clear();
        comments = null;
        adapter = null;
        listView = null;
    }
	
	public void initMoveListener() {
		moveListener=new FlingMoveListener(this) {
			@Override
			public void onFlingMove(MotionEvent event, int action, int moveY) {
			}

			@Override
			public boolean isFlingEnabled() {
				// Fling movement is turned off, so onFlingMove is never used. Only the end of a
				// move and the comment-bar hide and show actions matter.
				return false;
			}

			@Override
			public void onMoveEnd(View v, int firstMove) {
				// A finished move whose firstMove value is 1 closes the screen.
				if (firstMove==1) {
					CommentListActivity.this.finish();
				}
			}

			@Override
			public void hideCommentEdit() {
				// Fades the bar out and slides it down by its own height. The back and new-comment
				// buttons test for this zero alpha.
				viewFinder.id(R.id.layout_comment_edit).getView().animate().alpha(0f)
				.translationY(viewFinder.id(R.id.layout_comment_edit).getView().getHeight())
				.setInterpolator(new DecelerateInterpolator(2.0f)).start();
			}

			@Override
			public void showCommentEdit() {
				viewFinder.id(R.id.layout_comment_edit).getView().animate().alpha(1.0f).translationY(0)
				.setInterpolator(new AccelerateInterpolator(2.0f)).start();
			}
		};
	}

	@Override
	public void onNetworkDisconnect() {
	}

	@Override
	public void onNetworkConnected(int type) {
	}

	/**
	 * The last page loaded. loadComments resets it to 1, and it is raised only when a next-page
	 * request is sent.
	 */
	int page=1;
	boolean loadingMore=false;
	
	private void loadNextPage() {
		// Stops a second page request while one is running. The flag is set in progress and
		// cleared on completion or error.
		if (loadingMore) {
			return;
		}
		
		// With totalPage taken from the first-page request, page 3 of 3 shows "no more" instead of
		// asking for page 4.
		if (page+1>commentsRequest.getTotalPage()) {
			footer.showNoMore();
		}else {
			page++;
			new GetNewsCommentsReq(this, item.getId(), page).execute(new Request.Callback() {
				
				@SuppressWarnings("unchecked")
				@Override
				public void onCompleted(Object res) {
					onMoreLoaded((List<Comment>) res);
				}
				
				@Override
				public void onError(int errorCode, String message) {
					loadingMore=false;
					// Rolls the page back so the next scroll to the end retries the same page.
					page--;
					footer.showError(message);
				}
				
				@Override
				public void progress() {
					loadingMore=true;
					footer.showLoading();
				}
				
				public void onMoreLoaded(List<Comment> result) {
					loadingMore=false;
					footer.hideFooter();
					// Pages are appended in the order received. Nothing checks for comments
					// already in the list.
					if (result!=null && comments!=null) {
						comments.addAll(result);
						adapter.notifyDataSetChanged();
					}
				}
			});
		}
	}
	
	
	public boolean isLiked(Comment comment) {
		// Whether a comment is liked is read from the local database only, by its "cmt-" key.
		return UserDbService.getInstance(this).getLikeAction().contains(LikeDao.Properties.Id.eq(PREFIX_FOR_COMMENT_KEYS+comment.getId()));
	}
	
	private void toggleLike(final CheckBox likeView,final Comment comment) {
		ClipboardUtils.animateClick(this, likeView);
		if(isLiked(comment)) {
			// Unliking only deletes the local record. No request is sent to the server.
			UserDbService.getInstance(this).getLikeAction().delete(LikeDao.Properties.Id.eq(PREFIX_FOR_COMMENT_KEYS+comment.getId()));
		} else {
			// The like request is kept for 3600000 ms (one hour).
			new LikeNewsCommentReq(this, comment.getId(), "news").setExpire(3600000L).execute(new Request.Callback() {
				
				@Override
				public void onError(int errorCode, String message) {
					// Error 1023 gets no toast, but the box is still unchecked as with any other
					// error.
					if(errorCode != 1023) {
						ToastUtils.showToastText(CommentListActivity.this.getApplicationContext(), message);
					}
					likeView.setChecked(false);
				}
				
				@Override
				public void progress() {
					
				}
				
				@Override
				public void onCompleted(Object res) {
					onLiked((Boolean)res);
                }
				
				public void onLiked(Boolean result) {
					// Saves the local record for any completed response, whatever the returned
					// Boolean is.
					Like like = new Like();
					like.setId(PREFIX_FOR_COMMENT_KEYS+comment.getId());
					like.setType("comment");
					like.setTime(System.currentTimeMillis());
					UserDbService.getInstance(CommentListActivity.this.getApplicationContext()).getLikeAction().save(like);
				}
			});
		}
	}
	
	Comment selectedComment;
	PopupWindow popupWindow;
	AQuery toolbarFinder;
	View toolbarView;
	int toolbarHeight;
	boolean showLike=false;
	
	private void initToolbar(){
		toolbarView=getLayoutInflater().inflate(R.layout.window_comment_toolbar, null);
		// Measures with UNSPECIFIED specs so the height is known before the popup is first shown.
		// showToolbar uses it for the offset.
		toolbarView.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0 ,View.MeasureSpec.UNSPECIFIED));
		toolbarHeight = toolbarView.getMeasuredHeight() ;
		popupWindow = ToastUtils.createPopupWindow(toolbarView, R.style.popupwindow_epaper,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		toolbarFinder=new AQuery(toolbarView);
		toolbarFinder.id(R.id.btn_item_floor_reply).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				replyToFloor();
			}
		});
		
		toolbarFinder.id(R.id.btn_item_floor_like).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Acts on whatever comment was selected when the toolbar was last opened.
				toggleLike((CheckBox)v,selectedComment);
			}
		});
		
		toolbarFinder.id(R.id.btn_item_floor_copy).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideToolbar();
				if (selectedComment!=null) {
					ClipboardUtils.copy(CommentListActivity.this, selectedComment.getContent());
				}
			}
		});
		
		toolbarFinder.id(R.id.btn_item_floor_alarm).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideToolbar();
				if (selectedComment!=null) {
					showAlarmDialog(selectedComment.getId());
				}
			}
		});
	}
	
	protected void showAlarmDialog(final String id) {
		// The selected label text, not its index, is what sendAlarm sends as the report type.
		final String items[] = { getString(R.string.alarm_0), getString(R.string.alarm_1), getString(R.string.alarm_2), getString(R.string.alarm_3), getString(R.string.alarm_4)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);    

        //点击事件通过OnClickListener()方法传递进去，which为点击事件的位置
        builder.setTitle(R.string.alarm_title)
            .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    sendAlarm(id, items[which]);
                }
            });
        
        builder.create().show();
	}
	
	private void sendAlarm(String id, String type) {
		AlarmCommentsReq req = new AlarmCommentsReq(this,id,"news");
		// A cached response for this report URL is taken to mean the comment was already reported,
		// and no request is sent.
		File cacheFile=AQUtility.getExistedCacheByUrl(AQUtility.getCacheDir(this), req.url());
		if(cacheFile != null && cacheFile.exists()){
			ToastUtils.showToast(this, R.string.tip_has_alarm);
		} else {
			// The response is cached for one hour, which is what the check above finds. Failures
			// are not reported to the user.
			req.setExpire(3600000L).execute(new Request.Callback() {
				
				@Override
				public void onError(int errorCode, String message) {
					
				}
				
				@Override
				public void progress() {
					
				}
				
				@Override
				public void onCompleted(Object res) {
					onAlarmed((Boolean)res);
	            }
				
				public void onAlarmed(Boolean result) {
					if(result) {
						ToastUtils.showToast(CommentListActivity.this.getApplicationContext(), R.string.tip_alarm_success);
					}
				}
			});
		}
	}
	
	private void showToolbar(View mAnchor) {
		// The toolbar is built lazily on first use and reused afterwards. A toolbar that is
		// already showing is left as it is.
		if (popupWindow==null) {
			initToolbar();
		}
		if (popupWindow!=null&&!popupWindow.isShowing()) {
            if(showLike) {
            	popupWindow.getContentView().findViewById(R.id.btn_item_floor_like).setVisibility(View.VISIBLE);
            }else {
            	popupWindow.getContentView().findViewById(R.id.btn_item_floor_like).setVisibility(View.GONE);
            }
            //偏移基准点为 anchor 控件的左下角，向上移动工具栏高度
            popupWindow.showAsDropDown(mAnchor, 0, - toolbarHeight - AQUtility.dip2pixel(this, 20f));
        }
	}
	
	private void hideToolbar(){
		if (popupWindow!=null) {
			popupWindow.dismiss();
		}
	}
	
	private void replyToFloor() {
		hideToolbar();
		if (selectedComment!=null) {
			String nickname=selectedComment.getNickname();
			nickname=TextUtils.isEmpty(nickname)?getString(R.string.nickname_unknown):nickname;
			Logger.info(TAG, "回复"+nickname);
			// Sets the reply target before opening the input. The result comes back through
			// onActivityResult to postComment with replyParentId.
			replyFloor=selectedComment.getFloorNum()+1;
			replyParentId=selectedComment.getId();
			openCommentInput();
			viewFinder.id(R.id.layout_comment_edit).getView().animate().alpha(1.0f).translationY(0)
			.setInterpolator(new AccelerateInterpolator(2.0f)).start();
		}
	}
}

/*
 * Shows one news article: the item and detail come from the fragment arguments, the header fields
 * are filled at once, and a BindWebViewTask fills the asset template www/template.html in the
 * background and rewrites its images, videos and vote forms in processHtml. onPostExecute then
 * attaches the WebView, banner and relative-news list, loads the HTML and only then makes the root
 * view visible. Page scripts call back through JavaScriptObject to open images, videos and links
 * and to submit votes. Vote results are stored per news id and refreshed on later visits. A pinch
 * on the scroll view sets the WebView text zoom within 50 to 200.
 */
package com.zalbera.jjrb.ui.fragment.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.db.Channel;
import com.zalbera.jjrb.data.db.ChannelDao;
import com.zalbera.jjrb.data.db.DbService;
import com.zalbera.jjrb.data.db.UserDbService;
import com.zalbera.jjrb.data.db.Vote;
import com.zalbera.jjrb.data.db.VoteResult;
import com.zalbera.jjrb.data.db.VoteResultDao;
import com.zalbera.jjrb.data.entity.Item;
import com.zalbera.jjrb.data.entity.NormalNewsDetail;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.vote.VoteReq;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.adapter.RelativeNewsAdapter;
import com.zalbera.jjrb.ui.activity.ImageDetailActivity;
import com.zalbera.jjrb.ui.activity.VideoActivity;
import com.zalbera.jjrb.ui.listener.LoadingCallback;
import com.zalbera.jjrb.ui.widget.parallax.ParallaxScrollView;
import com.zalbera.jjrb.utils.AppConstants;
import com.zalbera.jjrb.utils.AssetUtils;
import com.zalbera.jjrb.utils.DateFormatter;
import com.zalbera.jjrb.utils.FileDownloader;
import com.zalbera.jjrb.utils.Logger;
import com.zalbera.jjrb.utils.NetworkMonitor;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class CommonDetailFragment extends Fragment{
	protected static final String TAG = CommonDetailFragment.class.getSimpleName();
	
	/**
	 * Set in onAttach and used to show or hide the host's loading indicator after binding and
	 * around vote submission; it is static, so it holds the most recently attached host.
	 */
	private static LoadingCallback fragmentHost;

	Item newsItem; 
	NormalNewsDetail newsDetail;
	Channel channel;
	
	ImageView headerImage;
	ParallaxScrollView parallaxScrollView;
	View bannerLayout;
	WebView webView;
	ViewGroup webViewContainer;
	com.androidquery.AQuery viewFinder;
	View rootView;
	ScaleGestureDetector scaleDetector;
	
	/**
	 * textZoom is the committed zoom percentage applied to the WebView; currentTextZoom holds the
	 * clamped value while a pinch is in progress.
	 */
	int textZoom = 100;
	int currentTextZoom = 0;
	/**
	 * Query fragment such as "&ids=7&ids=9" built by processHtml from hidden inputs, sent when an
	 * expired vote is refreshed.
	 */
	String voteIds;
	
	/**
	 * Item and detail travel as Serializable extras under "news.item" and "news.detail", which
	 * onCreate reads back with the same keys.
	 */
	public static CommonDetailFragment newInstance(Item item,
			NormalNewsDetail detail) {
		CommonDetailFragment fragment = new CommonDetailFragment();

		Bundle data = new Bundle();
		data.putSerializable("news.item", item);
		data.putSerializable("news.detail", detail);
		fragment.setArguments(data);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		// The host activity must implement LoadingCallback, or this cast throws
		// ClassCastException.
		fragmentHost = (LoadingCallback)activity;
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		newsItem = (Item)getArguments().get("news.item");
		newsDetail = (NormalNewsDetail)getArguments().get("news.detail");
		// The channel is looked up by the item's channel id and may be null; bindDetail falls back
		// to the item's own tag in that case.
		channel = (Channel) DbService.getInstance(getActivity()).getChannelAction().
													load(ChannelDao.Properties.Id.eq(newsItem.getChannelId()));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_detail_common, container, false);

		initViews(rootView);

		return rootView;
	}

	private void initViews(View rootView) {
		this.rootView = rootView;
		// Kept invisible until BindWebViewTask.onPostExecute has bound the content, so a
		// half-filled page is never shown.
		rootView.setVisibility(View.INVISIBLE);
		viewFinder = new com.androidquery.AQuery(rootView);

		bannerLayout = rootView.findViewById(R.id.layout_detail_banner);

		webViewContainer = (ViewGroup)rootView.findViewById(R.id.webView_container);
		// The WebView is built in code and only added to webViewContainer in onPostExecute, after
		// its HTML is ready.
		webView = new WebView(getActivity());
		webView.setFocusableInTouchMode(false);
		
		parallaxScrollView = (ParallaxScrollView) rootView
				.findViewById(R.id.scroll_parallax);
		headerImage = (ImageView) rootView
				.findViewById(R.id.imageView_detail_header);

		parallaxScrollView.setImageViewToParallax(headerImage);
		setupWebView(webView);
		
		scaleDetector = new ScaleGestureDetector(getActivity(), new ScaleGestureDetector.OnScaleGestureListener() {
			
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// The scale factor is relative to the gesture start because onScale returns false,
				// so it multiplies the committed zoom: 100 × 2.5 = 250 is clamped to 200, and 100
				// × 0.3 = 30 is raised to 50.
				currentTextZoom = (int)(textZoom * detector.getScaleFactor());
				if(currentTextZoom > 200){
					currentTextZoom = 200;
				}else if(currentTextZoom < 50){
					currentTextZoom = 50;
				}
				// Returning false tells the detector the event is not consumed, so it keeps
				// accumulating the factor from the start of the gesture instead of resetting it.
				return false;
			}
			
			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector) {
				return true;
			}
			
			@Override
			public void onScaleEnd(ScaleGestureDetector detector) {
				// The new zoom is applied once, when the pinch ends, and becomes the base for the
				// next gesture.
				webView.getSettings().setTextZoom(currentTextZoom);
				textZoom = currentTextZoom;
			}
		});
		
		webView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
	
		parallaxScrollView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touches on the scroll view feed the pinch detector, and returning false lets the
				// scroll view keep handling them, so scrolling and pinching both work.
				scaleDetector.onTouchEvent(event);
				return false;
			}
		});
		// Called from onCreateView, so the fragment is already added when bindDetail checks
		// isAdded.
		bindDetail(newsDetail);
	}

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView(final WebView webView){
		// Page scripts reach JavaScriptObject under the name "injectedObject"; JavaScript must be
		// enabled for the onclick handlers and the voteComplete calls to run.
		webView.addJavascriptInterface(new JavaScriptObject(getActivity()), "injectedObject");
		webView.getSettings().setTextZoom(textZoom);
		// Cached copies are used when present, whatever their age, and the network only otherwise.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		//设置webview右侧的滚动条  
		webView.setVerticalScrollBarEnabled(false);
		webView.setVerticalScrollbarOverlay(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setHorizontalScrollbarOverlay(false);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			
		webView.setWebChromeClient(new WebChromeClient() {
			
		    // A page alert becomes a short Toast, and the result is cancelled so the script's
		    // alert call returns at once.
		    @Override
		    public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result)
		    {
		        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
		        result.cancel();
		        return true;
		    }
		    
		    @Override
		    public boolean onJsConfirm(WebView view, String url, String message, final android.webkit.JsResult result) 
		    {
		        return true;
		    }
		});
		
		final Resources.Theme theme = getActivity().getTheme();
		if(AppSession.getInstance().isNightMode(getActivity())){
			theme.obtainStyledAttributes(R.style.AppTheme_Night, new int[] {R.attr.webViewBackground});
		}else{
			theme.obtainStyledAttributes(R.style.AppTheme, new int[] {R.attr.webViewBackground});
		}
		
		// webViewClient is a field initializer, so it already exists when setupWebView runs from
		// onCreateView.
		webView.setWebViewClient(webViewClient);
	}
	
	
	/**
	 * Fills the header views on the main thread and then starts BindWebViewTask with the raw
	 * template read here; a detached fragment or null detail stops before anything is bound.
	 */
	private void bindDetail(final NormalNewsDetail detail){
		if(!isAdded()){
			Logger.e(TAG, "detail fragment is not Added");
			return;
		}
		
		if(detail == null){
			Logger.e(TAG, "detail entity is null");
			return;
		}
		String template = AssetUtils.readAsset(getActivity(), "www/template.html");

		//bind tag
		if(channel !=null){
			// Chooses the text for tv_detail_tag: in the channel named by R.string.toutiao an
			// "activity" item shows the activities label and other items show their tag; any other
			// channel shows the channel name; with no channel the item tag is used.
			if(channel.getName().equals(getResources().getString(R.string.toutiao))){
				if (newsItem.getType().equals("activity") ) {
					((com.androidquery.AQuery) viewFinder.a(R.id.tv_detail_tag)).a((CharSequence)getResources().getString(R.string.activities));
				}else{
					((com.androidquery.AQuery) viewFinder.a(R.id.tv_detail_tag)).a((CharSequence)newsItem.getTag());
				}
			}else {
				((com.androidquery.AQuery) viewFinder.a(R.id.tv_detail_tag)).a((CharSequence)channel.getName());
			}	
		} else{
			((com.androidquery.AQuery) viewFinder.a(R.id.tv_detail_tag)).a((CharSequence)newsItem.getTag());
		}
		
		//bind title
		((com.androidquery.AQuery) viewFinder.a(R.id.tv_detail_title)).a(Html.fromHtml(newsDetail.getTitle()));

		//bind time/source/author
		Logger.d(TAG,"source:" + newsDetail.getSource() + ",author:" + newsDetail.getAuthor());
		
		// The detail date is epoch milliseconds, shown as "yyyy-MM-dd HH:mm".
		String date = DateFormatter.format(new Date(newsDetail.getDate()), "yyyy-MM-dd HH:mm");
		String source = "";
		String author = "";

		// A null or empty source or author becomes "", so source "Daily" with no author gives
		// "Daily " in tv_detail_author.
		if(!TextUtils.isEmpty(newsDetail.getSource())){
			source = newsDetail.getSource();
		}

		if(!TextUtils.isEmpty(newsDetail.getAuthor())){
			author = newsDetail.getAuthor();
		}

		((com.androidquery.AQuery) viewFinder.a(R.id.tv_detail_date)).a((CharSequence)date);
		((com.androidquery.AQuery) viewFinder.a(R.id.tv_detail_author)).a((CharSequence)(source + " " + author));
		
		BindWebViewTask task = new BindWebViewTask(template);
		task.execute();
	}
	
	/**
	 * Produces the final HTML off the main thread and attaches and loads it on the main thread;
	 * processHtml runs here, so voteOutOfDate and voteIds are set before onPostExecute's vote
	 * check reads them.
	 */
	class BindWebViewTask extends AsyncTask<Void, Void, String>{

		String html;
		
		public BindWebViewTask(String html){
			this.html = html;
		}
		
		@Override
		protected String doInBackground(Void... arg0) {
			String result = "";
			try{
				//bind content
				String body = "";
				// The regex "\\\\" matches a single backslash, so every backslash is removed: a
				// body of a\"b becomes a"b.
				if(newsDetail.getBody() == null){
					body = "";
				}else{
					body = newsDetail.getBody().replaceAll("\\\\", "").trim();
				}
				// String.replace swaps every occurrence of the placeholder, not only the first.
				html = html.replace("{content}", TextUtils.isEmpty(body)? "" : body);
				
				//bind cool
				String cool = newsDetail.getKnowledgeCool();
				// With knowledge text, a heading div with the label_news_cool string goes into
				// {cool_title} and the text into {knowledge_cool}; otherwise both placeholders
				// become "".
				if(!TextUtils.isEmpty(cool)){
					html = html.replace("{cool_title}", "<div class=\"extend_title\"><font>"+getString(R.string.label_news_cool)+"</font></div>").replace("{knowledge_cool}", cool);
				}else{
					html = html.replace("{cool_title}", "").replace("{knowledge_cool}", "");
				}
				
				//bind relative news
				if(newsDetail.getRelativeNews() == null){
					// Only a null list removes the relative-news heading; an empty list still gets
					// the heading.
					html = html.replace("{relative_title}", "");
				}else{
					html = html.replace("{relative_title}", "<div class=\"relative_title\"><font>"+ getString(R.string.label_relative_news) +"</font></div>");
				}
				
				String sizeSetting = AppSession.getInstance().getTextSize(getActivity());
				
				String css = "";
				// "small" selects news_qa.auto_small.css and "middle" selects news_qa.auto.css;
				// any other setting selects news_qa.auto_large.css.
				if(sizeSetting.equals("small")){
					css = "<link href=\"file:///android_asset/www/news_qa.auto_small.css\" rel=\"stylesheet\">";
				}else if(sizeSetting.equals("middle")){
					css = "<link href=\"file:///android_asset/www/news_qa.auto.css\" rel=\"stylesheet\">";
				}else{
					css = "<link href=\"file:///android_asset/www/news_qa.auto_large.css\" rel=\"stylesheet\">";

				}
				
				html = html.replace("{css}", css);
				boolean isNightTheme = AppSession.getInstance().isNightMode(getActivity());
				// The template receives the literal text true or false, so its scripts can pick
				// the night style.
				html = html.replace("{nightTheme}", isNightTheme ? "true" : "false");
				
				result = processHtml(html);
			}catch(Exception e) {
				e.printStackTrace();
				result = "";
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The fragment may have been detached while the task ran; all view work below needs an
			// attached fragment.
			if(!isAdded()){
				return ;
			}
			
			bindBanner();
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			webViewContainer.addView(webView, lp);
			LinearLayout bottomPadding = new LinearLayout(getActivity());
			ViewGroup.LayoutParams lp2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			bottomPadding.setLayoutParams(lp2);
			// An empty LinearLayout is added after the WebView inside webViewContainer.
			webViewContainer.addView(bottomPadding);
			
			webView.loadDataWithBaseURL(null, result, "text/html", "UTF-8", null);
			
			// The relative-news list is inflated in a separate runnable, passed with 1000, rather
			// than in this call.
			com.androidquery.util.AQUtility.a(new Runnable() {
				
				@Override
				public void run() {
					bindRelativeNews(newsDetail);
				}
			}, 1000);
		
			if(rootView != null){
				rootView.setVisibility(View.VISIBLE);
			}
			
			// Vote state is checked in a runnable passed with 200, after the HTML has been handed
			// to the WebView.
			com.androidquery.util.AQUtility.a(new Runnable() {
				
				@Override
				public void run() {
					final String voteId = newsItem.getId();
					Logger.d(TAG, "投票id：" + voteId);
					// A VoteResult stored under this news id means the user already voted; its
					// saved choices are sent again to fetch current totals.
					if(UserDbService.getInstance(getActivity()).getVoteResultAction().contains(VoteResultDao.Properties.Id.eq(voteId))){
						final VoteResult vote = (VoteResult) UserDbService.getInstance(getActivity()).getVoteResultAction().
								load(VoteResultDao.Properties.Id.eq(voteId));
						//执行一次投票刷新请求
						VoteReq req = new VoteReq(getActivity(), vote.getChoices(), false);
						// 5 * 60 * 1000 = 300000 ms is passed to the request as its expiry.
						req.setExpire(5 * 60 * 1000);
						req.execute(new Request.Callback<String>() {

							@Override
							public void progress() {
								
							}

							@Override
							public void onError(int errcode, String errMsg) {
								// If the refresh fails, the totals saved with the earlier vote are
								// shown instead.
								webView.loadUrl("javascript:voteComplete('" + escapeJsString(vote.getData()) + "')");
							}

							@Override
							public void onCompleted(String data) {
								Logger.d(TAG, "vote.refresh.onCompleted");
								webView.loadUrl("javascript:voteComplete('" + escapeJsString(data) + "')");
								
								// The result is saved only when no record for this news id exists.
								if(!UserDbService.getInstance(getActivity()).getVoteResultAction().
										contains(VoteResultDao.Properties.Id.eq(voteId))){
									vote.setData(data);
									vote.setSubmitTime(System.currentTimeMillis());
									UserDbService.getInstance(getActivity()).getVoteResultAction().save(vote);
								}
							}
							
						});
					}else if(voteOutOfDate){
						//执行一次投票刷新请求
						VoteReq req = new VoteReq(getActivity(), voteIds, false);
						// Reached only when the user has no stored vote and processHtml found an
						// expired form; voteIds comes from the page's hidden inputs.
						req.setExpire(5 * 60 * 1000);
						req.execute(new Request.Callback<String>() {

							@Override
							public void progress() {
								
							}

							@Override
							public void onError(int errcode, String errMsg) {
								ToastUtils.showMessage(getActivity(), errMsg);
							}

							@Override
							public void onCompleted(String data) {
								Logger.d(TAG, "vote.refresh.onCompleted");
								// The reply is handed to the page's setVoteOutOfDate as an escaped
								// single-quoted JS string.
								webView.loadUrl("javascript:setVoteOutOfDate('" + escapeJsString(data) + "')");
							}
							
						});
					}
				}
			}, 200);
			
			webView.invalidate();
			
			fragmentHost.hideLoading();
		}
		
		
	}
	
	/**
	 * voteOutOfDate is set to true by processHtml when any form has passed its expiry time and is
	 * not reset in this class.
	 */
	boolean voteOutOfDate = false;
	boolean hasRelativeNews = false;
	
	/**
	 * Inflates the relative-news stub and fills it only for a non-null, non-empty list; the
	 * inflated view is returned either way.
	 */
	private View bindRelativeNews(NormalNewsDetail detail) {
		final List<Item> relativeNews;
		relativeNews = detail.getRelativeNews();

		ViewStub stub = (ViewStub) viewFinder.a(R.id.viewstub_relative_news).b();
		// A ViewStub can be inflated only once.
		View view = stub.inflate();
		
		com.androidquery.AQuery relativeNewFinder = new com.androidquery.AQuery(view);
		hasRelativeNews = false;
		if (!(relativeNews == null || relativeNews.isEmpty())) {
			hasRelativeNews = true;
			((com.androidquery.AQuery) relativeNewFinder.a(R.id.listView_relative).a(
					new RelativeNewsAdapter(relativeNews)))
					.a(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int pos, long id) {
							// pos indexes relativeNews directly, the same list given to
							// RelativeNewsAdapter.
							Item item = relativeNews.get(pos);

							ToastUtils.openNewsDetail(getActivity(), item);

						}
					});
		}
		
		return view;
	}
	
	/**
	 * In no-image mode the header image is left unloaded; otherwise it loads the banner URL with
	 * R.drawable.loading_new_header, or hides the header when there is no banner.
	 */
	private void bindBanner(){
		//无图模式不显示图片
		if(isAdded() && AppSession.getInstance().isNoImageMode(getActivity())){
			((com.androidquery.AQuery) viewFinder.a(R.id.imageView_detail_header)).d();
			return;
		}

		if(!TextUtils.isEmpty(newsDetail.getBanner())){
			Logger.i(TAG,"banner url:" + newsDetail.getBanner());
			((com.androidquery.AQuery) viewFinder.a(R.id.imageView_detail_header)).a(newsDetail.getBanner(), false, true, -1, R.drawable.loading_new_header, new com.androidquery.callback.BitmapAjaxCallback(){

				@Override
				protected void callback(String url, ImageView view,
						Bitmap bitmap, com.androidquery.callback.AjaxStatus status) {
					try{
						// The header is re-registered with the parallax view after the bitmap
						// arrives, and any exception here is only printed.
						headerImage.setImageBitmap(bitmap);
						headerImage.setVisibility(View.VISIBLE);
						parallaxScrollView.setImageViewToParallax(headerImage);
						headerImage.requestLayout();
						parallaxScrollView.setViewsBounds(1.5);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				
			});
		}else{
			Logger.d(TAG,"banner url is null,hide the layout");
			// GONE removes the header from layout, so no blank banner space remains.
			headerImage.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Original image links in the order processHtml meets them; the list is not cleared in this
	 * class.
	 */
	private ArrayList<String> imageUrls = new ArrayList<String>();
	
	/**
	 * Rewrites the filled template for the WebView: images, video and embed tags and vote forms
	 * get attributes and markup that call into JavaScriptObject. It also sets voteOutOfDate and
	 * voteIds for the vote check in onPostExecute.
	 */
	private String processHtml(String html){
		final Document document = Jsoup.a(html);
		
		Elements imgElements = document.c("img");
		if(imgElements != null){
			for(Element img : imgElements){
				// In no-image mode every image points at a bundled placeholder, and its link is
				// not recorded.
				if(AppSession.getInstance().isNoImageMode(getActivity())){
					//替换为占位图
					img.a("src", "file:///android_asset/www/item_loading_default.jpg");
				}else{
					String ori_link = img.f("src");
					imageUrls.add(ori_link);
					File cacheFile = com.androidquery.util.AQUtility.a(com.androidquery.util.AQUtility.a(getActivity()), ori_link);
					img.a("src_link", "file://" + (cacheFile.exists() ? cacheFile.getAbsolutePath() : ""));
					img.a("ori_link", ori_link);
					
					//控制图片的最大宽度
					try{
						// A width wider than the screen is capped: "1200" with screenWidth 720
						// becomes "720"; a width that does not parse as an int is left as it is.
						int w = Integer.parseInt(img.f("width"));
						if(w > AppConstants.screenWidth){
							img.a("width", String.valueOf(AppConstants.screenWidth));
						}
					}catch(NumberFormatException e){
					}
					
					// The link is escaped, so a quote in a URL cannot end the JS string literal in
					// openImage('...').
					img.a("onclick", "openImage('" + escapeJsString(ori_link) + "')");
				}
			}
		}
		
		//video
		Elements videoElements = document.c("video");
		if(videoElements != null){
			for(Element video : videoElements){
				video.b("div");
				String original_link = video.f("src");
				String twsm_link = video.f("twsmsrc");
				video.a("class", "video");
				video.a("onclick", "openVideo('" + escapeJsString(original_link) + "')");
				
				// position:relative makes the absolutely positioned overlay below cover the
				// video's own box.
				video.a("style", "position:relative");
				
				//添加封面
				String cover_link;
				// The cover image is the twsmsrc link when present, else the bundled
				// pic_video_default.jpg.
				if(TextUtils.isEmpty(twsm_link)){
					cover_link = "file:///android_asset/www/pic_video_default.jpg";
				}else{
					cover_link = twsm_link;
				}
				
				Element img = document.a("img");
				img.a("src", cover_link);
				img.a("class", "video");
				img.a("style", "width:99% !important; height:auto !important; margin-left:1% !important; ");
				video.a(img);
				
				//添加覆盖层
				Element cover = document.a("div");
				// The overlay fills the whole box with a centred 60px play icon, and its z-index
				// of 1000 keeps it above the cover image.
				cover.a("style", " position:absolute; top:0; left:0; width:100%; height:100%; background:url(file:///android_asset/www/icon_play.png) no-repeat center center; background-size:60px 60px; z-index:1000;");
				video.a(cover);
			}
		}
		
		//vote
		Elements voteElements = document.c("form");
		if(voteElements != null){
			for(Element vote : voteElements){
				System.out.println(">>>>" + vote.toString());
				Element voteTime = vote.d("time");
				if(voteTime != null){
					String outTime = voteTime.f("time");
					Logger.d(TAG, "voteOutOfDate:" + outTime);
					if(!TextUtils.isEmpty(outTime)){
						//判断是否过期
						try{
							long time = DateFormatter.parse(outTime).getTime();
							// An expiry at or before the current time marks the vote as out of
							// date.
							if(time <= System.currentTimeMillis()){
								voteOutOfDate = true;
							}
						}catch(NumberFormatException e){
							e.printStackTrace();
						}
					}
				}
			}
		}
		
		Elements inputElements = document.c("input");
		if(inputElements != null){
			StringBuffer voteId = new StringBuffer();
			for(Element input : inputElements){
				String type = input.f("type");
				Logger.d(TAG, input.toString());
				// Buttons are handled after the form loop, so voteOutOfDate is already known and
				// expired votes get disabled buttons.
				if(type.equals("button")){
					input.a("onclick", "voteSubmit()");
					if(voteOutOfDate){
						input.a("disabled", "disabled");
					}
				}
				
				if(type.equals("hidden")){
					// Hidden input values are collected only while voteIds is null; two inputs
					// with values 7 and 9 give "&ids=7&ids=9".
					if(voteIds == null){ //只添加一次
						voteId.append("&ids=" + input.f("value"));
					}
				}
			}
			voteIds = voteId.toString();
		}
		Logger.d(TAG, "mVoteIds:" + voteIds);
		
		//video
		Elements videoElements2 = document.c("embed");
		// Embed tags get the same container, cover and overlay treatment as video tags.
		if(videoElements2 != null){
			for(Element video : videoElements2){
				video.b("div");
				String original_link = video.f("src");
				String twsm_link = video.f("twsmsrc");
				video.a("class", "video");
				video.a("onclick", "openVideo('" + escapeJsString(original_link) + "')");
				
				video.a("style", "position:relative");
				
				//添加封面
				String cover_link;
				if(TextUtils.isEmpty(twsm_link)){
					cover_link = "file:///android_asset/www/pic_video_default.jpg";
				}else{
					cover_link = twsm_link;
				}
				
				Element img = document.a("img");
				img.a("src", cover_link);
				img.a("class", "video");
				img.a("style", "width:99% !important; height:auto !important; margin-left:1% !important; ");
				video.a(img);
				
				//添加覆盖层
				Element cover = document.a("div");
				cover.a("style", " position:absolute; top:0; left:0; width:100%; height:100%; background:url(file:///android_asset/www/icon_play.png) no-repeat center center; background-size:60px 60px; z-index:1000;");
				video.a(cover);
				
			}
		}
		
		return document.v();
	}
	
	/**
	 * Escapes text for a single-quoted JS literal in loadUrl or onclick; a null value becomes
	 * "null", and it's becomes it\'s.
	 */
	private static String escapeJsString(String value){
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for(int i = 0; i < s.length(); i++){
			char c = s.charAt(i);
			switch(c){
			case '\\': sb.append("\\\\"); break;
			case '\'': sb.append("\\'"); break;
			case '"': sb.append("\\\""); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '<': sb.append("\\u003C"); break;
			case '>': sb.append("\\u003E"); break;
			// U+2028 and U+2029 end a line in JavaScript source, so they are written as escape
			// sequences.
			case '\u2028': sb.append("\\u2028"); break;
			case '\u2029': sb.append("\\u2029"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	public class JavaScriptObject{
		private Activity mInstance;
		
		public JavaScriptObject(Activity instance){
			mInstance = instance;
		}
		
		@JavascriptInterface
		public void openImage(String imageURL){
			// Nothing is started once the activity is finishing.
			if(mInstance != null && !mInstance.isFinishing()){
				Intent intent = new Intent(mInstance, ImageDetailActivity.class);
				intent.putExtra("image.url", imageURL);
				mInstance.startActivity(intent);
			}
		}
		
		@JavascriptInterface
		public void onScrollHeight(final int height){
			Logger.d(TAG, "js.onScrollHeight:" + height);
			
			com.androidquery.util.AQUtility.a(new Runnable() {
				
				@Override
				public void run() {
				}
			}, 100);
		}
		
		@JavascriptInterface
		public void openVideo(String url){
			if(mInstance != null && !mInstance.isFinishing()){
				Intent intent = new Intent(mInstance, VideoActivity.class);
				intent.putExtra("url", url);
				mInstance.startActivity(intent);
			}
		}
		
		/**
		 * Set in the request's progress callback and cleared on error or completion; while it is
		 * set, another submit shows a toast and returns.
		 */
		boolean isVoteSubmitting = false; 
		@JavascriptInterface
		public void voteSubmit(final String votes){
			Logger.d(TAG, "voteSubmit:votes:" + votes);
			if(isVoteSubmitting){
				ToastUtils.showToast(mInstance, R.string.tip_vote_loading);
				return;
			}
			
			// The page sends JSON for a list of Vote objects; a null parse result stops with a log
			// message.
			List<Vote> voteList = new Gson().fromJson(votes, new TypeToken<List<Vote>>(){}.getType());
			if(voteList != null){
				for(Vote vote : voteList){
					// A vote with no chosen items cancels the whole submission.
					if(vote.getItemIds() == null || vote.getItemIds().length == 0){
						ToastUtils.showToast(mInstance, R.string.tip_vote_items_null);
						return;
					}
				}
			}else{
				Logger.e(TAG, "votes is null");
				return;
			}
			
			
			// Each vote adds its id and its items under a per-form index: votes v1 with items a
			// and b, and v2 with item c, give "&ids=v1&item0=a&item0=b&ids=v2&item1=c".
			StringBuffer ids = new StringBuffer();
			if(voteList != null){
				int form = 0;
				for(Vote vote : voteList){
					ids.append("&ids=" + vote.getId());
					String[] itemIds = vote.getItemIds();
					for(String item : itemIds){
						ids.append("&item" + form + "=" + item);
					}
					form += 1;
				}
			}
			final String choices = ids.toString();
			
			VoteReq req = new VoteReq(mInstance, choices, true);
			req.execute(new Request.Callback<String>() {

				@Override
				public void progress() {
					// The loading indicator is shown only when a host is attached.
					isVoteSubmitting = true;
					if(fragmentHost != null){
						fragmentHost.showLoading();
					}
				}

				@Override
				public void onError(int errcode, String errMsg) {
					isVoteSubmitting = false;
					if(fragmentHost != null){
						fragmentHost.hideLoading();
						ToastUtils.showMessage(mInstance, errMsg);
					}
				}

				@Override
				public void onCompleted(String data) {
					if(fragmentHost != null){
						fragmentHost.hideLoading();
					}
					isVoteSubmitting = false;
					Logger.d(TAG, "vote.onCompleted");
					// The result is passed escaped to the page's voteComplete so it can show the
					// totals.
					webView.loadUrl("javascript:voteComplete('" + escapeJsString(data) + "')");
					
					String voteId = newsItem.getId();
					// The first result for a news id is stored with its choices and submit time;
					// the vote check in onPostExecute later re-sends those choices.
					if(!UserDbService.getInstance(getActivity()).getVoteResultAction().
							contains(VoteResultDao.Properties.Id.eq(voteId))){
						VoteResult vote = new VoteResult();
						vote.setId(voteId);
						vote.setData(data);
						vote.setChoices(choices);
						vote.setSubmitTime(System.currentTimeMillis());
						UserDbService.getInstance(getActivity()).getVoteResultAction().save(vote);
					}
				}
				
			});
		}
	
		@JavascriptInterface
		public void openWebView(String url){
			ToastUtils.openWebView(mInstance, url, "");
		}
	}
	
	/**
	 * True only when the device is offline and no-image mode is on.
	 */
	private boolean shouldLoadImages(){
		return !NetworkMonitor.getInstance(getActivity()).isConnected() && AppSession.getInstance().isNoImageMode(getActivity());
	}
	
	/**
	 * Handles every link the page opens: file links are downloaded, and all others open through
	 * ToastUtils.openWebView.
	 */
	@SuppressLint("NewApi")
	private WebViewClient webViewClient = new WebViewClient(){

		String fileTypes[]={".jpg",".png",".gif",".tif",".bmp",".dwg", ".rtf",".xml",".zip",".rar",".psd",".eml", ".dbx", ".pst",".xls",
	            ".doc",".docx",".mdb",".wpd",".eps",".ps",".pdf",".qdf",".pwl",".wav",".avi",".ram",".rm",".mpg",".mov",".asf",".mid"};
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean needDownload = false;
			for(String fileType : fileTypes){
				if(url.lastIndexOf(fileType)!=-1){
					needDownload = true;
					break;
				}
			}
			
			if(needDownload){
				FileDownloader.getInstance().download(getActivity(), url);
			}else{
				ToastUtils.openWebView(getActivity(), url, "");
			}
			// Returning true keeps this WebView from navigating itself, so the article page stays
			// loaded.
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			
			// Runs only while the fragment is attached, since shouldLoadImages needs
			// getActivity().
			if(isAdded()){
				shouldLoadImages();
			}
		}

		
	};
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	
}

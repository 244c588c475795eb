/*
 * Slide-in notice bar: the show and showProgress overloads fill in an icon or a spinner plus text,
 * and the private show animates llAlert in with right_in when it is hidden. AnimListener links the
 * animations. When the in-animation ends on an auto-cancel notice, a delayed Handler message calls
 * hiden one second later. When the out-animation ends, the bar is set GONE and the optional
 * IAnimListener is told. Progress notices turn auto-cancel off, so a fresh one stays up until
 * hiden is called.
 */
package com.dravator.edpaper.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravator.edpaper.R;

/**
 * 带滑入滑出动画的提示信息视图
 */
public class UIAlertView extends FrameLayout  {
	
	/**
	 * Notified each time a hide animation finishes.
	 */
	private  IAnimListener animListener;
    
	private View parentView;
	private LinearLayout llAlert;
	private ImageView ivAlertIcon;
	private TextView tvAlertTxt;
	private ProgressBar progress;
    private Animation animRightOut;
    private Animation animRightIn;

    /**
     * Set before each animation starts, so AnimListener can tell whether a finishing animation was
     * the show or the hide.
     */
    private boolean isShow = false;

    /**
     * 提示信息显示之后，是否超时自动隐藏
     */
    private boolean isAutoCancel = false;


    public UIAlertView(Context context) {
		super(context);
		init();
	}

	public UIAlertView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@SuppressWarnings("deprecation")
	public void init() {
        parentView = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.alert_view_layout, null);
        addView(parentView);
        
		llAlert = (LinearLayout) findViewById(R.id.llAlert);
		llAlert.setVisibility(View.GONE);
		ivAlertIcon = (ImageView) findViewById(R.id.ivAlertIcon);
		tvAlertTxt = (TextView) findViewById(R.id.tvAlertTxt);
		progress = (ProgressBar) findViewById(R.id.progress);
		
		animRightOut = AnimationUtils.loadAnimation(getContext(), R.anim.right_out);
		// Both animations are forced to 240 ms whatever duration their resources declare.
		animRightOut.setDuration(240);
		animRightOut.setAnimationListener(new AnimListener());
		animRightIn = AnimationUtils.loadAnimation(getContext(), R.anim.right_in);
		animRightIn.setDuration(240);
		animRightIn.setAnimationListener(new AnimListener());
	}

	/**
	 * 正常显示时icon
	 */
	public void show(int icon, int res) {
		showContent(icon);
		tvAlertTxt.setText(res);
	}
	
	/**
	 * 正常显示时icon
	 */
	public void show(int icon, String res) {
		showContent(icon);
		tvAlertTxt.setText(res);
	}
	
	/**
	 * 正在loading时控件显示
	 */
	public void showProgress(int res) {
		progress();
		tvAlertTxt.setText(res);
	}
	
	/**
	 * 正在loading时控件显示
	 */
	public void showProgress(String res) {
		progress();
		tvAlertTxt.setText(res);
	}

	private void showContent(int icon) {
        isAutoCancel = true;
		// Passing 0 as the icon hides the image, giving a text-only notice.
		if(icon == 0) {
			ivAlertIcon.setVisibility(View.GONE);
		} else {
			ivAlertIcon.setImageResource(icon);
			ivAlertIcon.setVisibility(View.VISIBLE);
		}
		
		progress.setVisibility(View.GONE);
		show();
	}
	
	/**
	 * 显示加载进度，不自动隐藏
	 */
	public void progress() {
        isAutoCancel = false;
		progress.setVisibility(View.VISIBLE);
		ivAlertIcon.setVisibility(View.GONE);
		show();
	}
	
	private void show() {
        // If the bar is already visible it does not animate in again; its text is updated in place
        // and a hide is scheduled one second later.
        if(!isShow){
            isShow = true;
            tvAlertTxt.setVisibility(View.VISIBLE);
            llAlert.setVisibility(View.VISIBLE);
            llAlert.startAnimation(animRightIn);
        }else {
            autoCancel();
        }
	}
	
	/**
	 * 隐藏布局
	 */
	public void hiden() {
        // Clearing isShow first makes AnimListener treat the end of this animation as a hide.
        isShow = false;
        llAlert.startAnimation(animRightOut);
	}

    /**
     * Bound to the thread that builds the view; any message it receives triggers a hide.
     */
    Handler AutoCancelHandler = new Handler(){
        /*
         * 收到延时消息后隐藏提示
         */
        @Override
        public void handleMessage(Message msg) {
            hiden();
        };
    };

    public void autoCancel(){
        // Each call queues another message, so repeated shows while visible can queue several
        // hides.
        AutoCancelHandler.sendEmptyMessageDelayed(0, 1000);
    }

	public boolean isShow() {
		return isShow;
	}
	
	public void setAnimListener(IAnimListener animListener) {
		this.animListener = animListener;
	}
	
	public interface IAnimListener{
		void stopAnim();
	}
	
	 private class AnimListener implements Animation.AnimationListener {

	        public void onAnimationStart(Animation animation) {
	        	// Visibility is reapplied at start only for the show animation.
	        	if(isShow){
	        		llAlert.setVisibility(View.VISIBLE);
	        	}
	        }

	        public void onAnimationRepeat(Animation animation) {
	        }

	        public void onAnimationEnd(Animation animation) {
	        	if (!isShow) {
	        		llAlert.setVisibility(View.GONE);
	        		if(animListener != null) {
	        			animListener.stopAnim();
	        		}
                } else if(isAutoCancel){//只有显示的时候才进入自动取消功能
                    autoCancel();
                }
	        }
	    }
}

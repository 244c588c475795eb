/*
 * Full-width popup offering male and female options, coded as 1 and 2. Construction inflates the
 * layout, colours the option matching the default value and stores that value as the result.
 * Tapping the other option updates the result, notifies OnChangeSexListener, recolours and closes;
 * tapping the already chosen option only closes. Releasing a touch above the choice panel also
 * closes the window.
 */
package com.zalbera.jjrb.mvp.ui.user.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalbera.jjrb.R;

/**
 * 选择性别PopWindow
 */

public class ChooseSexPopWindow extends PopupWindow {
	private Context context ;
	private View mMenuView;
	private TextView femaleTv;
	private TextView maleTv;
	/**
	 * Holds 1 for male or 2 for female; after construction it equals defaultSex, even if that is
	 * neither.
	 */
	private int sex_choose_result = 0;
	private int mDefaultSex = 0;
	/**
	 * Starts as true, so with default 0 no option is coloured. A tap on male then fires no
	 * callback and only closes, while a tap on female sets 2 and notifies.
	 */
	private boolean is_choose_man = true;
	private OnChangeSexListener onChangeSexListener;
	private int chooseColor;
	private int unChooseColor;

	public int getSexChooseResult() {
		return sex_choose_result;
	}

	public ChooseSexPopWindow(Context context, OnChangeSexListener onChangeSexListener, int defaultSex ) {
		super(context);
		this.context = context;
		this.onChangeSexListener = onChangeSexListener;
		this.mDefaultSex = defaultSex;
		chooseColor = context.getResources().getColor(R.color.main_color);
		unChooseColor = context.getResources().getColor(R.color.text_black_color);
		Init();
		this.sex_choose_result = this.mDefaultSex;
	}

	private void Init() {
		LayoutInflater inflater = LayoutInflater.from(context);
		mMenuView = inflater.inflate(R.layout.sex_choose_layout, null);

		femaleTv  = (TextView) mMenuView.findViewById(R.id.tv_female);
		maleTv = (TextView) mMenuView.findViewById(R.id.tv_male);

		//女性选项监听
		femaleTv.setOnClickListener(mOnClickListener);
		//男性选项监听
		maleTv.setOnClickListener(mOnClickListener);

		// Must run after both TextViews are found, since it colours them, and it also sets
		// is_choose_man from the default.
		setChooseSex(mDefaultSex);

		//设置弹出窗体的View
		this.setContentView(mMenuView);
		//设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimationFade);
		//设置弹出窗体的宽
		this.setWidth(getScreenWidth());
		//设置弹出窗体的高
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		//设置弹出窗体可点击
		this.setFocusable(true);
		//实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0x0000000);
		//设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		//mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// getTop is measured within mMenuView, so a y smaller than it means the touch
				// landed in the area above the choice panel.
				int height = mMenuView.findViewById(R.id.rl_choose_sex).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Every touch on the root is consumed, whether or not it dismisses.
				return true;
			}
		});

	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener(){
		public void onClick(View v) {
			if (v.getId() == R.id.tv_male){
				if (!is_choose_man){
					sex_choose_result = 1;
					onChangeSexListener.onChangeSex(sex_choose_result);
				}
			}else if (v.getId() == R.id.tv_female){
				if (is_choose_man){
					sex_choose_result = 2;
					onChangeSexListener.onChangeSex(sex_choose_result);
				}
			}
			// Runs even when nothing changed, so a repeated tap just reapplies the current colours
			// before closing.
			setChooseSex(sex_choose_result);
			dismiss();
		}
	};

	/**
	 * Values other than 1 and 2 leave both colours and is_choose_man as they were.
	 */
	private void setChooseSex(int sex){
		if (sex == 1){
			maleTv.setTextColor(chooseColor);
			femaleTv.setTextColor(unChooseColor);
			is_choose_man = true;
		}else if(sex == 2){
			maleTv.setTextColor(unChooseColor);
			femaleTv.setTextColor(chooseColor);
			is_choose_man = false;
		}
	}

	// 获取屏幕的宽度
	public int getScreenWidth() {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		return width;
	}

	public interface OnChangeSexListener{  
	    public void onChangeSex(int sex_choose_result);  
	}
}

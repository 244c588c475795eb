/*
 * Subscription header holding a title, content text, a subscribe button, a round head image and a
 * VIP icon, inflated from noah_layout_subscribe_head into this RelativeLayout. It only finds the
 * child views; callers fill them through the getters.
 */
package com.zalbera.jjrb.mvp.ui.noah.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbera.jjrb.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NoahSubscribeHeadLayout extends RelativeLayout {

    /**
     * Assigned in the constructor before initViews runs, because the inflater is built from it.
     */
    private final Context context;
    private TextView subscribeTitleTv;
    private TextView subscribeContentTv;
    private TextView subscribeBtnTv;
    private CircleImageView headIv;
    private ImageView ivIsVip;
    

    public NoahSubscribeHeadLayout(Context context) {
        this(context,null);
    }

    public NoahSubscribeHeadLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NoahSubscribeHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }
    /**
     * Inflating with this as the root attaches the layout's views as children, so the returned
     * view is this layout and each lookup searches it. An id missing from the layout makes its
     * getter return null.
     */
    private void initViews() {
        //在构造函数中将Xml中定义的布局解析出来。
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.noah_layout_subscribe_head, this);
        subscribeBtnTv = view.findViewById(R.id.tv_subscribe_btn);
        subscribeTitleTv = view.findViewById(R.id.tv_subscribe_title);
        subscribeContentTv = view.findViewById(R.id.tv_subscribe_content);
        headIv = view.findViewById(R.id.iv_orderLogo);
        ivIsVip = view.findViewById(R.id.iv_isVip);
    }
	 /**
	  * Getters hand out the child views themselves, so changes made by callers show directly in
	  * the header.
	  */
	 public CircleImageView getHeadIv() {
        return headIv;
    }

    public ImageView getIvIsVip() {
        return ivIsVip;
    }

    public TextView getSubscribeBtnTv() {
        return subscribeBtnTv;
    }

    public TextView getSubscribeContentTv() {
        return subscribeContentTv;
    }

    public TextView getSubscribeTitleTv() {
        return subscribeTitleTv;
    }
}

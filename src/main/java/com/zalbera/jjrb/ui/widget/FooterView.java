/*
 * List footer that inflates footer_loading into itself and uses an AQuery on itself to reach the
 * progress view and tip text. Each show method makes the footer visible and sets the tip text for
 * one state: loading, no more pages, or an error message. hideFooter sets it to GONE, which leaves
 * the footer with no visible content.
 */
package com.zalbera.jjrb.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.androidquery.AQuery;
import com.zalbera.jjrb.R;

public class FooterView extends FrameLayout {
    AQuery viewFinder;

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr,
                      int defStyleRes) {
        // defStyleRes is accepted but not forwarded; only the three-argument superclass
        // constructor is called.
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.footer_loading, this);
        viewFinder = new AQuery(this);
    }

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.footer_loading, this);
        viewFinder = new AQuery(this);
    }


    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.footer_loading, this);
        viewFinder = new AQuery(this);

    }

    public FooterView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.footer_loading, this);
        viewFinder = new AQuery(this);
    }


    public void showNoMore() {
        setVisibility(VISIBLE);
        // The progress view is hidden so only the no-more text shows.
        viewFinder.id(R.id.progress_footer).gone();
        viewFinder.id(R.id.tv_footer_tip).text(R.string.tip_no_more);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        viewFinder.id(R.id.progress_footer).visible();
        viewFinder.id(R.id.tv_footer_tip).text(R.string.loading_more);
    }

    public void hideFooter() {
        setVisibility(GONE);
    }

    /**
     * Only the text changes here, so the progress view keeps whatever visibility the last show
     * call gave it; String.valueOf turns a null message into the text "null".
     */
    public void showError(String messge) {
        setVisibility(VISIBLE);
        viewFinder.id(R.id.tv_footer_tip).text((CharSequence) String.valueOf(messge));
    }
}

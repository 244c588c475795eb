/*
 * Shows one web page under a toolbar. onCreate reads a title and a page address from the launching
 * Intent's extras, sets up the toolbar, shows the title, then loads the address into the WebView.
 * The toolbar's menu button closes the screen, and onDestroy hides and destroys the WebView.
 */
package com.zalbera.jjrb.ui.activity;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.ui.base.BaseActivity;

public class DocActivity extends BaseActivity {
    WebView webView;
    TextView titleView;
    ImageButton menuButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        String title = getIntent().getStringExtra("key.title");
        String fileName = getIntent().getStringExtra("key.file");
        // Must run before setTitleText, because this call assigns titleView; in the other order
        // setTitleText would use a null field.
        initToolbar();
        setTitleText(title);
        setupWebView(fileName);
    }

    public void setupWebView(String fileName) {
        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // With the wide viewport set below, the page is laid out at its own width and zoomed out
        // to fit the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // The extra is passed through unchanged, so the caller must supply a full address that the
        // WebView can load.
        webView.loadUrl(fileName);
    }

    private void setTitleText(String title) {
        titleView.setText(title);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        menuButton = (ImageButton) toolbar.findViewById(R.id.action_bar_menu);
        titleView = (TextView) toolbar.findViewById(R.id.tv_actionbar_title);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setToolbar(toolbar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.setVisibility(View.GONE);
        webView.destroy();
    }

    @Override
    public void onNetworkDisconnect() {

    }

    @Override
    public void onNetworkConnected(int currentNetwork) {

    }
}

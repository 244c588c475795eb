/*
 * Collects a feedback message and an optional contact string and sends them with FeedbackReq.
 * setupViews wires up the submit button and a text watcher on the content field. It also adds hint
 * labels that move when an empty field gains focus and move back when it loses focus while still
 * empty. The feedbackRequest field is shared by the submit click and submitFeedback, so a tap
 * while a request is loading is ignored. Typing the exact debug code into the content field opens
 * a dialog of device information.
 */
package com.zalbera.jjrb.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.viewquery.ViewFinder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.app.FeedbackReq;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.base.BaseActivity;
import com.zalbera.jjrb.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity {

    /**
     * Every view lookup in this class goes through this finder by id.
     */
    ViewFinder viewFinder;
    /**
     * Holds the most recent submission. It is null until the first non-empty submit, and the
     * commit button checks its isLoading.
     */
    FeedbackReq feedbackRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initToolbar();
        setupViews();
    }

    private void setupViews() {
        viewFinder = new ViewFinder(this);
        viewFinder.find(R.id.btn_feedback_commit).setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submits only when nothing has been sent yet or the previous request has stopped
                // loading, so repeated taps don't send duplicates.
                if(feedbackRequest==null||!feedbackRequest.isLoading()){
                    submitFeedback();
                }
            }
        });

        viewFinder.find(R.id.et_feedback_contact_way).getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                // The hint moves only while the field is empty. Once text is typed, the hint stays
                // where it is whether focus arrives or leaves.
                if(TextUtils.isEmpty(viewFinder.find(R.id.et_feedback_contact_way).getEditable())){
                    if(focused) {
                        // Lifts the label by the field's top offset plus 15 pixels over 618 ms
                        // with deceleration. Losing focus while the field is still empty returns
                        // it to its resting place at the default duration.
                        viewFinder.find(R.id.tv_feedback_hint_contact).getView().animate()
                                .translationY(-view.getTop() - 15)
                                .setInterpolator(new DecelerateInterpolator(2))
                                .setDuration(618).start();
                    }
                    else {
                        viewFinder.find(R.id.tv_feedback_hint_contact).getView().animate()
                                .translationY(0)
                                .setInterpolator(new DecelerateInterpolator(2))
                                .start();
                    }
                }
            }
        });
        viewFinder.find(R.id.et_feedback_content).getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                if(TextUtils.isEmpty(viewFinder.find(R.id.et_feedback_content).getEditable())){
                    if(focused) {
                        // Shifts by the field's top minus the hint's bottom minus 6. For example,
                        // a field top of 300 and a hint bottom of 120 give 174, which moves the
                        // hint 174 pixels down.
                        viewFinder.find(R.id.tv_feedback_hint_content).getView().animate()
                                .translationY(view.getTop()- findViewById(R.id.tv_feedback_hint_content).getBottom()-6)
                                .setInterpolator(new DecelerateInterpolator(2))
                                .setDuration(618).start();
                    }
                    else {
                        viewFinder.find(R.id.tv_feedback_hint_content).getView().animate()
                                .translationY(0)
                                .setInterpolator(new DecelerateInterpolator(2))
                                .start();
                    }
                }
            }
        });

        viewFinder.find(R.id.et_feedback_content).getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so the dialog appears as soon as the character that
                // completes the code is typed.
                checkDebugCode(editable);
            }
        });
    }

    // Typing the debug code into the feedback field opens a dialog with device info.
    protected void checkDebugCode(Editable editable) {

        // Only an exact whole-text match counts, so the code with any other text around it does
        // nothing.
        if(editable!=null&&editable.toString().equals("*#*#debug#*#*")){
            showDebugInfo();
        }
    }

    private void showDebugInfo(){
        // Builds five label:value rows in a fixed order; the click handler below depends on their
        // positions.
        List<String> rawData = new ArrayList<>();
        rawData.add("deviceId:"+AppConstants.DEVICE_ID);
        rawData.add("MARKET:"+AppConstants.MARKET);
        rawData.add("MODEL:"+Build.MODEL);
        rawData.add("pushId:"+ AppSession.getInstance().getPushId(this));
        rawData.add("display:"+AppConstants.SCREEN_WIDTH+"*"+AppConstants.SCREEN_HEIGHT);
        String[] data=new String[rawData.size()];
        rawData.toArray(data);
        new AlertDialog.Builder(this)
                .setTitle("调试信息，请截屏")
                .setItems(data, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch (i){
                            // Index 2 is the third row. Tapping it opens a second dialog with the
                            // push id read from AppSession. Other rows only close the list, as a
                            // plain item tap does.
                            case 2:
                                JPushInterface.getRegistrationID(getApplicationContext());
                                AlertDialog.Builder builder = new AlertDialog.Builder(FeedbackActivity.this);
                                builder.setMessage(AppSession.getInstance().getPushId(getApplicationContext()));
                                builder.create().show();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        })
               .setCancelable(false).create().show();

    }

    protected void submitFeedback() {
        Editable content = viewFinder.find(R.id.et_feedback_content).getEditable();
        Editable contactWay =viewFinder.find(R.id.et_feedback_contact_way).getEditable();
        // Empty content only shows a toast and sends nothing. The contact field may be empty and
        // is then sent as an empty string.
        if(TextUtils.isEmpty(content)){
            ToastUtils.show(this,R.string.tip_feedback_empty);
        }
        else {
            feedbackRequest = new FeedbackReq(this,content.toString(),contactWay.toString());
            // progressDialog is not declared in this class, so it comes from BaseActivity. It is
            // shown when the request reports progress and dismissed in both outcomes.
            feedbackRequest.execute(new Request.Callback<Boolean>() {
                @Override
                public void progress() {
                    progressDialog.setMessage(getString(R.string.tip_loading));
                    progressDialog.show();
                }

                @Override
                public void onCompleted(Boolean success) {
                    progressDialog.dismiss();
                    // Only a true result closes the screen. A false result just hides the dialog
                    // and leaves the typed text for another try.
                    if(success){
                        ToastUtils.show(FeedbackActivity.this,R.string.tip_feedback_success);
                        finish();
                    }
                }

                @Override
                public void onError(int context, String message) {
                    progressDialog.dismiss();
                    // The request's error text is shown as it is, and the form stays open.
                    ToastUtils.showText(FeedbackActivity.this,message);
                }
            });
        }
    }

    private void initToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageButton menuButton = (ImageButton) toolbar.findViewById(R.id.action_bar_menu);
        TextView titleText = (TextView) toolbar.findViewById(R.id.tv_actionbar_title);
        titleText.setText(R.string.feedback);
        // The toolbar's menu button acts as back and closes the screen.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setToolbar(toolbar);
    }

    @Override
    public void onNetworkDisconnect() {

    }

    @Override
    public void onNetworkConnected(int currentNetwork) {

    }
}

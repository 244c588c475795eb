/*
 * Runs a chat screen that sends typed text, quick-reply chips or hold-to-talk speech to the Duer
 * SDK and keeps the conversation in a local xUtils database. onCreate registers messageListener
 * with the message engine, then builds the views, the adapter and the database, and loads the
 * newest page of saved rows. Replies arrive through messageListener or through the voice FINISH
 * event. Both parse the JSON with Gson into DumiResultMessage and add adapter rows of type 0
 * (user), 2 (plain reply) or 1 (reply carrying the parsed result). Rows are stored through
 * saveNews and read back a page at a time by findNews on pull-to-refresh. The time the screen was
 * left is kept in SharedPreferences and decides whether a greeting is posted on the next open.
 */
package veltanor.baidu.com.dumichat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.duersdk.DuerSDK;
import com.baidu.duersdk.DuerSDKFactory;
import com.baidu.duersdk.datas.DuerMessage;
import com.baidu.duersdk.message.IReceiveMessageListener;
import com.baidu.duersdk.message.ISendMessageFinishListener;
import com.baidu.duersdk.message.SendMessageData;
import com.baidu.duersdk.utils.AppLogger;
import com.baidu.duersdk.voice.VoiceInterface;
import com.baidu.duersdk.voice.VoiceInterface.VOICERESULTMODE;
import com.baidu.duersdk.voice.VoiceInterface.VoiceParam;
import com.google.gson.Gson;
import com.dravator.xinhuasdk.base.activity.parallaxbacklayout.ParallaxActivityBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jetyun.gulfstream.android.sdk.Gulfstream;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.x;

public class DumiChatActivity extends ParallaxActivityBase {
    /**
     * Text input row and the button that toggles between text and voice input; which of them is
     * visible follows isSend.
     */
    EditText msg_et;
    ImageView isVoiceBtn;
    Button sendVoiceBtn;
    TextView sendCharatBtn;
    LinearLayout voice_ll, novoice_ll;
    ImageView back_iv;
    /**
     * Pull-to-refresh list; each pull loads an older page through findNews.
     */
    CustomRefreshListView chat_lv;
    /**
     * Quick-reply chips whose own text is sent as the query by sendMessage(TextView).
     */
    TextView tv1, tv2, tv3, tv4;
    /**
     * True while text input is shown and false while the hold-to-talk button is shown; the
     * input-mode toggle listener flips it.
     */
    boolean isSend = true;
    TextView voice_tv, voicetext_tv, log_tv;
    ImageView voice_iv;
    static final String TAG = "DumiChatActivity";
    private DuerSDK duserSdk = null;
    DumiChatAdapter adapter;
    ArrayList<DumiChatMessage> mdatalist;
    DbManager db;
    /**
     * Y of the last touch relative to the voice button; a negative value means the finger is above
     * the button's top edge, which cancels recognition.
     */
    private float currentPosY = 0;
    /**
     * Row offset of the next findNews query; it grows by end on each pull, so with end 10 it goes
     * 0, 10, 20.
     */
    private int start = 0;
    /**
     * Page size passed as the row count of the LIMIT clause, not an end index.
     */
    private int end = 10;
    /**
     * Greeting lines picked at random by initData; the index expression there assumes exactly four
     * entries.
     */
    private String[] title = new String[]{"从今天开始，你有了全新智能小助手啦！就是我，金记者！有什么需要我做的？快给我下命令吧！", "Hi，今天过得怎么样？", "喂，最近想我没有？", "我就在这里，你问与不问"};
    /**
     * Number of rows loaded by the last findNews call, or 0 if none; onPullRefresh selects this
     * position so the view stays near the boundary between old and new rows.
     */
    private int pos = 0;
    public static final String USER_HEAD_URL = "USER_HEAD_URL";
    /**
     * Header image URL taken from the launching Intent and passed to the adapter; may be null if
     * the extra is absent.
     */
    private String mUserHead;
    // Parses the JSON pushed by the message engine and shows it as a reply
    final IReceiveMessageListener messageListener = new IReceiveMessageListener() {
        // The raw JSON is shown in log_tv at once, while parsing and list updates wait 150 ms on
        // the Handler.
        public void messageReceive(final String megSourceString) {
            log_tv.setText(megSourceString);
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        Gson gson = new Gson();
                        DumiResultMessage message = gson.fromJson(megSourceString, DumiResultMessage.class);
                        // Only the first view decides the branch; an empty views list or a missing
                        // result throws, the catch below logs it, and no reply appears.
                        if ("txt".equals(message.getResult().getViews().get(0).getType())) {
                            DumiChatMessage othermsg = new DumiChatMessage();
                            othermsg.setType(2);
                            othermsg.setContent(message.getResult().getViews().get(0).getContent());
                            // A plain text reply becomes a single type-2 row, saved with no result
                            // JSON.
                            saveNews(othermsg.getType(), othermsg.getContent(), null);
                            sendMessage(othermsg);
                        } else {
                            // A rich reply shows two rows: a type-2 row with the speech text that
                            // is not saved, and a type-1 row carrying the parsed result. Only the
                            // type-1 row is saved, so after a reload only that row comes back.
                            DumiChatMessage othermsg = new DumiChatMessage();
                            othermsg.setType(2);
                            othermsg.setContent(message.getResult().getSpeech().getContent());
                            sendMessage(othermsg);
                            DumiChatMessage othermsgnews = new DumiChatMessage();
                            othermsgnews.setType(1);
                            othermsgnews.setContent(message.getResult().getSpeech().getContent());
                            othermsgnews.setDumiresult(message.getResult());

                            // The result is serialized back to JSON so that findNews can rebuild
                            // the DumiResult object from the result column.
                            saveNews(othermsgnews.getType(), othermsgnews.getContent(), new Gson().toJson(message.getResult(), DumiResultMessage.DumiResult.class));
                            sendMessage(othermsgnews);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            handler.postDelayed(runnable, 150L);
        }
    };
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The listener returns false for every action; ACTION_DOWN also returns false early
            // when the microphone check fails, and then no recognition is started.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    voice_iv.setImageResource(R.drawable.voice0);
                    novoice_ll.setVisibility(View.GONE);
                    // When this returns false, starting recognition is left to
                    // onRequestPermissionsResult, which repeats the setup below once the
                    // permission is granted.
                    if (!MySystemPermissions.setMicrophnePermissions(DumiChatActivity.this, "打开麦克风"))
                        return false;
                    voice_ll.setVisibility(View.VISIBLE);
                    AppLogger.i(TAG, "MotionEvent.ACTION_DOWN");
                    sendVoiceBtn.setText("正在识别");
                    voicetext_tv.setText("");
                    VoiceParam voiceParam = new VoiceParam();
                    voiceParam.setVoiceMode(VoiceInterface.VOICEMODE.TOUCH);
                    voiceParam.setVoiceResultMode(voiceResultMode);
                    // Fixed coordinates are attached only in VOICE_DUER mode and only when the SDK
                    // reports that its own location is unavailable.
                    if (voiceResultMode == VOICERESULTMODE.VOICE_DUER && !duserSdk.getBDLocation().isAvailable()) {
                        try {
                            JSONObject duerParam = new JSONObject();
                            duerParam.put("location_system", "wgs84");
                            duerParam.put("longitude", 116.403119);
                            duerParam.put("latitude", 39.924564);
                            voiceParam.setExtraParam(duerParam.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    voiceParam.setKeyworld("");
                    try {
                        JSONObject debugJson = new JSONObject();
                        // Recorded audio for this session is written to this file in the app's
                        // private storage.
                        debugJson.put("outfile", DumiChatActivity.this.getFilesDir().getAbsolutePath() + "/output.pcm");
                        voiceParam.setDebugParam(debugJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Results and volume updates come back through listener; the session ends on
                    // ACTION_UP or ACTION_CANCEL below.
                    duserSdk.getVoiceRecognize().startRecognition(DumiChatActivity.this, voiceParam, listener);
                    break;
                case MotionEvent.ACTION_MOVE:

                    AppLogger.i(TAG, "MotionEvent.ACTION_MOVE");
                    // getY is relative to the button, so dragging above its top edge gives a
                    // negative value and switches the label to the cancel prompt.
                    currentPosY = event.getY();
                    AppLogger.v("voice", "currentPosY y:" + currentPosY);
                    int height = sendVoiceBtn.getHeight();
                    if (currentPosY < 0) {
                        sendVoiceBtn.setText("取消  识别");

                    } else {
                        sendVoiceBtn.setText("松开  识别");
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    AppLogger.i(TAG, "MotionEvent.ACTION_UP");
                    sendVoiceBtn.setText("按住  说话");
                    // The release position decides the outcome: above the button cancels the
                    // session, anywhere else asks the SDK to finish and deliver a FINISH result.
                    currentPosY = event.getY();
                    if (currentPosY < 0) {
                        duserSdk.getVoiceRecognize().cancelRecognition(DumiChatActivity.this);

                    } else {
                        duserSdk.getVoiceRecognize().recognitionFinish(DumiChatActivity.this);

                    }
                    break;
            }
            return false;
        }
    };
    /**
     * Declared after touchListener but read only when a touch occurs, so field initialization
     * order does not matter here.
     */
    private VOICERESULTMODE voiceResultMode = VOICERESULTMODE.VOICE_DUER;
    /**
     * Created on the thread that constructs the activity; the delayed reply, FINISH and greeting
     * runnables are posted to it.
     */
    protected Handler handler = new Handler();
    VoiceInterface.IVoiceEventListener listener = new VoiceInterface.IVoiceEventListener() {
        // A null result is ignored; statuses other than VOLUME, ERROR and FINISH fall through to
        // default and do nothing.
        public void onVoiceEvent(final VoiceInterface.VoiceResult voiceResult) {
            if (voiceResult != null) {
                switch (voiceResult.getStatus()) {
                    case VOLUME:
                        // Picks a level image by upper bound: for example, 35 lands in the <=40
                        // branch (voice4), 45 also gives voice4, 95 gives voice9, and 100 or more
                        // gives voice10.
                        if (voiceResult.getVolume() <= 0) {
                            voice_iv.setImageResource(R.drawable.voice0);
                        } else if (voiceResult.getVolume() <= 10) {
                            voice_iv.setImageResource(R.drawable.voice1);
                        } else if (voiceResult.getVolume() <= 20) {
                            voice_iv.setImageResource(R.drawable.voice2);
                        } else if (voiceResult.getVolume() <= 30) {
                            voice_iv.setImageResource(R.drawable.voice3);
                        } else if (voiceResult.getVolume() <= 40) {
                            voice_iv.setImageResource(R.drawable.voice4);
                        } else if (voiceResult.getVolume() <= 50) {
                            voice_iv.setImageResource(R.drawable.voice4);
                        } else if (voiceResult.getVolume() <= 60) {
                            voice_iv.setImageResource(R.drawable.voice5);
                        } else if (voiceResult.getVolume() <= 70) {
                            voice_iv.setImageResource(R.drawable.voice6);
                        } else if (voiceResult.getVolume() <= 80) {
                            voice_iv.setImageResource(R.drawable.voice7);
                        } else if (voiceResult.getVolume() <= 90) {
                            voice_iv.setImageResource(R.drawable.voice8);
                        } else if (voiceResult.getVolume() < 100) {
                            voice_iv.setImageResource(R.drawable.voice9);
                        } else {
                            voice_iv.setImageResource(R.drawable.voice10);
                        }
                        voice_tv.setText("语音音量：" + voiceResult.getVolume());
                        break;
                    case ERROR:
                        int errorInfo = voiceResult.getErrorCode();
                        String mErrInfo = null;
                        // Codes are grouped into three hints (network, microphone, speak louder or
                        // find a quieter place); any other code gets a generic retry hint.
                        switch (errorInfo) {
                            case 1:
                            case 2:
                                mErrInfo = "请检查网络设置";
                                break;
                            case 3:
                            case 9:
                                mErrInfo = "请检查麦克风设置";
                                break;
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                                mErrInfo = "请说话大声些或换一个安静的环境再试试";
                                break;
                            default:
                                mErrInfo = "建议再试一次";
                                break;
                        }
                        voicetext_tv.setText(mErrInfo);
                        // Switches the panel to the no-voice image and shows the layout that holds
                        // the error text.
                        voice_iv.setImageResource(R.drawable.novoice);
                        novoice_ll.setVisibility(View.VISIBLE);
                        break;
                    case FINISH:
                        // Log.e throws if getSpeakText returns null, so the rows below would not
                        // be added in that case.
                        Log.e(TAG, voiceResult.getSpeakText());

                        // The recognized text is saved and shown as a user row right away, before
                        // the reply is parsed.
                        DumiChatMessage mymsg = new DumiChatMessage();
                        mymsg.setContent(voiceResult.getSpeakText());
                        mymsg.setType(0);
                        saveNews(mymsg.getType(), mymsg.getContent(), null);
                        sendMessage(mymsg);
                        voice_ll.setVisibility(View.GONE);
                        Runnable mResultRunnable = new Runnable() {
                            @Override
                            public void run() {
                                String replacestr = "";
                                if (!TextUtils.isEmpty(voiceResult.getSpeakText())) {
                                    AppLogger.v(TAG, "发送的文本：" + voiceResult.getSpeakText());
                                    Gson gson = new Gson();
                                    // Parsed before the try block, so a malformed result string
                                    // throws here and is not caught by the catch below.
                                    DumiResultMessage dumiResultMessage = gson.fromJson(voiceResult.getDuerResult(), DumiResultMessage.class);
                                    try {
                                        // With no Duer result, only the local string changes and
                                        // no reply row is added.
                                        if (TextUtils.isEmpty(voiceResult.getDuerResult())) {
                                            replacestr += "最终Duer结果 : 无结果 : \n";

                                        } else {

                                            // Same two-branch handling as messageListener: a txt
                                            // view gives one saved type-2 row; otherwise a type-2
                                            // speech row is shown unsaved and a saved type-1 row
                                            // carries the result.
                                            if ("txt".equals(dumiResultMessage.getResult().getViews().get(0).getType())) {
                                                DumiChatMessage othermsg = new DumiChatMessage();
                                                othermsg.setType(2);
                                                othermsg.setContent(dumiResultMessage.getResult().getViews().get(0).getContent());
                                                saveNews(othermsg.getType(), othermsg.getContent(), null);
                                                sendMessage(othermsg);
                                            } else {
                                                DumiChatMessage othermsg = new DumiChatMessage();
                                                othermsg.setType(2);
                                                othermsg.setContent(dumiResultMessage.getResult().getSpeech().getContent());
                                                sendMessage(othermsg);
                                                DumiChatMessage othermsgnews = new DumiChatMessage();
                                                othermsgnews.setType(1);
                                                othermsgnews.setContent(dumiResultMessage.getResult().getSpeech().getContent());
                                                othermsgnews.setDumiresult(dumiResultMessage.getResult());

                                                saveNews(othermsgnews.getType(), othermsgnews.getContent(), new Gson().toJson(dumiResultMessage.getResult(), DumiResultMessage.DumiResult.class));
                                                sendMessage(othermsgnews);
                                            }

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        };
                        handler.postDelayed(mResultRunnable, 150L);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initview sets chat_lv, initData creates the adapter on it, initDB sets
        // db, and findNews needs both db and adapter.
        setContentView(R.layout.activity_dumichat);
        mUserHead = getIntent().getStringExtra(USER_HEAD_URL);

        duserSdk = DuerSDKFactory.getDuerSDK();
        // Registered before the views exist; messageListener touches log_tv, so a message
        // delivered before initview runs would hit a null view.
        duserSdk.getMessageEngine().setReceiveMessageListener(messageListener);

        initview();
        initData();
        initDB();
        findNews();
        // Scrolls to the last row so the newest saved message is visible on open.
        chat_lv.setSelection(adapter.getCount());


    }

    /**
     * Type is stored as a decimal string such as "2", and findNews parses it back with
     * Integer.parseInt. A null result is stored for plain rows, and save failures are only logged.
     */
    private void saveNews(int type, String content, String result) {
        DumiChatEntity entity = new DumiChatEntity();
        // Only type, content and result are stored; other fields of DumiChatMessage, such as the
        // send-failure flag, are not restored after a reload.
        entity.setType(type + "");
        entity.setContent(content);
        entity.setResult(result);

        try {
            db.save(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<DumiChatMessage> findNews() {
        List<DumiChatEntity> list = new ArrayList<>();
        List<DumiChatMessage> data = new ArrayList<>();

        try {

            // Newest first: with start 10 and end 10 this reads rows 11 to 20 counted from the
            // highest id. The table name must match the one DumiChatEntity maps to.
            Cursor cursor = db.execQuery("select * from  " + "lyj_person" + " order by id desc limit " + start + "," + end + ";");
            while (cursor.moveToNext()) {
                DumiChatEntity dumiChatEntity = new DumiChatEntity();
                dumiChatEntity.setType(cursor.getString(cursor.getColumnIndex("type")));
                dumiChatEntity.setContent(cursor.getString(cursor.getColumnIndex("content")));
                dumiChatEntity.setResult(cursor.getString(cursor.getColumnIndex("result")));
                list.add(dumiChatEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Callers ignore the returned list, so a query failure just adds nothing and leaves
            // pos unchanged.
            return null;
        }
        if (list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                DumiChatMessage message = new DumiChatMessage();
                message.setType(Integer.parseInt(list.get(i).getType()));
                message.setContent(list.get(i).getContent());
                if (list.get(i).getResult() != null) {
                    // Only rows saved with a result string, which are the type-1 rows, get a
                    // DumiResult back.
                    DumiResultMessage.DumiResult result = new Gson().fromJson(list.get(i).getResult(), DumiResultMessage.DumiResult.class);
                    message.setDumiresult(result);
                }
                data.add(message);
                // Each row goes to the adapter's insetData, in the newest-first order of the
                // query.
                insertMessage(message);
            }
            pos = list.size();
        } else {
            // An empty page sets pos to 0 and shows a toast, so a pull past the oldest row scrolls
            // to the top.
            pos = 0;
            Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
        }
        return data;
    }

    private void initDB() {
        // xUtils must be initialized with the Application before x.getDb is called.
        x.Ext.init(getApplication());
        DbManager.DaoConfig config = new DbManager.DaoConfig();
        // Database name and version are fixed; the version is 1 with no upgrade listener set.
        config.setDbName("xinwen1");
        config.setDbVersion(1);
        db = x.getDb(config);
        try {
            // The lookup result is discarded; any exception it raises is only logged.
            DumiChatEntity message = db.findFirst(DumiChatEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        mdatalist = new ArrayList<>();

        adapter = new DumiChatAdapter(this, mdatalist);
        // The header URL must be set before rows are bound, so it is set before the adapter is
        // attached to the list.
        adapter.setUrl(mUserHead);
        chat_lv.setAdapter(adapter);


        // Greet again if the chat was last left more than six minutes ago
        if ((System.currentTimeMillis() - getDate()) > 6 * 60 * 1000) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    DumiChatMessage message = new DumiChatMessage();
                    message.setType(2);
                    Random r = new Random();
                    // Math.random()*100 cast to int gives 0 to 99, and %4 maps it to 0 to 3; for
                    // example 0.57 gives 57, then 1, the second greeting.
                    message.setContent(title[(int) (Math.random() * 100) % 4]);

                    // Runs 150 ms later, by which time initDB has already set db, because onCreate
                    // calls initDB right after initData.
                    saveNews(message.getType(), message.getContent(), null);
                    sendMessage(message);

                }
            };
            handler.postDelayed(runnable, 150L);
        }

    }

    private void initview() {
        sendVoiceBtn = (Button) findViewById(R.id.sendvoice_btn);
        sendCharatBtn = (TextView) findViewById(R.id.sendcharat_btn);
        chat_lv = (CustomRefreshListView) findViewById(R.id.chat_lv);
        msg_et = (EditText) findViewById(R.id.msg_et);
        isVoiceBtn = (ImageView) findViewById(R.id.isvoice_btn);
        voice_ll = (LinearLayout) findViewById(R.id.voice_ll);
        novoice_ll = (LinearLayout) findViewById(R.id.novoice_ll);

        back_iv = (ImageView) findViewById(R.id.back_iv);

        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        voice_tv = (TextView) findViewById(R.id.voice_tv);
        voicetext_tv = (TextView) findViewById(R.id.voicetext_tv);
        log_tv = (TextView) findViewById(R.id.log_tv);
        voice_iv = (ImageView) findViewById(R.id.voice_iv);
        voice_iv.setImageResource(R.drawable.novoice);
        novoice_ll.setVisibility(View.VISIBLE);
        // isSend starts true, so the screen opens in text mode with the voice button and panel
        // hidden.
        if (isSend) {
            sendCharatBtn.setVisibility(View.VISIBLE);
            msg_et.setVisibility(View.VISIBLE);
            sendVoiceBtn.setVisibility(View.GONE);
            voice_ll.setVisibility(View.GONE);

        }

/**
 * 返回
 * */
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The leave time is saved before the activity slides out, which feeds the
                // six-minute check in initData on the next open.
                saveDate();
                scrollToFinishActivity();
            }
        });

        // Switches between text and voice input
        isVoiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSend) {
                    isSend = false;
                    sendCharatBtn.setVisibility(View.GONE);
                    msg_et.setVisibility(View.GONE);
                    // Hides the soft keyboard before the voice button is shown, so it does not
                    // cover the button.
                    KeyBoardCancle();
                    sendVoiceBtn.setVisibility(View.VISIBLE);
                    voicetext_tv.setText("");
                    isVoiceBtn.setImageResource(R.drawable.jianpan);
                } else {
                    isSend = true;
                    sendCharatBtn.setVisibility(View.VISIBLE);
                    msg_et.setVisibility(View.VISIBLE);
                    // Focus is requested before KeyBoardOk toggles the keyboard, so typed input
                    // goes to msg_et.
                    msg_et.requestFocus();
                    msg_et.setFocusable(true);
                    KeyBoardOk();
                    isVoiceBtn.setImageResource(R.drawable.voice);

                    sendVoiceBtn.setVisibility(View.GONE);
                    voice_ll.setVisibility(View.GONE);
                    voicetext_tv.setText("");
                }
            }
        });

        sendCharatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChartMesssage();
            }
        });
        // Voice input is driven only by touch events on this button, not by clicks.
        sendVoiceBtn.setOnTouchListener(touchListener);


        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage(tv1);
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage(tv2);
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage(tv3);
            }
        });
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage(tv4);
            }
        });


        chat_lv.setOnRefreshListener(new CustomRefreshListView.OnRefreshListener() {
            @Override
            public void onPullRefresh() {
                // Each pull moves the offset of the query forward by one page before loading the
                // next page.
                start = start + end;
                findNews();
                // Selects the first row after the page just inserted, so the view stays near where
                // the reader was.
                chat_lv.setSelection(pos);
                // Ends the refresh indicator after the synchronous load.
                chat_lv.completeRefresh();
            }
        });
    }


    private void insertMessage(DumiChatMessage msg) {

        // Used only by findNews when loading saved rows; live messages go through
        // sendMessage(DumiChatMessage).
        adapter.insetData(msg);
    }

    /**
     * Appends a live row and scrolls to the bottom; this overload is for display only and does not
     * save.
     */
    private void sendMessage(DumiChatMessage msg) {

        adapter.addData(msg);
        chat_lv.setSelection(adapter.getCount());
    }

    public void onBackPressed() {
        // The leave time is recorded after the default back handling has started finishing the
        // activity.
        super.onBackPressed();
        saveDate();
    }

    private void saveDate() {

        SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        long time = System.currentTimeMillis();
        // Stored as epoch milliseconds under "dumi_time"; commit writes synchronously and returns
        // before the next open reads it.
        editor.putLong("dumi_time", time);
        editor.commit();
    }

    private long getDate() {
        SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        // Defaults to 0 when no time was ever saved.
        long dumi_time = preferences.getLong("dumi_time", 0);
        return dumi_time;
    }

    private void sendMessage(TextView tv) {

        // Chip text is sent as the query; an empty chip only shows a toast and sends nothing.
        final String sendText = tv.getText().toString();

        if (!TextUtils.isEmpty(sendText)) {
            SendMessageData sendMessageData = new SendMessageData();
            // Exact match without trimming, unlike sendChartMesssage, which trims before
            // comparing.
            if ("看新闻".equals(sendText)) {
                sendMessageData.setQuery("新闻");

            } else {
                sendMessageData.setQuery(sendText);
            }
            // Every query carries the same fixed coordinates.
            sendMessageData.setLocalSystemName("wgs84");
            sendMessageData.setLocalLongitude(116.38817F);
            sendMessageData.setLocalLatitude(39.931534F);
            DuerSDKFactory.getDuerSDK().getMessageEngine().sendMessage(sendMessageData, new ISendMessageFinishListener() {
                // The user row is added only inside this callback, so it appears after the SDK
                // reports a status; statuses other than failure and success add nothing.
                public void messageSendStatus(MSG_SENDSTATUS msg_sendstatus, DuerMessage duerMessage, JSONObject jsonObject) {
                    try {
                        if (msg_sendstatus == ISendMessageFinishListener.MSG_SENDSTATUS.MSG_SENDFAILURE) {
                            DumiChatMessage mymsg = new DumiChatMessage();
                            // On failure the text is still saved and shown as a user row, followed
                            // by a network toast.
                            mymsg.setType(0);
                            mymsg.setContent(sendText);
                            saveNews(mymsg.getType(), mymsg.getContent(), null);
                            sendMessage(mymsg);
                            Toast.makeText(DumiChatActivity.this, "无法连接到服务器，请检查网络连接！", Toast.LENGTH_SHORT).show();
                        } else if (msg_sendstatus == ISendMessageFinishListener.MSG_SENDSTATUS.MSG_SENDSUCESS) {
                            DumiChatMessage mymsg = new DumiChatMessage();
                            mymsg.setType(0);
                            mymsg.setContent(sendText);
                            saveNews(mymsg.getType(), mymsg.getContent(), null);
                            sendMessage(mymsg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "消息不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendChartMesssage() {

        final String sendText = msg_et.getText().toString();

        if (!TextUtils.isEmpty(sendText)) {
            SendMessageData sendMessageData = new SendMessageData();
            // The news shortcut ignores surrounding spaces, so " 看新闻 " is also sent as the query
            // 新闻.
            if ("看新闻".equals(sendText.trim())) {
                sendMessageData.setQuery("新闻");

            } else {
                sendMessageData.setQuery(sendText);
            }
            sendMessageData.setLocalSystemName("wgs84");
            sendMessageData.setLocalLongitude(116.38817F);
            sendMessageData.setLocalLatitude(39.931534F);
            DuerSDKFactory.getDuerSDK().getMessageEngine().sendMessage(sendMessageData, new ISendMessageFinishListener() {
                public void messageSendStatus(MSG_SENDSTATUS msg_sendstatus, DuerMessage duerMessage, JSONObject jsonObject) {
                    try {
                        if (msg_sendstatus == ISendMessageFinishListener.MSG_SENDSTATUS.MSG_SENDFAILURE) {
                            DumiChatMessage mymsg = new DumiChatMessage();
                            mymsg.setType(0);
                            // Only the in-memory row is marked unsent; saveNews does not store the
                            // flag.
                            mymsg.setSucess(false);
                            mymsg.setContent(sendText);
                            saveNews(mymsg.getType(), mymsg.getContent(), null);
                            sendMessage(mymsg);
                            Toast.makeText(DumiChatActivity.this, "无法连接到服务器，请检查网络连接！", Toast.LENGTH_SHORT).show();
                        } else if (msg_sendstatus == ISendMessageFinishListener.MSG_SENDSTATUS.MSG_SENDSUCESS) {
                            DumiChatMessage mymsg = new DumiChatMessage();
                            mymsg.setType(0);
                            mymsg.setContent(sendText);
                            saveNews(mymsg.getType(), mymsg.getContent(), null);
                            sendMessage(mymsg);
                            // The input is cleared only on success, so after a failure the text
                            // stays for another try.
                            msg_et.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "消息不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 16 is handled; other codes do nothing here.
        switch (requestCode) {
            case 16:
                // An empty grantResults array, as on an interrupted request, is treated as not
                // granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Checked again after the grant; if it still returns false, recognition is not
                    // started.
                    if (!MySystemPermissions.setMicrophnePermissions(DumiChatActivity.this, "打开麦克风"))
                        return;
                    AppLogger.i(TAG, "MotionEvent.ACTION_DOWN");
                    voice_ll.setVisibility(View.VISIBLE);
                    voice_iv.setImageResource(R.drawable.voice0);
                    voicetext_tv.setText("");
                    // Unlike the touch path, this path hides voicetext_tv, and nothing here makes
                    // it visible again.
                    voicetext_tv.setVisibility(View.GONE);
                    sendVoiceBtn.setText("正在识别");
                    VoiceParam voiceParam = new VoiceParam();
                    voiceParam.setVoiceMode(VoiceInterface.VOICEMODE.TOUCH);
                    voiceParam.setVoiceResultMode(voiceResultMode);
                    if (voiceResultMode == VOICERESULTMODE.VOICE_DUER && !duserSdk.getBDLocation().isAvailable()) {
                        try {
                            JSONObject duerParam = new JSONObject();
                            duerParam.put("location_system", "wgs84");
                            duerParam.put("longitude", 116.403119);
                            duerParam.put("latitude", 39.924564);
                            voiceParam.setExtraParam(duerParam.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    voiceParam.setKeyworld("");
                    try {
                        JSONObject debugJson = new JSONObject();
                        // Same recording output file as the touch path, so each session overwrites
                        // the file from the previous one.
                        debugJson.put("outfile", getFilesDir().getAbsolutePath() + "/output.pcm");
                        voiceParam.setDebugParam(debugJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Starts recognition without a touch in progress; the session ends only when a
                    // later ACTION_UP or ACTION_CANCEL on the button ends it.
                    duserSdk.getVoiceRecognize().startRecognition(DumiChatActivity.this, voiceParam, listener);
                }
                break;

            default:
                break;
        }
    }

    public void KeyBoardCancle() {
        // peekDecorView returns null when the window has no decor view yet, and then the keyboard
        // is left alone.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void KeyBoardOk() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state, so if the keyboard is already showing, this
        // call hides it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the onStop call below, so the Gulfstream shared instance sees each time the
        // screen becomes visible.
        Gulfstream.sharedInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Called after super.onStop, matching the onStart call for the same shared instance.
        Gulfstream.sharedInstance().onStop();
    }
}

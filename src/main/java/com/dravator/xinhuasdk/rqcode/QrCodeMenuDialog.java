/*
 * Shows a bottom menu for a long-pressed web image and looks for a QR code in that image. A caller
 * sets the web view, image url, flags, extra item lists and listeners, then calls showMenu, which
 * rebuilds the rows from those values and shows the dialog. If detection is on, Glide downloads
 * the image on an io thread, ZXing scans it, and the text comes back on the main thread; only then
 * does the analyze row appear. Every click is reported as an index to the menu listener.
 * Dismissing the dialog cancels a scan that is still running.
 */
package com.dravator.xinhuasdk.rqcode;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.smtt.sdk.WebView;
import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * ================================================
 * 长按网页图片弹出的菜单 (dialog_qrcode_analyz): 识别图中二维码、保存图片、分享图片, 再加页面自己的菜单项.
 * 开启二维码识别时, 菜单弹出后在后台下载图片并识别; 识别到二维码才显示 "识别图中二维码".
 * 菜单项的序号: 0 识别二维码, 1 保存图片, 2 分享图片, 其后依次是 customMenu 和 extraMenu 的各项;
 * 点击任一项都交给 {@link OnMenuItemClickListener}, 由它关闭菜单. 点击识别时先把二维码内容交给
 * {@link BaseVideoSupportFragment.OnQrCodeResultListener}; 没有设置时, 网址在网页里打开, 其他内容以提示显示.
 * ================================================
 */
public class QrCodeMenuDialog extends Dialog implements View.OnClickListener {

    /**
     * Indices passed to OnMenuItemClickListener; the first custom or extra row gets
     * MENU_SHARE_IMAGE + 1, which is 3.
     */
    public static final int MENU_ANALYZE_QR_CODE = 0;
    public static final int MENU_SAVE_IMAGE = 1;
    public static final int MENU_SHARE_IMAGE = 2;

    /**
     * 识别前图片缩到的最大边长
     */
    private static final int DECODE_MAX_SIZE = 1024;

    /**
     * The listener is in charge of closing the dialog; with no listener set, a click only
     * dismisses it.
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(Dialog dialog, int which);
    }

    /**
     * The fields from here to the listeners are read by showMenu, so any change takes effect on
     * the next showMenu call.
     */
    private WebView webView;
    private String imageUrl;
    private float touchX;
    private float touchY;
    private boolean saveEnabled;
    private boolean shareEnabled;
    private boolean qrDetectEnabled;
    private List<String> customMenu;
    private List<String> extraMenu;
    private OnMenuItemClickListener onMenuItemClickListener;
    private BaseVideoSupportFragment.OnQrCodeResultListener onQrCodeResultListener;

    private final LinearLayout rootView;
    private final View analyzeLayout;
    private final View saveLayout;
    private final View shareLayout;
    private final View cancelView;
    /**
     * Rows made for customMenu and extraMenu; they are removed at the start of each showMenu so
     * repeated calls don't stack copies.
     */
    private final List<View> addedItems = new ArrayList<>();
    /**
     * Text decoded for the current showing; it stays null until a scan succeeds.
     */
    private String qrCodeResult;
    private Disposable decodeDisposable;

    public QrCodeMenuDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent and cast to LinearLayout, because addItems places rows by
        // child index.
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_qrcode_analyz, null);
        setContentView(rootView);
        analyzeLayout = rootView.findViewById(R.id.ll_web_code_analyze);
        saveLayout = rootView.findViewById(R.id.ll_web_image_save);
        shareLayout = rootView.findViewById(R.id.ll_web_image_share);
        cancelView = rootView.findViewById(R.id.tv_analyzCancel);
        rootView.findViewById(R.id.tv_analyzeQrCode).setOnClickListener(this);
        rootView.findViewById(R.id.tv_webImageSave).setOnClickListener(this);
        rootView.findViewById(R.id.tv_webImageShare).setOnClickListener(this);
        cancelView.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        // A scan that finishes after dismissal would otherwise still reach onDecoded.
        setOnDismissListener(dialog -> stopDecode());
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * 按下的位置 (相对网页), 和图片一起记下
     */
    public void setTouchX(float touchX) {
        this.touchX = touchX;
    }

    public void setTouchY(float touchY) {
        this.touchY = touchY;
    }

    public void setSaveEnabled(boolean saveEnabled) {
        this.saveEnabled = saveEnabled;
    }

    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }

    public void setQrDetectEnabled(boolean qrDetectEnabled) {
        this.qrDetectEnabled = qrDetectEnabled;
    }

    public void setCustomMenu(List<String> customMenu) {
        this.customMenu = customMenu;
    }

    public void setExtraMenu(List<String> extraMenu) {
        this.extraMenu = extraMenu;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    public void setOnQrCodeResultListener(BaseVideoSupportFragment.OnQrCodeResultListener listener) {
        this.onQrCodeResultListener = listener;
    }

    /**
     * 按当前设置排好菜单并显示; 开启识别时开始识别图片
     */
    public void showMenu() {
        // Drops any scan and result from the previous showing, and hides the analyze row until the
        // new scan finds a code.
        stopDecode();
        qrCodeResult = null;
        analyzeLayout.setVisibility(View.GONE);
        saveLayout.setVisibility(saveEnabled ? View.VISIBLE : View.GONE);
        shareLayout.setVisibility(shareEnabled ? View.VISIBLE : View.GONE);
        for (View item : addedItems) {
            rootView.removeView(item);
        }
        addedItems.clear();
        // With two custom items and one extra item, the custom rows get 3 and 4 and the extra row
        // gets 5.
        int index = MENU_SHARE_IMAGE + 1;
        index = addItems(customMenu, index);
        addItems(extraMenu, index);

        show();
        Window window = getWindow();
        if (window != null) {
            // Places the dialog at the bottom of the screen, full width, as tall as its rows.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Without a scan, the analyze row stays hidden for this showing.
        if (qrDetectEnabled && !TextUtils.isEmpty(imageUrl)) {
            startDecode(imageUrl);
        }
    }

    /**
     * Returns the index after the last row it added, so the next list carries on the numbering; a
     * null list adds nothing.
     */
    private int addItems(List<String> items, int firstIndex) {
        if (items == null) {
            return firstIndex;
        }
        int index = firstIndex;
        for (String item : items) {
            TextView textView = (TextView) LayoutInflater.from(getContext())
                    .inflate(android.R.layout.simple_list_item_1, rootView, false);
            textView.setText(item);
            textView.setGravity(Gravity.CENTER);
            // Each row captures its own index for its click lambda; index++ then moves on to the
            // next row.
            final int which = index++;
            textView.setOnClickListener(v -> notifyMenuItemClick(which));
            // 放在 "取消" 之上 (取消前还有一条分隔)
            rootView.addView(textView, rootView.indexOfChild(cancelView) - 1,
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addedItems.add(textView);
        }
        return index;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_analyzeQrCode) {
            // The code text is handed over before the click is reported, while the dialog is still
            // showing; an empty or null result is skipped.
            deliverQrCodeResult(qrCodeResult);
            notifyMenuItemClick(MENU_ANALYZE_QR_CODE);
        } else if (id == R.id.tv_webImageSave) {
            notifyMenuItemClick(MENU_SAVE_IMAGE);
        } else if (id == R.id.tv_webImageShare) {
            notifyMenuItemClick(MENU_SHARE_IMAGE);
        } else {
            // Besides the three fixed rows, the cancel view is the only view registered with this
            // listener.
            dismiss();
        }
    }

    private void notifyMenuItemClick(int which) {
        if (onMenuItemClickListener != null) {
            onMenuItemClickListener.onMenuItemClick(this, which);
        } else {
            dismiss();
        }
    }

    /**
     * Order of handling: the result listener if one is set; otherwise an http or https URL opens
     * in the web view; any other text is shown as a toast.
     */
    private void deliverQrCodeResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        if (onQrCodeResultListener != null) {
            onQrCodeResultListener.onQrCodeResult(result);
        } else if (webView != null && (result.startsWith("http://") || result.startsWith("https://"))) {
            webView.loadUrl(result);
        } else {
            HToast.showText(result);
        }
    }

    private void startDecode(final String url) {
        final Context context = getContext();
        // Load and decode run on the io scheduler and the result is observed on the main thread. A
        // failure, such as a download error, is mapped to an empty string, so the analyze row
        // stays hidden.
        decodeDisposable = Observable.fromCallable(() -> decodeImage(context, url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDecoded, error -> onDecoded(""));
    }

    private void onDecoded(String result) {
        // Results that arrive after the dialog is hidden, or that are empty, change nothing.
        if (!isShowing() || TextUtils.isEmpty(result)) {
            return;
        }
        qrCodeResult = result;
        analyzeLayout.setVisibility(View.VISIBLE);
    }

    private void stopDecode() {
        if (decodeDisposable != null && !decodeDisposable.isDisposed()) {
            decodeDisposable.dispose();
        }
        // Cleared in every case, so the next showMenu starts with no handle.
        decodeDisposable = null;
    }

    /**
     * 下载图片 (阻塞, 在 io 线程) 并识别其中的二维码; 没有时返回 ""
     */
    static String decodeImage(Context context, String url) throws Exception {
        // Blocks until Glide delivers the image sized within DECODE_MAX_SIZE on each side, so it
        // must not run on the main thread.
        Bitmap bitmap = Glide.with(context).asBitmap().load(url).submit(DECODE_MAX_SIZE, DECODE_MAX_SIZE).get();
        String result = decodeQrCode(bitmap);
        return result == null ? "" : result;
    }

    /**
     * 识别图片中的二维码, 没有时返回 null
     */
    public static String decodeQrCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel; a 1024x768 bitmap needs 786432 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER trades speed for more thorough scanning, and UTF-8 is the character set used
        // to read the code's text bytes.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        QRCodeReader reader = new QRCodeReader();
        // First pass uses HybridBinarizer's local thresholds; the reader is reset before the
        // second pass.
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (ReaderException e) {
            reader.reset();
        }
        try {
            // Second pass uses GlobalHistogramBinarizer's single global threshold and returns null
            // if no code is found.
            return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}

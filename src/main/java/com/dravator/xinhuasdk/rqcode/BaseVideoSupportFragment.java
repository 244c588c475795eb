package com.dravator.xinhuasdk.rqcode;

import java.util.List;

/**
 * What a long press on a web page's image offers (HBaseX5WebViewFragment#createQrCodeConfig): whether the press
 * opens the image menu at all, and in it recognising a QR code, saving and sharing the image, plus the page's own
 * menu items. Built with {@link #builder()}.
 */
public class BaseVideoSupportFragment {

    /**
     * The text of a QR code recognised in an image.
     */
    public interface OnQrCodeResultListener {
        void onQrCodeResult(String result);
    }

    private final Config config;

    private BaseVideoSupportFragment(Config config) {
        this.config = config;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        private boolean longPressEnabled;
        private boolean qrDetectEnabled;
        private boolean saveEnabled;
        private boolean shareEnabled;
        private List<String> customMenu;
        private List<String> extraMenu;
        private OnQrCodeResultListener onQrCodeResultListener;

        public boolean isLongPressEnabled() {
            return longPressEnabled;
        }

        public boolean isQrDetectEnabled() {
            return qrDetectEnabled;
        }

        public boolean isSaveEnabled() {
            return saveEnabled;
        }

        public boolean isShareEnabled() {
            return shareEnabled;
        }

        /**
         * Items of the page's own, listed after save and share.
         */
        public List<String> getCustomMenu() {
            return customMenu;
        }

        /**
         * Further items, listed last.
         */
        public List<String> getExtraMenu() {
            return extraMenu;
        }

        public OnQrCodeResultListener getOnQrCodeResultListener() {
            return onQrCodeResultListener;
        }
    }

    public static class Builder {
        private final Config config = new Config();

        public Builder setLongPressEnabled(boolean longPressEnabled) {
            config.longPressEnabled = longPressEnabled;
            return this;
        }

        public Builder setQrDetectEnabled(boolean qrDetectEnabled) {
            config.qrDetectEnabled = qrDetectEnabled;
            return this;
        }

        public Builder setSaveEnabled(boolean saveEnabled) {
            config.saveEnabled = saveEnabled;
            return this;
        }

        public Builder setShareEnabled(boolean shareEnabled) {
            config.shareEnabled = shareEnabled;
            return this;
        }

        public Builder setCustomMenu(List<String> customMenu) {
            config.customMenu = customMenu;
            return this;
        }

        public Builder setExtraMenu(List<String> extraMenu) {
            config.extraMenu = extraMenu;
            return this;
        }

        public Builder setOnQrCodeResultListener(OnQrCodeResultListener listener) {
            config.onQrCodeResultListener = listener;
            return this;
        }

        public BaseVideoSupportFragment build() {
            return new BaseVideoSupportFragment(config);
        }
    }
}

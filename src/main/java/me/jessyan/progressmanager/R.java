package me.jessyan.progressmanager;

public final class R {
    public static final class string {
        public static final int app_name = 2131886189;

        private string() {
        }
    }

    private R() {
    }
}

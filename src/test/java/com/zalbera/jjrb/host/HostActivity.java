package com.zalbera.jjrb.host;

/** An empty screen from which a test opens a module, as the app's screens do. */
public class HostActivity extends androidx.appcompat.app.AppCompatActivity {
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new android.widget.FrameLayout(this));
    }
}

package mobile.xinhuamm.datamanager;

import android.content.Context;

import com.valriria.dac.IDacConfig;
import com.zalbera.jjrb.app.config.ServerRedirectInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Base of the data managers. It is the DAC configuration the DAO classes get: one HTTP client for
 * the whole module, with the app's server setting (see {@link ServerRedirectInterceptor}).
 */
public abstract class BaseDataManager implements IDacConfig {

    private static final int TIMEOUT_SECONDS = 15;

    private static volatile OkHttpClient httpClient;

    protected Context mContext;

    protected BaseDataManager(Context context) {
        // The application context, as the managers outlive the screens that create them.
        this.mContext = context == null ? null : context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    @Override
    public OkHttpClient getHttpClient() {
        if (httpClient == null) {
            synchronized (BaseDataManager.class) {
                if (httpClient == null) {
                    httpClient = new OkHttpClient.Builder()
                            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .addInterceptor(new ServerRedirectInterceptor())
                            .build();
                }
            }
        }
        return httpClient;
    }
}

package com.valriria.dac;

import okhttp3.OkHttpClient;

/**
 * What a {@link DAC} needs from its owner: the HTTP client its requests go through (timeouts,
 * interceptors).
 */
public interface IDacConfig {

    OkHttpClient getHttpClient();
}

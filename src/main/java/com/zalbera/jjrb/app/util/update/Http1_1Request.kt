/*
 * Implements rxdownload4's Request with a Retrofit service on an OkHttp client limited to
 * HTTP/1.1. get sends a streaming GET to the full URL it is given, with the given headers. request
 * builds any other Retrofit interface with the same defaults.
 */
package com.zalbera.jjrb.app.util.update

import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.ResponseBody
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Streaming
import retrofit2.http.Url
import zlc.season.rxdownload4.request.Request

object Http1_1Request : Request {
    /**
     * Allows 15 seconds to connect and 120 seconds per read or write. Listing only HTTP_1_1
     * prevents HTTP/2 from being negotiated.
     */
    val okHttpClient: OkHttpClient =
        OkHttpClient().newBuilder()
            .connectTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
            .readTimeout(120, java.util.concurrent.TimeUnit.SECONDS)
            .writeTimeout(120, java.util.concurrent.TimeUnit.SECONDS)
            .protocols(Collections.singletonList(Protocol.HTTP_1_1))
            .build()

    private val api: Api = Retrofit.Builder()
            .baseUrl("http://www.example.com")
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(Api::class.java)

    /**
     * Forwards the URL and headers from the download library unchanged.
     */
    override fun get(url: String, headers: Map<String, String>) : Flowable<Response<ResponseBody>> {
        return api.get(url, headers)
    }

    interface Api {
        @GET
        @Streaming
        fun get(@Url url: String, @HeaderMap headers: Map<String, String>) : Flowable<Response<ResponseBody>>
    }

    /**
     * reified lets T::class.java name the requested interface. Each call builds a new Retrofit
     * instance that reuses the shared HTTP/1.1 client and the io-scheduled RxJava2 adapter by
     * default.
     */
    inline fun <reified T> request(
        baseUrl:String = "http://www.example.com",
         client: OkHttpClient = okHttpClient,
        callAdapterFactory : CallAdapter.Factory = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()),
        converterFactory : Converter.Factory = GsonConverterFactory.create()
        ) : T {
            return  Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(callAdapterFactory)
                .addConverterFactory(converterFactory)
                .build()
                .create(T::class.java)
    }
}

/*
 * Downloads a URL into a file with OkHttp. The body is streamed to disk on OkHttp's callback
 * thread, and progress, errors and the finished file are reported through DownloadCallback. A
 * single OkHttpClient is created the first time getInstance is called. If a write fails, the
 * partial file is deleted before onError is called, and onSuccess is reached only when no
 * exception was thrown.
 */
package com.prirovel.push.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载工具类，基于 OkHttp 实现
 *
 */
public class FileDownloader {

    private final OkHttpClient client;
    private static FileDownloader instance;

    private FileDownloader() {
        client = new OkHttpClient();
    }

    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    /**
     * 下载文件到指定路径
     *
     * @param url       文件网络地址
     * @param dirPath   保存目录
     * @param fileName  保存文件名
     * @param callback  下载结果回调
     */
    public void download(String url, String dirPath, String fileName, DownloadCallback callback) {
        Request request = new Request.Builder()
                .url(url)
                .build();

        // enqueue returns at once, and every callback method runs on an OkHttp worker thread, so
        // any UI work in them must switch to the main thread itself.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                byte[] buf = new byte[2048];
                int len;
                long total = 0;
                File outputFile = null;
                // Set only after the output stream opens, so an error before that point never
                // deletes a file at that path.
                boolean writing = false;

                // try-with-resources closes the response body on every path, including the early
                // return for a null body.
                try (ResponseBody responseBody = response.body()) {
                    if (responseBody == null) {
                        callback.onError(new IOException("下载响应体为空"));
                        return;
                    }

                    // A non-2xx status is thrown so that it reaches the shared catch; the output
                    // file is not open yet, so nothing is deleted.
                    if (!response.isSuccessful()) {
                        throw new IOException("下载请求失败，HTTP " + response.code());
                    }

                    File dir = new File(dirPath);
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("无法创建下载目录");
                    }

                    outputFile = new File(dir, fileName);
                    // contentLength is -1 when the size is unknown, and in that case no progress
                    // is reported.
                    long totalSize = responseBody.contentLength();
                    try (InputStream inputStream = responseBody.byteStream();
                         FileOutputStream fos = new FileOutputStream(outputFile)) {
                        // 输出文件已打开，之后失败需要清理
                        writing = true;

                        while ((len = inputStream.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            total += len;

                            if (totalSize > 0) {
                                // For example, 512 KB of 2048 KB gives 25; the min keeps the value
                                // at 100 if more bytes arrive than were announced.
                                int progress = (int) Math.min(100, (total * 100.0 / totalSize));
                                callback.onProgress(progress);
                            }
                        }

                        fos.flush();
                    }
                } catch (Exception e) {
                    // 清理未完成的文件
                    if (writing) {
                        outputFile.delete();
                    }
                    callback.onError(e);
                    return;
                }

                // Reached only after the copy has finished and both streams have closed without an
                // error.
                callback.onSuccess(outputFile);
            }
        });
    }

    /**
     * 异步下载回调接口
     */
    public interface DownloadCallback {
        void onProgress(int progress); // 0 - 100

        void onError(Exception e);

        void onSuccess(File file);
    }
}

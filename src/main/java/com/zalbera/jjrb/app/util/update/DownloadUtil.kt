/*
 * Builds save directories and file names from URLs, and runs rxdownload4 downloads through the
 * HTTP/1.1-only Http1_1Request. download derives a task name, file name and directory, deletes any
 * file already at that path, and then streams the file while reporting start, progress, failure
 * and the saved path to a Callback on the main thread. Disposing the returned Disposable cancels
 * the download.
 */
package com.zalbera.jjrb.app.util.update

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import com.dravator.luck.picture.lib.tools.SdkVersionUtils
import com.dravator.xinhuasdk.base.HBaseApplication
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic
import zlc.season.rxdownload4.download
import zlc.season.rxdownload4.file
import zlc.season.rxdownload4.task.Task

object DownloadUtil {

    /**
     * 下载保存路径
     * Environment.DIRECTORY_DOWNLOADS
     */
    fun getDownloadSavePathCompat(): String {
        // Uses the app's own external Downloads directory, and returns an empty string when
        // getExternalFilesDir gives null.
        val downloadDir = HBaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        return if (null != downloadDir ) {
            downloadDir.path
        } else {
            ""
        }
    }

    /**
     * 图片保存路径
     */
    fun getImageSavePathCompat(context: Context?): String {
        // On Android Q or later with a context, uses the app's own Pictures directory; otherwise,
        // or if that is null, uses the shared public Pictures directory.
        val fileDir = if (SdkVersionUtils.isAndroidQ() && context != null) {
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        } else {
            null
        } ?: Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        return fileDir.path
    }

    /**
     * 根据url提取下载文件名
     */
    fun getDownloadFileName(imgUrl: String) :String {
        var name = imgUrl
        val more = name.lastIndexOf('#')
        if (more > 0) {
            name = name.substring(0, more)
        }

        val more2 = name.lastIndexOf('?')
        if (more2 > 0) {
            name = name.substring(0, more2)
        }

        val more3 = name.lastIndexOf('/')
        if (more3 >= 0) {
            name = name.substring(more3 + 1)
        }
        return name
    }

    fun getDownloadTaskName(imgUrl: String) :String? {
        // Prefers the library's own name for the URL and falls back to the local parser only when
        // that is empty.
        var name = zlc.season.rxdownload4.utils.getFileNameFromUrl(imgUrl)
        if (TextUtils.isEmpty(name)) {
            name = getDownloadFileName(imgUrl)
        }
        return name
    }

    @JvmStatic
    fun download(context: Context?, downloadUrl:String, callback: Callback?) : Disposable? {
        if (TextUtils.isEmpty(downloadUrl)) {
            return null
        }
        val imgName: String = getDownloadTaskName(downloadUrl)!!
        // The file name always comes from getDownloadFileName, so it can differ from the task name
        // above.
        val imgFileName: String = getDownloadFileName(downloadUrl)
        val imgPath: String = getDownloadSavePathCompat()
        val task = Task(downloadUrl, imgName, imgFileName, imgPath, "")

        // 同名的已有文件可能是早先下载的另一版本，不当作这次的下载：删掉后重新下载
        val file = task.file()
        if (file.exists()) {
            file.delete()
        }

        // Progress is downloadSize divided by totalSize as a float: 512 of 2048 bytes gives 0.25.
        // A totalSize of 0 yields NaN or Infinity rather than an exception.
        val disposable = task.download(request = Http1_1Request).subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // The subscribeOn(mainThread) below makes onBefore run on the main thread, while
                // the earlier subscribeOn(io) keeps the transfer on the io scheduler.
                callback?.onBefore()
            }
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { status ->
                    callback?.onProgress((status.downloadSize * 1.0f / status.totalSize), status.totalSize)
                },
                { throwable ->
                    callback?.onFailure()
                },
                {
                    // On completion the path is read again from the task, which names the saved
                    // file.
                    val file = task.file()
                    callback?.onSuccess(file.path)
                }
            )
        // Dispose it to cancel. Null means the URL was empty.
        return disposable
    }

    /**
     * onBefore and onProgress have empty defaults, so implementers must supply only onSuccess and
     * onFailure. download delivers all four on the main thread.
     */
    interface Callback {
        fun onBefore() {}
        fun onProgress(progress : Float, totalSize: Long) {}
        fun onSuccess(downloadPath : String?)
        fun onFailure()
    }
}

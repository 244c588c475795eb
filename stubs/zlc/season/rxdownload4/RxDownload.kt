// Stand-in for zlc.season.rxdownload4 (RxDownload4, the Task.download and Task.file extensions), which the registry
// does not serve. Only the members the app calls; the library's behaviour for one connection: the body of the GET
// is written to a temporary file beside the target while the progress is emitted, and the temporary file becomes
// the target when it is complete.
package zlc.season.rxdownload4

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import okhttp3.ResponseBody
import retrofit2.Response
import zlc.season.rxdownload4.request.Request
import zlc.season.rxdownload4.task.Task
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The file the task saves to: savePath/saveName (the taskName when there is no saveName).
 */
fun Task.file(): File {
    val name = if (saveName.isNotEmpty()) saveName else taskName
    return File(savePath, name)
}

fun Task.download(
    header: Map<String, String> = emptyMap(),
    request: Request
): Flowable<Progress> {
    val task = this
    return request.get(url, header).flatMap { response -> save(task, response) }
}

private fun save(task: Task, response: Response<ResponseBody>): Flowable<Progress> {
    return Flowable.create({ emitter ->
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            body?.close()
            emitter.onError(IOException("download failed: HTTP " + response.code() + " " + task.url))
            return@create
        }
        val target = task.file()
        target.parentFile?.mkdirs()
        val tmp = File(target.path + ".download")
        val total = body.contentLength()
        val progress = Progress(0L, total, total < 0)
        try {
            body.byteStream().use { input ->
                FileOutputStream(tmp).use { output ->
                    val buffer = ByteArray(8192)
                    var read = input.read(buffer)
                    while (read >= 0 && !emitter.isCancelled) {
                        output.write(buffer, 0, read)
                        progress.downloadSize += read
                        emitter.onNext(Progress(progress.downloadSize, total, total < 0))
                        read = input.read(buffer)
                    }
                }
            }
            if (emitter.isCancelled) {
                tmp.delete()
                return@create
            }
            if (target.exists()) {
                target.delete()
            }
            if (!tmp.renameTo(target)) {
                throw IOException("cannot move " + tmp + " to " + target)
            }
            emitter.onComplete()
        } catch (e: IOException) {
            tmp.delete()
            emitter.tryOnError(e)
        }
    }, BackpressureStrategy.LATEST)
}

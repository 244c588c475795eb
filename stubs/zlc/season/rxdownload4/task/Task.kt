// Stand-in for zlc.season.rxdownload4 (RxDownload4, Task), which the registry does not serve. Only the members the
// app calls; same names as the library.
package zlc.season.rxdownload4.task

import zlc.season.rxdownload4.utils.getFileNameFromUrl

/**
 * One download: where from, under which name it is known, and the file it is saved to
 * (savePath/saveName).
 */
open class Task(
    var url: String,
    var taskName: String = getFileNameFromUrl(url),
    var saveName: String = "",
    var savePath: String = "",
    var extraInfo: String = ""
) {
    override fun equals(other: Any?): Boolean = other is Task && other.url == url

    override fun hashCode(): Int = url.hashCode()
}

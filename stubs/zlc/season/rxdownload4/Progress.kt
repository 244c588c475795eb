// Stand-in for zlc.season.rxdownload4 (RxDownload4, Progress), which the registry does not serve. Same names as
// the library.
package zlc.season.rxdownload4

/**
 * How much of a download has arrived; totalSize is -1 while the server has not told the length.
 */
class Progress(
    var downloadSize: Long = 0L,
    var totalSize: Long = 0L,
    var isChunked: Boolean = false
) {
    fun percent(): Double = if (totalSize <= 0) 0.0 else downloadSize * 100.0 / totalSize
}

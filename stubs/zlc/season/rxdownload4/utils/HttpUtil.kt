// Stand-in for zlc.season.rxdownload4 (RxDownload4, utils), which the registry does not serve. Same names and
// behaviour as the library.
package zlc.season.rxdownload4.utils

import java.util.regex.Pattern

/**
 * The file name at the end of a URL's path (fragment and query dropped); "" when it has characters
 * other than letters, digits and . _ - ( ) %.
 */
fun getFileNameFromUrl(url: String): String {
    var temp = url
    if (temp.isNotEmpty()) {
        val fragment = temp.lastIndexOf('#')
        if (fragment > 0) {
            temp = temp.substring(0, fragment)
        }
        val query = temp.lastIndexOf('?')
        if (query > 0) {
            temp = temp.substring(0, query)
        }
        val filenamePos = temp.lastIndexOf('/')
        temp = if (0 <= filenamePos) temp.substring(filenamePos + 1) else temp
        if (temp.isNotEmpty() && Pattern.matches("[a-zA-Z_0-9.\\-()%]+", temp)) {
            return temp
        }
    }
    return ""
}

// Stand-in for zlc.season.rxdownload4 (RxDownload4, Request), which the registry does not serve. Same names as
// the library: the HTTP GET a download is made with.
package zlc.season.rxdownload4.request

import io.reactivex.Flowable
import okhttp3.ResponseBody
import retrofit2.Response

interface Request {
    fun get(url: String, headers: Map<String, String>): Flowable<Response<ResponseBody>>
}

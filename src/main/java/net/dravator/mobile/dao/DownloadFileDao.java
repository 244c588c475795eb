/*
 * Downloads a url into a local file through DAC and reports the outcome as a DownloadResult.
 */
package net.dravator.mobile.dao;

import android.content.Context;

import com.valriria.dac.DAC;
import com.valriria.dac.IDacConfig;
import com.valriria.dac.common.CommandType;
import com.valriria.dac.common.DataParameter;

import java.io.File;

import net.dravator.mobile.model.download.DownloadResult;

public class DownloadFileDao extends BaseDao {
	public DownloadFileDao(Context context, IDacConfig dacConfig) {
		super(context, dacConfig);
	}

	@SuppressWarnings("deprecation")
	public DownloadResult downloadFile(String path, String url) {
		// A null path or url returns null before any file is touched.
		if (path == null || url == null) {
			return null;
		}
		DownloadResult result = null;
		try {
			File file = new File(path);
			// Any existing file at path is deleted first, so an old copy never survives the call.
			if (file.exists()) {
				file.delete();
			}
			if (url.endsWith("/")) {
				url = url.substring(0, url.length() - 1);
			}
			DAC dac = new DAC(url, mConfig);
			DataParameter p1 = dac.createParameter("file", file);
			int i = dac.executeNonQuery("", CommandType.DOWNLOAD, p1);
			result = new DownloadResult();
			// success holds the int from executeNonQuery as is; an exception leaves result null.
			result.success = i;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}

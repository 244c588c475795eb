package com.zalbera.jjrb.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.dravator.xinhuasdk.ossUpload.OssUploadManager;
import com.dravator.xinhuasdk.ossUpload.broadcast.DefaultTaskReceiver;
import com.dravator.xinhuasdk.ossUpload.oss.OssResult;
import com.dravator.xinhuasdk.ossUpload.oss.OssSTSAuthRequest;
import com.dravator.xinhuasdk.ossUpload.oss.YunCaiOssObjectKeyValueCreator;
import com.dravator.xinhuasdk.ossUpload.service.DefaultTaskService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.tipoff.JJRBOssSTSAuthData;
import com.zalbera.jjrb.mvp.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import newsserver.UserEndpoints;

/**
 * The framework's OSS upload stack (OssUploadManager → the upload service → an OSS uploader) from the running app:
 * it asks the stand-in server's token service for STS credentials and puts the pictures into the bucket there.
 */
@RunWith(RobolectricTestRunner.class)
public class OssUploadTest {

    @Test
    public void picturesGoThroughTheUploadServiceIntoTheServersBucket() throws Exception {
        MainActivity main = new AppHost().startToMain();
        runsTheServiceItBinds(main);
        byte[][] pictures = {{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3, 4}, {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 5, 6}};
        List<String> files = new ArrayList<>();
        for (int i = 0; i < pictures.length; i++) {
            File file = new File(main.getCacheDir(), "proof" + i + ".png");
            Files.write(file.toPath(), pictures[i]);
            files.add(file.getPath());
        }

        List<OssResult> uploaded = new ArrayList<>();
        DefaultTaskReceiver receiver = new DefaultTaskReceiver() {
            @Override
            public void onTaskAllSuccess(List<OssResult> rets) {
                uploaded.addAll(rets);
            }
        };
        receiver.register(main);
        String server = AppHost.server().baseUrl().replaceAll("/$", "");
        OssUploadManager.newBuilder(main)
                .ossSTSAccessUrl(server + "/upload/sts/authorize")
                .ossSTSAuthRequest(new TokenRequest())
                .ossSTSAuthDecoder(body -> new Gson().<JBaseResult<List<JJRBOssSTSAuthData>>>fromJson(body,
                        new TypeToken<JBaseResult<List<JJRBOssSTSAuthData>>>() { }.getType()).getData().get(0))
                .ossEndPoint(server)
                // the first picture names its own endpoint; the second has none and goes to the configured one
                .ossEndPointValueCreator(path -> path.equals(files.get(0)) ? server + "/" : "")
                .ossBucketNameValueCreator(path -> UserEndpoints.BUCKET)
                .ossObjectKeyValueCreator(new YunCaiOssObjectKeyValueCreator("/report/%d/%d/", 7, 3))
                .builder()
                .executeUpload(files);

        // The service uploads the files one after the other and reports them together when the last is done.
        AppHost.waitUntil("the uploads", 20000, () -> !uploaded.isEmpty());
        assertEquals(2, uploaded.size());
        for (int i = 0; i < pictures.length; i++) {
            OssResult result = uploaded.get(i);
            assertEquals(files.get(i), result.getLocalUrl());
            assertEquals(i == 0 ? server + "/" : server, result.getOssEndPoint());
            assertTrue(result.getOssObjectKey(), result.getOssObjectKey().startsWith("report/7/3/") && result.getOssObjectKey().endsWith(".png"));
            assertArrayEquals(pictures[i], AppHost.server().store().<String, byte[]>map(UserEndpoints.UPLOADS).get(result.getOssObjectKey()));
        }
    }

    /** The running service, held as the system holds it: its binder keeps it only weakly. */
    private DefaultTaskService service;

    /** The system's part: the service named in the manifest runs and hands its binder to whoever binds it. */
    private void runsTheServiceItBinds(MainActivity main) {
        service = Robolectric.buildService(DefaultTaskService.class).create().get();
        shadowOf(AppHost.app()).setComponentNameAndServiceForBindService(
                new ComponentName(main, DefaultTaskService.class), service.onBind(new Intent(main, DefaultTaskService.class)));
    }

    /** The token service is asked as the app asks it: a POST with the user's token, the upload's kind in the body. */
    private static final class TokenRequest implements OssSTSAuthRequest {
        @Override
        public String method() {
            return "POST";
        }

        @Override
        public HashMap<String, String> headers() {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("token", "");
            return headers;
        }

        @Override
        public Object body() {
            HashMap<String, String> body = new HashMap<>();
            body.put("uploadType", "report");
            body.put("suffix", "png");
            body.put("count", "1");
            return body;
        }

        @Override
        public HashMap<String, String> queryMap() {
            return null;
        }
    }
}

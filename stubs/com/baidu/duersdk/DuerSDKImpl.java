// Stand-in for the Baidu DuerOS SDK core (com.baidu.duersdk, not served). The voice engine is the project's own
// VoiceInterface implementation (VoiceImpl, else NullVoiceImpl, as named in VoiceInterface), loaded by name as the
// SDK does; messages go to the stand-in MessageEngine; there are no offline grammars.
package com.baidu.duersdk;

import android.content.Context;

import com.baidu.duersdk.message.MessageEngine;
import com.baidu.duersdk.voice.VoiceInterface;

import org.json.JSONArray;

public class DuerSDKImpl implements DuerSDK {

    /** The offline grammar lists (contacts, songs...) and the offline answers; empty here. */
    public static class OfflineMessage {
        public JSONArray getOfflineContactJsonArray(Context context) {
            return new JSONArray();
        }

        public JSONArray getOfflineSongJsonArray(Context context) {
            return new JSONArray();
        }

        public JSONArray getOfflineSingerJsonArray(Context context) {
            return new JSONArray();
        }

        public JSONArray getOfflinePlayJsonArray(Context context) {
            return new JSONArray();
        }

        public JSONArray getOfflineAppJsonArray(Context context) {
            return new JSONArray();
        }

        /** The offline answer to a recognized text: none. */
        public String parseQueryResult(Context context, String query, Object extra) {
            return "";
        }
    }

    private static DuerSDKImpl instance;
    private static final OfflineMessage OFFLINE = new OfflineMessage();

    private Context mContext;
    private final MessageEngine messageEngine = new MessageEngine();
    private final BDLocation location = new BDLocation();
    private VoiceInterface voice;

    public static synchronized DuerSDKImpl getInstance() {
        if (instance == null) {
            instance = new DuerSDKImpl();
        }
        return instance;
    }

    public static OfflineMessage getOfflinemsg() {
        return OFFLINE;
    }

    public void initSDK(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    public Context getmContext() {
        return mContext;
    }

    @Override
    public MessageEngine getMessageEngine() {
        return messageEngine;
    }

    @Override
    public synchronized VoiceInterface getVoiceRecognize() {
        if (voice == null) {
            voice = load(VoiceInterface.CLASSIMPLNAME);
            if (voice == null) {
                voice = load(VoiceInterface.CLASSDEFAULTNAME);
            }
        }
        return voice;
    }

    private VoiceInterface load(String className) {
        try {
            Class<?> c = Class.forName(className);
            try {
                return (VoiceInterface) c.getConstructor(Context.class).newInstance(mContext);
            } catch (NoSuchMethodException e) {
                return (VoiceInterface) c.getConstructor().newInstance();
            }
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    @Override
    public BDLocation getBDLocation() {
        return location;
    }
}

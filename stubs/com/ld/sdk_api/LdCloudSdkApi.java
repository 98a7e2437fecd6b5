// Stand-in for the LD cloud-phone streaming SDK entry point (com.ld.sdk_api.LdCloudSdkApi; native SDK, not
// served). No stream server is reached: every command is recorded (getSentCommands) and answered through its
// BSCallBack on the main thread with status 0; previews answer a placeholder frame (JPEG) per device; stream
// sessions are kept per render manager and report "connected" to it.
package com.ld.sdk_api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LdCloudSdkApi {
    private static final String TAG = "LdCloudSdkApi";
    public static final String PREVIEW_KEYNAME = "preview";
    public static final String ADB_CMD_KEYNAME = "adbcmd";
    public static final String TRANSFER_FILE_KEYNAME = "transferfile";

    public static final int KEY_BACK = 1;
    public static final int KEY_HOMEPAGE = 2;
    public static final int KEY_APPSELECT = 3;
    public static final int KEY_VOLUMEUP = 4;
    public static final int KEY_VOLUMEDOWN = 5;

    private static final LdCloudSdkApi INSTANCE = new LdCloudSdkApi();

    /** After a transfer, install the APK (install) or just keep the file (none). */
    public enum TransferFileExecType { none, install }

    /** Answer of a request: name of the request, scheduler/ucid, device id, detail (JSON), status, data. */
    public interface BSCallBack {
        void onResult(String keyname, String schedname, String clientid, String mid, int code, ByteBuffer data);
    }

    /** Settings of one stream connection. */
    public static class ConnectInfo {
        public String Token;
        public String Ucid;
        public String DeviceId;
        public int DeviceType;
        public int VideoQuality = 1;
        public int Silence;
        public String Locale = "";
        public boolean Force_Software;
        public String SysLocal = "";
        public String AuthParams;
        public int IsOversea;
        public String Ip;
        public int Port;
    }

    /** One command handed to the SDK. */
    public static class Command {
        public final String kind;
        public final String deviceId;
        public final String detail;

        Command(String kind, String deviceId, String detail) {
            this.kind = kind;
            this.deviceId = deviceId;
            this.detail = detail;
        }

        @Override
        public String toString() {
            return kind + "[" + deviceId + "] " + detail;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Command> commands = new ArrayList<>();
    private final Map<String, String> lineIp = new HashMap<>();
    private final Map<String, Integer> linePort = new HashMap<>();
    private String logPath;
    private boolean pushingAudio;
    private boolean pushingCamera;

    public static LdCloudSdkApi instance() {
        return INSTANCE;
    }

    public void Init(String logPath, Context context) {
        this.logPath = logPath;
        record("init", "", String.valueOf(logPath));
    }

    /** Everything sent so far (oldest first). */
    public synchronized List<Command> getSentCommands() {
        return Collections.unmodifiableList(new ArrayList<>(commands));
    }

    synchronized void record(String kind, String deviceId, String detail) {
        commands.add(new Command(kind, deviceId, detail));
        Log.d(TAG, kind + " [" + deviceId + "] " + detail);
    }

    // ------------------------------------------------------------ stream

    /** Address of the stream line of a device: the line set by start_client_ex, else this machine. */
    public synchronized String native_get_ip_tob(String ucid, String deviceId) {
        String ip = lineIp.get(deviceId);
        return ip != null ? ip : InetAddress.getLoopbackAddress().getHostAddress();
    }

    public synchronized int native_get_port_tob(String ucid, String deviceId) {
        Integer p = linePort.get(deviceId);
        return p != null ? p : 0;
    }

    public int native_start_client_tob(String ucid, String deviceId, LdCloudRenderManager render, int videoQuality,
                                       int deviceType, String locale, int silence, boolean forceSoftware,
                                       String sysLocal, String authParams, int isOversea, int reserved1,
                                       String reserved2, int reserved3) {
        record("start_client", deviceId, "quality=" + videoQuality + " type=" + deviceType + " soft=" + forceSoftware);
        if (render != null) render.connect();
        return 0;
    }

    public int native_start_client_ex(String userId, String token, String ip, int port, LdCloudRenderManager render,
                                      int videoQuality, int deviceType, String locale, int silence,
                                      boolean forceSoftware, String sysLocal, String authParams) {
        String deviceId = render != null ? render.getDeviceId() : "";
        synchronized (this) {
            lineIp.put(deviceId, ip);
            linePort.put(deviceId, port);
        }
        record("start_client_ex", deviceId, ip + ":" + port + " quality=" + videoQuality);
        if (render != null) render.connect();
        return 0;
    }

    public void native_close_client(LdCloudRenderManager render) {
        record("close_client", render != null ? render.getDeviceId() : "", "");
        if (render != null) render.disconnect();
    }

    // ------------------------------------------------------------ requests

    /** Asks for a preview picture of each device; each answers a placeholder frame of the size asked. */
    public void native_req_preview_tob(String ucid, String[] deviceIds, int count, int width, int height, BSCallBack callBack) {
        for (int i = 0; i < Math.min(count, deviceIds.length); i++) {
            String id = deviceIds[i];
            record(PREVIEW_KEYNAME, id, width + "x" + height);
            ByteBuffer frame = ByteBuffer.wrap(placeholderFrame(id, width, height));
            main.post(() -> callBack.onResult(PREVIEW_KEYNAME, ucid, id, "", 0, frame));
        }
    }

    public void native_send_adbcmd_tob(String appId, String[] deviceIds, int count, String cmd, BSCallBack callBack) {
        for (int i = 0; i < Math.min(count, deviceIds.length); i++) {
            String id = deviceIds[i];
            record(ADB_CMD_KEYNAME, id, cmd);
            String detail = "{\"cmd\":" + quote(cmd) + ",\"type\":0}";
            if (callBack != null) main.post(() -> callBack.onResult(ADB_CMD_KEYNAME, appId, id, detail, 0,
                    ByteBuffer.wrap(new byte[0])));
        }
    }

    /** Sends a file (and installs it when execType is install) to devices; answers with the file's url. */
    public void native_send_transfer_file_tob(String appId, String[] deviceIds, int count, String path, int execType, BSCallBack callBack) {
        for (int i = 0; i < Math.min(count, deviceIds.length); i++) {
            String id = deviceIds[i];
            record(TRANSFER_FILE_KEYNAME, id, path + (execType == TransferFileExecType.install.ordinal() ? " (install)" : ""));
            if (execType == TransferFileExecType.install.ordinal()) backend.CloudArea.installed(id, path); // the cloud service knows its devices' apps
            String detail = "{\"url\":" + quote(path) + "}";
            if (callBack != null) main.post(() -> callBack.onResult(TRANSFER_FILE_KEYNAME, appId, id, detail, 0,
                    ByteBuffer.wrap(new byte[0])));
        }
    }

    // ------------------------------------------------------------ microphone / camera

    public void StartPushRecoder(String userId, String token, String ip, int port, int sampleRate, int channels, int bits, int devType) {
        pushingAudio = true;
        record("push_audio", "", ip + ":" + port + " " + sampleRate + "Hz x" + channels + " " + bits + "bit");
    }

    public void StartPushRecoder(String ucid, String deviceId, int isBd) {
        pushingAudio = true;
        record("push_audio", deviceId, "bd=" + isBd);
    }

    public void StopPushRecoder() {
        if (pushingAudio) record("push_audio_stop", "", "");
        pushingAudio = false;
    }

    public void StartPushCamera(String ucid, String deviceId, boolean facing, int width, int height, int bitrate) {
        pushingCamera = true;
        record("push_camera", deviceId, (facing ? "front " : "back ") + width + "x" + height + " @" + bitrate);
    }

    public void StopPushCamera() {
        if (pushingCamera) record("push_camera_stop", "", "");
        pushingCamera = false;
    }

    // ------------------------------------------------------------ helpers

    /** A grey frame with the device id written on it, as JPEG. */
    static byte[] placeholderFrame(String deviceId, int width, int height) {
        int w = width >= 16 ? width : 180;
        int h = height >= 16 ? height : 320;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.rgb(0x30, 0x30, 0x30));
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.WHITE);
        p.setTextSize(Math.max(10, w / 10f));
        p.setTextAlign(Paint.Align.CENTER);
        c.drawText(String.valueOf(deviceId), w / 2f, h / 2f, p);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bmp.recycle();
        return out.toByteArray();
    }

    private static String quote(String s) {
        if (s == null) return "null";
        StringBuilder b = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') b.append('\\').append(ch);
            else if (ch < 0x20) b.append(String.format("\\u%04x", (int) ch));
            else b.append(ch);
        }
        return b.append('"').toString();
    }
}

package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static backend.BackendServer.base;
import static backend.BackendServer.bodyArray;
import static backend.BackendServer.bodyObject;
import static backend.BackendServer.error;
import static backend.BackendServer.map;
import static backend.BackendServer.now;
import static backend.BackendServer.ok;
import static backend.BackendServer.uid;

/**
 * Part of the backend replacement (stand-in for the emulator-sync service on the ldq host and for the Huawei OBS
 * object storage the app uploads to): the user's upload records (package/sync/createUploadRecord, checkAppInfos,
 * getUploadSuccessRecords, deleteUploadRecordById, mnq-package/sync/upload-success-records), the user's emulators
 * (getMnqDevices) and the sync records of an upload on each emulator (syncApp, getSyncRecords,
 * getMnqAndSyncRecords, updateSyncRecord, syncCallBack), the emulator-to-phone messages (mnq-package/sync/new-message,
 * sync-call-back), and the stored objects (PUT / GET of "bucket/key", path style, as the OBS client sends them).
 * Upload records use the keys the app sends and reads: appName, appPackageName, appSize, iconUrl, ossUrl; "from" keeps
 * where each came from (the phone's own upload, or the emulator's send to this phone).
 */
public final class SyncArea implements BackendServer.Area {

    /** Buckets the app uploads to (HwObsCloudDrive.bucketName, OssBody / OssCloudBody bucket names). */
    static final Set<String> BUCKETS = Set.of("ldq-sync-apps", "lduser-files", "ld-cloud");
    /** Objects stored by "bucket/key". */
    public static final Map<String, byte[]> OBJECTS = new ConcurrentHashMap<>();
    /** Parts of the multipart uploads not yet completed: upload id → part number → bytes. */
    static final Map<String, Map<Integer, byte[]>> PARTS = new ConcurrentHashMap<>();
    static final Map<String, List<Map<String, Object>>> UPLOADS = new ConcurrentHashMap<>();
    /** Sync records: uploadId, deviceId, mnqId, status (1 syncing, 2 done, 3+ failed), errorMsg. */
    static final Map<String, List<Map<String, Object>>> SYNCS = new ConcurrentHashMap<>();
    static final Map<String, List<Map<String, Object>>> EMULATORS = new ConcurrentHashMap<>();
    /** Apps an emulator sent to the phone: syncId, uploadId, status (0 new, 1 downloaded, 2 installed). */
    static final Map<String, List<Map<String, Object>>> TO_PHONE = new ConcurrentHashMap<>();
    static final AtomicInteger IDS = new AtomicInteger(100);
    /** Packages the check refuses (not supported on an emulator). */
    static final Set<String> UNSUPPORTED = Set.of("com.android.vending", "com.google.android.gms");

    private static List<Map<String, Object>> of(Map<String, List<Map<String, Object>>> all, String uid) {
        return all.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>());
    }

    /** The user's emulators: every signed-in user has two, the second one offline. */
    static List<Map<String, Object>> emulators(String uid) {
        List<Map<String, Object>> list = of(EMULATORS, uid);
        if (list.isEmpty() && !"guest".equals(uid)) {
            list.add(map("deviceId", "dev-" + uid + "-1", "mnqId", "1", "mnqName", "LD Player", "versionType", 9, "status", 1));
            list.add(map("deviceId", "dev-" + uid + "-2", "mnqId", "2", "mnqName", "LD Player", "versionType", 9, "status", 0));
        }
        return list;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static Map<String, Object> upload(String uid, int id) {
        for (Map<String, Object> r : of(UPLOADS, uid)) {
            if (Integer.valueOf(id).equals(r.get("id"))) {
                return r;
            }
        }
        return null;
    }

    /** The user's upload records of one origin: the phone's own uploads or the emulator's sends to this phone, newest first. */
    private static List<Map<String, Object>> from(String uid, String from) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : of(UPLOADS, uid)) {
            if (from.equals(r.get("from"))) list.add(r);
        }
        return list;
    }

    /** Stands for the emulator client: the user's emulator sends an uploaded app to the phone. */
    public static int emulatorSendsToPhone(String uid, String appName, String packageName, byte[] apk) {
        String key = "ldq-sync-apps/emulator/" + uid + "/" + packageName + ".apk";
        OBJECTS.put(key, apk);
        int id = IDS.incrementAndGet();
        of(UPLOADS, uid).add(0, map("id", id, "gameId", 0, "appName", appName, "appPackageName", packageName,
                "appSize", String.valueOf(apk.length / 1024), "iconUrl", "", "ossUrl", base() + key, "md5", "", "status", 1,
                "createTime", now(), "from", "emulator"));
        int syncId = IDS.incrementAndGet();
        of(TO_PHONE, uid).add(map("syncId", syncId, "uploadId", id, "status", 0));
        return syncId;
    }

    @Override
    public MockResponse answer(String path, RecordedRequest request) {
        String bucket = path.contains("/") ? path.substring(0, path.indexOf('/')) : path;
        if (BUCKETS.contains(bucket)) {
            return object(path, request);
        }
        String uid = uid(request);
        if (path.startsWith("package/sync/deleteUploadRecordById/")) {
            String id = path.substring(path.lastIndexOf('/') + 1);
            boolean removed = of(UPLOADS, uid).removeIf(r -> String.valueOf(r.get("id")).equals(id));
            of(SYNCS, uid).removeIf(r -> String.valueOf(r.get("uploadId")).equals(id));
            return ok(removed);
        }
        switch (path) {
            case "package/sync/createUploadRecord": {
                List<Object> saved = new ArrayList<>();
                for (JsonElement e : bodyArray(request)) {
                    JsonObject o = e.getAsJsonObject();
                    String md5 = str(o, "md5").isEmpty() ? str(o, "fileMd5") : str(o, "md5");
                    String icon = str(o, "iconUrl").isEmpty() ? str(o, "gameCenterIconUrl") : str(o, "iconUrl");
                    String ossUrl = str(o, "ossUrl");
                    if (ossUrl.isEmpty() && num(o, "ossId") > 0) {
                        // an app uploaded before: the new record points at the stored object
                        for (Map<String, Object> r : of(UPLOADS, uid)) {
                            if (r.get("id").equals(num(o, "ossId"))) ossUrl = String.valueOf(r.get("ossUrl"));
                        }
                    }
                    if (ossUrl.isEmpty() && num(o, "gameId") > 0) {
                        ossUrl = base() + "download/" + str(o, "appPackageName") + ".apk";
                    }
                    Map<String, Object> record = map("id", IDS.incrementAndGet(), "gameId", num(o, "gameId"),
                            "appName", str(o, "appName"), "appPackageName", str(o, "appPackageName"), "appSize", str(o, "appSize"),
                            "iconUrl", icon, "ossUrl", ossUrl, "md5", md5, "bucketName", str(o, "bucketName"),
                            "state", num(o, "state"), "status", 1, "createTime", now(), "from", "phone");
                    of(UPLOADS, uid).add(0, record);
                    saved.add(record);
                }
                return ok(saved);
            }
            case "package/sync/checkAppInfos":
                return ok(check(uid, request));
            case "package/sync/getUploadSuccessRecords":
                return ok(from(uid, "phone"));
            case "mnq-package/sync/upload-success-records": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> r : from(uid, "emulator")) {
                    Map<String, Object> app = new java.util.LinkedHashMap<>(r);
                    app.put("url", r.get("ossUrl"));
                    list.add(app);
                }
                return ok(list);
            }
            case "package/sync/getMnqDevices":
                return ok(new ArrayList<>(emulators(uid)));
            case "package/sync/syncApp": {
                JsonObject o = bodyObject(request);
                List<JsonObject> targets = new ArrayList<>();
                if (o.has("list")) {
                    for (JsonElement e : o.getAsJsonArray("list")) targets.add(e.getAsJsonObject());
                } else {
                    targets.add(o);
                }
                int uploadId = o.has("uploadId") ? num(o, "uploadId") : 0;
                if (upload(uid, uploadId) == null) {
                    return error(404, "上传记录不存在");
                }
                for (JsonObject t : targets) {
                    String mnqId = str(t, "mnqId");
                    String deviceId = str(t, "deviceId");
                    boolean online = false;
                    for (Map<String, Object> mnq : emulators(uid)) {
                        online |= mnq.get("mnqId").equals(mnqId) && mnq.get("deviceId").equals(deviceId)
                                && Integer.valueOf(1).equals(mnq.get("status"));
                    }
                    of(SYNCS, uid).removeIf(r -> r.get("uploadId").equals(uploadId) && r.get("mnqId").equals(mnqId)
                            && r.get("deviceId").equals(deviceId));
                    of(SYNCS, uid).add(map("id", IDS.incrementAndGet(), "uploadId", uploadId, "deviceId", deviceId, "mnqId", mnqId,
                            "status", online ? 1 : 3, "errorMsg", online ? "" : "模拟器不在线", "createTime", now()));
                }
                return ok(targets.size());
            }
            case "package/sync/getSyncRecords": {
                List<Object> records = mnqAndRecords(uid, num(bodyObject(request), "uploadId"));
                int synced = 0;
                for (Object r : records) {
                    if (Integer.valueOf(2).equals(((Map<?, ?>) r).get("status"))) synced++;
                }
                return ok(map("records", records, "total", synced, "devices", emulators(uid).size()));
            }
            case "package/sync/getMnqAndSyncRecords":
                return ok(mnqAndRecords(uid, num(bodyObject(request), "uploadId")));
            case "package/sync/updateSyncRecord":
            case "package/sync/syncCallBack": {
                // the emulator's report on one sync: status (2 done, 3+ failed) and errMsg
                JsonObject o = bodyObject(request);
                int n = 0;
                for (Map<String, Object> r : of(SYNCS, uid)) {
                    if (r.get("id").equals(num(o, "syncId")) && (str(o, "mnqId").isEmpty() || r.get("mnqId").equals(str(o, "mnqId")))) {
                        r.put("status", o.has("status") ? num(o, "status") : 2);
                        r.put("errorMsg", str(o, "errMsg"));
                        n++;
                    }
                }
                return ok(n);
            }
            case "mnq-package/sync/sync-call-back": {
                // the phone's report on an app the emulator sent it (DownloadReportBody): the download (status 1) names
                // the upload and keeps the record's id it gets back, which the install report (status 2) names too
                JsonObject o = bodyObject(request);
                Object id = 0;
                for (Map<String, Object> r : of(TO_PHONE, uid)) {
                    if (r.get("uploadId").equals(num(o, "uploadId")) && (num(o, "syncId") == 0 || r.get("syncId").equals(num(o, "syncId")))) {
                        r.put("status", num(o, "status"));
                        id = r.get("syncId");
                    }
                }
                return ok(id);
            }
            case "mnq-package/sync/new-message": {
                for (Map<String, Object> r : of(TO_PHONE, uid)) {
                    if (Integer.valueOf(0).equals(r.get("status"))) {
                        Map<String, Object> app = upload(uid, (Integer) r.get("uploadId"));
                        return ok(map("hasNew", true, "syncId", r.get("syncId"),
                                "message", "模拟器同步了" + (app == null ? "应用" : app.get("appName")) + "到手机"));
                    }
                }
                return ok(map("hasNew", false, "syncId", 0, "message", ""));
            }
            default:
                return null;
        }
    }

    /** The user's emulators with the state of the upload's sync on each (MnqSyncAndRecord). */
    private static List<Object> mnqAndRecords(String uid, int uploadId) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> mnq : emulators(uid)) {
            Map<String, Object> row = map("deviceId", mnq.get("deviceId"), "mnqId", mnq.get("mnqId"), "mnqName", mnq.get("mnqName"),
                    "versionType", mnq.get("versionType"), "status", 0, "errorMsg", "");
            for (Map<String, Object> r : of(SYNCS, uid)) {
                if (r.get("uploadId").equals(uploadId) && r.get("mnqId").equals(mnq.get("mnqId"))
                        && r.get("deviceId").equals(mnq.get("deviceId"))) {
                    row.put("status", r.get("status"));
                    row.put("errorMsg", r.get("errorMsg"));
                }
            }
            list.add(row);
        }
        return list;
    }

    /** The package check (CheckInfo per CheckAppInfoBody {badge = file md5, packageName}). */
    private static List<Object> check(String uid, RecordedRequest request) {
        List<Object> result = new ArrayList<>();
        for (JsonElement e : bodyArray(request)) {
            JsonObject o = e.getAsJsonObject();
            String md5 = str(o, "badge");
            String pkg = str(o, "packageName");
            Map<String, Object> uploaded = null;
            for (Map<String, Object> r : of(UPLOADS, uid)) {
                if (!md5.isEmpty() && md5.equals(r.get("md5")) && !String.valueOf(r.get("ossUrl")).isEmpty()) uploaded = r;
            }
            Catalog.Game same = null;
            Catalog.Game intercept = null;
            for (Catalog.Game g : Catalog.GAMES) {
                if (g.pkg.equals(pkg)) same = g;
                // a repackaged copy of a catalog game ("<catalog package>.mod"): the official one is offered
                if (pkg.equals(g.pkg + ".mod")) intercept = g;
            }
            result.add(map("packageName", pkg, "md5", md5, "isSupport", !UNSUPPORTED.contains(pkg),
                    "isUploaded", uploaded != null, "ossFileId", uploaded == null ? 0 : uploaded.get("id"),
                    "ossDownloaderUrl", uploaded == null ? "" : uploaded.get("ossUrl"),
                    "ossIconUrl", uploaded == null ? "" : uploaded.get("iconUrl"),
                    "isSamePackageName", same != null, "gameId", same == null ? 0 : same.id,
                    "gameCenterGameName", same == null ? "" : same.name, "gameCenterIconUrl", same == null ? "" : same.icon(),
                    "gameCenterDownloadUrl", same == null ? "" : base() + "download/" + same.pkg + ".apk",
                    "gameTags", same == null ? new ArrayList<>() : same.types,
                    "isIntercept", intercept != null, "interceptGameId", intercept == null ? 0 : intercept.id,
                    "interceptGameName", intercept == null ? "" : intercept.name,
                    "interceptPackageName", intercept == null ? "" : intercept.pkg,
                    "interceptIconUrl", intercept == null ? "" : intercept.icon(),
                    "interceptDownloadUrl", intercept == null ? "" : base() + "download/" + intercept.pkg + ".apk"));
        }
        return result;
    }

    private static MockResponse xml(String body) {
        return new MockResponse().setHeader("Content-Type", "application/xml").setHeader("x-obs-request-id", IDS.incrementAndGet())
                .setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body);
    }

    /**
     * Object storage, path style: PUT stores the body under "bucket/key", GET and HEAD give it back; a multipart
     * upload (POST ?uploads, PUT ?partNumber&amp;uploadId, POST ?uploadId with the part list) stores the parts joined.
     */
    private static MockResponse object(String path, RecordedRequest request) {
        // object URLs carry the key's slashes encoded (%2F)
        String key;
        try {
            key = java.net.URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        String uploadId = request.getRequestUrl().queryParameter("uploadId");
        switch (request.getMethod()) {
            case "POST": {
                // multipart (the OBS client's uploadFile): ?uploads starts one, ?uploadId completes it from the listed parts
                String objectKey = key.substring(key.indexOf('/') + 1);
                if (request.getRequestUrl().queryParameterNames().contains("uploads")) {
                    String id = "u" + IDS.incrementAndGet();
                    PARTS.put(id, new ConcurrentHashMap<>());
                    return xml("<InitiateMultipartUploadResult><Bucket>" + key.substring(0, key.indexOf('/')) + "</Bucket><Key>"
                            + objectKey + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>");
                }
                Map<Integer, byte[]> parts = uploadId == null ? null : PARTS.remove(uploadId);
                if (parts == null) {
                    return xml("<Error><Code>NoSuchUpload</Code></Error>").setResponseCode(404);
                }
                Buffer whole = new Buffer();
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("<PartNumber>(\\d+)</PartNumber>")
                        .matcher(request.getBody().readUtf8());
                while (m.find()) {
                    byte[] part = parts.get(Integer.valueOf(m.group(1)));
                    if (part == null) {
                        return xml("<Error><Code>InvalidPart</Code></Error>").setResponseCode(400);
                    }
                    whole.write(part);
                }
                OBJECTS.put(key, whole.readByteArray());
                return xml("<CompleteMultipartUploadResult><Location>" + base() + path + "</Location><Bucket>"
                        + key.substring(0, key.indexOf('/')) + "</Bucket><Key>" + objectKey + "</Key><ETag>\"" + uploadId
                        + "\"</ETag></CompleteMultipartUploadResult>");
            }
            case "PUT": {
                byte[] bytes = request.getBody().readByteArray();
                if (uploadId != null && PARTS.containsKey(uploadId)) { // one part of a multipart upload
                    PARTS.get(uploadId).put(Integer.valueOf(request.getRequestUrl().queryParameter("partNumber")), bytes);
                } else {
                    OBJECTS.put(key, bytes);
                }
                return new MockResponse().setHeader("ETag", "\"" + Integer.toHexString(Arrays.hashCode(bytes)) + "\"")
                        .setHeader("x-obs-request-id", String.valueOf(IDS.incrementAndGet()));
            }
            case "GET":
            case "HEAD": {
                byte[] bytes = OBJECTS.get(key);
                if (bytes == null) {
                    return new MockResponse().setResponseCode(404);
                }
                MockResponse response = new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive");
                return "HEAD".equals(request.getMethod()) ? response.setHeader("Content-Length", bytes.length)
                        : response.setBody(new Buffer().write(bytes));
            }
            default:
                return null;
        }
    }
}

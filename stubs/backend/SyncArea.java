package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static backend.BackendServer.body;
import static backend.BackendServer.bodyArray;
import static backend.BackendServer.bodyObject;
import static backend.BackendServer.error;
import static backend.BackendServer.map;
import static backend.BackendServer.now;
import static backend.BackendServer.ok;
import static backend.BackendServer.uid;

/**
 * Part of the backend replacement (stand-in for the emulator-sync service on the ldq host): upload records of
 * packages (package/sync/createUploadRecord, checkAppInfos, getUploadSuccessRecords, deleteUploadRecordById,
 * mnq-package/sync/upload-success-records), the user's emulators (getMnqDevices), sync records (syncApp,
 * getSyncRecords, getMnqAndSyncRecords, updateSyncRecord, syncCallBack, mnq-package/sync/new-message,
 * sync-call-back). State per user: upload records and sync records.
 */
final class SyncArea implements BackendServer.Area {

    static final Map<String, List<Map<String, Object>>> UPLOADS = new ConcurrentHashMap<>();
    static final Map<String, List<Map<String, Object>>> SYNCS = new ConcurrentHashMap<>();
    static final AtomicInteger IDS = new AtomicInteger(100);

    private static List<Map<String, Object>> uploads(String uid) {
        return UPLOADS.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>());
    }

    private static List<Map<String, Object>> syncs(String uid) {
        return SYNCS.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>());
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    @Override
    public MockResponse answer(String path, RecordedRequest request) {
        String uid = uid(request);
        if (path.startsWith("package/sync/deleteUploadRecordById/")) {
            String id = path.substring(path.lastIndexOf('/') + 1);
            boolean removed = uploads(uid).removeIf(r -> String.valueOf(r.get("id")).equals(id));
            return ok(removed);
        }
        switch (path) {
            case "package/sync/createUploadRecord": {
                List<Object> saved = new ArrayList<>();
                for (JsonElement e : bodyArray(request)) {
                    JsonObject o = e.getAsJsonObject();
                    Map<String, Object> record = map("id", IDS.incrementAndGet(), "uploadId", IDS.get(), "packageName", str(o, "packageName"),
                            "appName", str(o, "appName"), "versionName", str(o, "versionName"), "versionCode", str(o, "versionCode"),
                            "md5", str(o, "md5"), "fileSize", str(o, "fileSize"), "url", str(o, "url"), "icon", str(o, "icon"),
                            "createTime", now(), "status", 1);
                    uploads(uid).add(record);
                    saved.add(record);
                }
                return ok(saved);
            }
            case "package/sync/checkAppInfos": {
                List<Object> result = new ArrayList<>();
                for (JsonElement e : bodyArray(request)) {
                    JsonObject o = e.getAsJsonObject();
                    String md5 = str(o, "md5");
                    boolean known = false;
                    for (Map<String, Object> r : uploads(uid)) {
                        known |= !md5.isEmpty() && md5.equals(r.get("md5"));
                    }
                    result.add(map("packageName", str(o, "packageName"), "md5", md5, "exist", known, "isExist", known ? 1 : 0,
                            "url", known ? BackendServer.base() + "download/" + str(o, "packageName") + ".apk" : ""));
                }
                return ok(result);
            }
            case "package/sync/getUploadSuccessRecords":
            case "mnq-package/sync/upload-success-records":
                return ok(new ArrayList<>(uploads(uid)));
            case "package/sync/getMnqDevices":
                return ok("guest".equals(uid) ? new ArrayList<>() : List.of(map("mnqId", "mnq-" + uid, "mnqName", "Emulator of " + uid,
                        "deviceId", "mnq-" + uid, "online", 1, "lastLoginTime", now())));
            case "package/sync/syncApp": {
                JsonObject o = bodyObject(request);
                Map<String, Object> record = map("id", IDS.incrementAndGet(), "request", o.toString(), "status", 0, "createTime", now(),
                        "packageName", str(o, "packageName"), "mnqId", str(o, "mnqId"));
                syncs(uid).add(record);
                return ok(record.get("id"));
            }
            case "package/sync/getSyncRecords":
                return ok(map("records", new ArrayList<>(syncs(uid)), "total", syncs(uid).size(), "devices",
                        "guest".equals(uid) ? 0 : 1));
            case "package/sync/getMnqAndSyncRecords":
                return ok(new ArrayList<>(syncs(uid)));
            case "package/sync/updateSyncRecord":
            case "package/sync/syncCallBack":
            case "mnq-package/sync/sync-call-back": {
                JsonObject o = bodyObject(request);
                String id = str(o, "id").isEmpty() ? str(o, "syncId") : str(o, "id");
                int n = 0;
                for (Map<String, Object> r : syncs(uid)) {
                    if (String.valueOf(r.get("id")).equals(id) || id.isEmpty()) {
                        r.put("status", o.has("status") ? o.get("status").getAsInt() : 1);
                        n++;
                    }
                }
                return ok(n);
            }
            case "mnq-package/sync/new-message": {
                List<Object> pending = new ArrayList<>();
                for (Map<String, Object> r : syncs(uid)) {
                    if (Integer.valueOf(0).equals(r.get("status"))) {
                        pending.add(r);
                    }
                }
                return ok(map("list", pending, "count", pending.size()));
            }
            default:
                return null;
        }
    }
}

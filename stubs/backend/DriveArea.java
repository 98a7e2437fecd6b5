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

import static backend.BackendServer.bodyObject;
import static backend.BackendServer.error;
import static backend.BackendServer.map;
import static backend.BackendServer.ok;

/**
 * Part of the backend replacement (stand-in for the cloud-disk service, LDDriveService): cloud-disk/content-info
 * (quota and files, filtered by file type), cloud-disk/delete, cloud-disk/save-upload-info, cloud-disk/check-md5.
 * State per user: the stored files. Answers in the LDResult envelope {code:200, msg, data}.
 */
public final class DriveArea implements BackendServer.Area {

    /** Quota in KB, as the app counts (CloudDiskActivity divides by 1024 twice for G; CloudDiskInfo holds ints): 10 G. */
    static final long CAPACITY = 10L * 1024 * 1024;
    static final Map<String, List<Map<String, Object>>> FILES = new ConcurrentHashMap<>();
    static final AtomicInteger IDS = new AtomicInteger(9000);

    private static String str(JsonObject o, String key, String fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }

    public static List<Map<String, Object>> files(String uid) {
        return FILES.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>());
    }

    @Override
    public MockResponse answer(String path, RecordedRequest request) {
        if (!path.startsWith("cloud-disk/")) {
            return null; // the objects the app uploads (OBS multipart included) are SyncArea's
        }
        JsonObject body = bodyObject(request);
        String uid = str(body, "uid", str(body, "userId", BackendServer.uid(request)));
        switch (path) {
            case "cloud-disk/content-info": {
                int type = (int) Double.parseDouble(str(body, "fileType", "0"));
                long used = 0;
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> f : files(uid)) {
                    used += Long.parseLong(String.valueOf(f.get("size")));
                    if (type == 0 || (Integer) f.get("fileType") == type) {
                        list.add(f);
                    }
                }
                return ok(map("capacity", CAPACITY, "used", used / 1024, "diskContentList", list));
            }
            case "cloud-disk/delete": {
                List<String> ids = new ArrayList<>();
                for (String key : new String[]{"uploadRecordId", "ids", "fileIds", "idList"}) {
                    if (body.has(key) && body.get(key).isJsonArray()) {
                        for (JsonElement e : body.get(key).getAsJsonArray()) {
                            ids.add(e.getAsString());
                        }
                    }
                }
                if (body.has("id")) {
                    ids.add(body.get("id").getAsString());
                }
                boolean removed = files(uid).removeIf(f -> ids.contains(String.valueOf(f.get("id"))) || ids.contains(String.valueOf(f.get("fileId"))));
                return removed ? ok(null) : error(404, "文件不存在");
            }
            case "cloud-disk/save-upload-info": {
                List<JsonObject> items = new ArrayList<>();
                String listKey = body.has("cloudDiskSaveUploadInfoDTOList") ? "cloudDiskSaveUploadInfoDTOList" : "list"; // LDDriveModel sends the former
                if (body.has(listKey) && body.get(listKey).isJsonArray()) {
                    body.get(listKey).getAsJsonArray().forEach(e -> items.add(e.getAsJsonObject()));
                } else {
                    items.add(body);
                }
                List<Object> saved = new ArrayList<>();
                for (JsonObject o : items) {
                    int id = IDS.incrementAndGet();
                    String fileId = str(o, "fileId", "f" + id);
                    Map<String, Object> f = map("id", id, "fileId", fileId, "url", str(o, "ossUrl", str(o, "url", "")), "fileType",
                            (int) Double.parseDouble(str(o, "fileType", "1")), "appName", str(o, "appName", str(o, "fileName", "file" + id)),
                            "appPackageName", str(o, "appPackageName", str(o, "packageName", "")), "appSize", str(o, "appSize", str(o, "size", "0")),
                            "size", str(o, "appSize", str(o, "size", "0")).replaceAll("[^0-9]", "").isEmpty() ? "0"
                                    : str(o, "appSize", str(o, "size", "0")).replaceAll("[^0-9]", ""),
                            "appVersion", str(o, "appVersion", ""), "iconUrl", str(o, "iconUrl", str(o, "appIconUrl", "")),
                            "md5", str(o, "md5", "")); // btState / isSelect are the app's own row state
                    files(uid).add(f);
                    saved.add(map("id", String.valueOf(id), "fileId", fileId, "appName", f.get("appName")));
                }
                return ok(saved);
            }
            case "cloud-disk/check-md5": {
                List<String> md5s = new ArrayList<>();
                for (String key : new String[]{"md5List", "md5s", "list"}) {
                    if (body.has(key) && body.get(key).isJsonArray()) {
                        for (JsonElement e : body.get(key).getAsJsonArray()) {
                            md5s.add(e.isJsonObject() ? str(e.getAsJsonObject(), "md5", "") : e.getAsString());
                        }
                    }
                }
                if (body.has("md5")) {
                    md5s.add(body.get("md5").getAsString());
                }
                List<Object> known = new ArrayList<>();
                for (Map<String, Object> f : files(uid)) {
                    if (md5s.contains(String.valueOf(f.get("md5")))) {
                        known.add(map("md5", f.get("md5"), "fileId", f.get("fileId"), "fileType", f.get("fileType"), "url", f.get("url"),
                                "appIconUrl", f.get("iconUrl")));
                    }
                }
                return ok(known);
            }
            default:
                return null;
        }
    }
}

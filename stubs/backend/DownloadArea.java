package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Part of the backend replacement (stand-in for the app's download CDN and image CDN):
 * download/&lt;pkg&gt;.apk serves a zip (an APK is a zip) naming the package, 192 KB, at a CDN-like rate of
 * 160 KB/s, with an ETag and byte ranges ("Range: bytes=N-" answers 206 with the rest, so a paused download
 * resumes where it stopped); img/&lt;name&gt;.png a 48x48 PNG whose colour is made from the name, so different
 * icons differ. Answers at any host prefix. State: the Range headers of the download requests, in order.
 */
public final class DownloadArea implements BackendServer.Area {

    @Override
    public MockResponse answer(String path, RecordedRequest request) throws IOException {
        int download = path.indexOf("download/");
        if (download >= 0 && path.endsWith(".apk")) {
            String pkg = path.substring(download + "download/".length(), path.length() - 4);
            return apkResponse(apk(pkg), request);
        }
        int img = path.indexOf("img/");
        if (img >= 0 && path.endsWith(".png")) {
            return bytes(png(path.substring(img + 4)), "image/png");
        }
        return null;
    }

    /** The Range headers of the APK requests, in order ("" for a request without one). */
    public static final java.util.List<String> RANGES = new java.util.concurrent.CopyOnWriteArrayList<>();

    private static MockResponse apkResponse(byte[] data, RecordedRequest request) {
        String range = request.getHeader("Range");
        RANGES.add(range == null ? "" : range);
        String etag = "\"" + Integer.toHexString(java.util.Arrays.hashCode(data)) + "\"";
        int from = 0;
        int to = data.length - 1;
        if (range != null && range.startsWith("bytes=")) {
            String[] bounds = range.substring(6).split("-", -1);
            from = bounds[0].isEmpty() ? 0 : Integer.parseInt(bounds[0].trim());
            to = bounds[1].isEmpty() ? to : Math.min(to, Integer.parseInt(bounds[1].trim()));
        }
        String ifMatch = request.getHeader("If-Match");
        if (from > to || ifMatch != null && !ifMatch.equals(etag)) {
            return new MockResponse().setResponseCode(from > to ? 416 : 412);
        }
        MockResponse response = new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                .setHeader("ETag", etag).setHeader("Accept-Ranges", "bytes")
                .setBody(new Buffer().write(data, from, to - from + 1))
                .throttleBody(16 * 1024, 100, java.util.concurrent.TimeUnit.MILLISECONDS);
        if (range != null) {
            response.setResponseCode(206).setHeader("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        return response;
    }

    private static MockResponse bytes(byte[] data, String type) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(data));
    }

    static byte[] apk(String pkg) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            // entries carry a fixed time: the same package is the same bytes (and ETag) on every request, so a paused
            // download can resume
            ZipEntry manifest = new ZipEntry("AndroidManifest.txt");
            manifest.setTime(0L);
            zip.putNextEntry(manifest);
            zip.write(("package=" + pkg + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            ZipEntry entry = new ZipEntry("assets/payload.bin");
            byte[] payload = new byte[192 * 1024];
            new java.util.Random(pkg.hashCode()).nextBytes(payload);
            CRC32 crc = new CRC32();
            crc.update(payload);
            entry.setTime(0L);
            entry.setMethod(ZipEntry.STORED);
            entry.setSize(payload.length);
            entry.setCrc(crc.getValue());
            zip.putNextEntry(entry);
            zip.write(payload);
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    static byte[] png(String name) throws IOException {
        int size = 48;
        // screenshots light: the game details page lays its text over their colour
        int rgb = name.contains("_shot") ? name.hashCode() & 0x3F3F3F | 0xC0C0C0 : name.hashCode() & 0xFFFFFF;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                boolean border = x < 4 || y < 4 || x >= size - 4 || y >= size - 4;
                int c = border ? 0xFFFFFF : rgb;
                raw.write(c >> 16 & 0xFF);
                raw.write(c >> 8 & 0xFF);
                raw.write(c & 0xFF);
            }
        }
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(packed, new Deflater())) {
            deflate.write(raw.toByteArray());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(out);
        data.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[]{8, 2, 0, 0, 0});
        chunk(data, "IHDR", header.toByteArray());
        chunk(data, "IDAT", packed.toByteArray());
        chunk(data, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(body.length);
        out.write(name);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        out.writeInt((int) crc.getValue());
    }
}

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
 * download/&lt;pkg&gt;.apk serves a small zip (an APK is a zip) naming the package, and img/&lt;name&gt;.png a
 * 48x48 PNG whose colour is made from the name, so different icons differ. Answers at any host prefix.
 */
final class DownloadArea implements BackendServer.Area {

    @Override
    public MockResponse answer(String path, RecordedRequest request) throws IOException {
        int download = path.indexOf("download/");
        if (download >= 0 && path.endsWith(".apk")) {
            String pkg = path.substring(download + "download/".length(), path.length() - 4);
            return bytes(apk(pkg), "application/vnd.android.package-archive");
        }
        int img = path.indexOf("img/");
        if (img >= 0 && path.endsWith(".png")) {
            return bytes(png(path.substring(img + 4)), "image/png");
        }
        return null;
    }

    private static MockResponse bytes(byte[] data, String type) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(data));
    }

    static byte[] apk(String pkg) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.txt"));
            zip.write(("package=" + pkg + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("assets/payload.bin"));
            byte[] payload = new byte[64 * 1024];
            for (int i = 0; i < payload.length; i++) {
                payload[i] = (byte) (i * 31 + pkg.hashCode());
            }
            zip.write(payload);
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    static byte[] png(String name) throws IOException {
        int size = 48;
        int rgb = name.hashCode() & 0xFFFFFF;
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

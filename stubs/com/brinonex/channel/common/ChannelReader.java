// Stand-in for the LD channel SDK's APK channel reader (com.brinonex.channel, an internal SDK that is not
// served; the first commit calls it by its obfuscated name common.e_2.l). Reads the channel that
// ChannelWriter put into an APK's ZIP comment.
package com.brinonex.channel.common;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public class ChannelReader {
    public static final String MAGIC = "LDCHANNEL:";

    /** The channel written into the APK, or null when it has none (or can't be read). */
    public static String readChannel(File apk) {
        if (apk == null || !apk.isFile()) return null;
        try (RandomAccessFile f = new RandomAccessFile(apk, "r")) {
            long eocd = findEndOfCentralDirectory(f);
            if (eocd < 0) return null;
            f.seek(eocd + 20);
            int len = (f.read() & 0xff) | ((f.read() & 0xff) << 8);
            if (len <= MAGIC.length()) return null;
            byte[] comment = new byte[len];
            f.readFully(comment);
            String s = new String(comment, StandardCharsets.UTF_8);
            return s.startsWith(MAGIC) ? s.substring(MAGIC.length()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Offset of the ZIP "end of central directory" record, or -1. */
    public static long findEndOfCentralDirectory(RandomAccessFile f) throws IOException {
        long length = f.length();
        long stop = Math.max(0, length - 22 - 0xffff);
        for (long pos = length - 22; pos >= stop; pos--) {
            f.seek(pos);
            if (f.read() == 0x50 && f.read() == 0x4b && f.read() == 0x05 && f.read() == 0x06) return pos;
        }
        return -1;
    }
}

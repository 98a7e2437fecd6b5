// Stand-in for the LD channel SDK's APK channel writer (com.brinonex.channel, an internal SDK that is not
// served; the first commit calls it by its obfuscated name b.i). Writes the channel of a downloaded APK into
// its ZIP comment, where ChannelReader finds it.
package com.brinonex.channel;

import com.brinonex.channel.common.ChannelReader;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public class ChannelWriter {
    /** Writes (or replaces) the channel of the APK of packageName. */
    public static void writeChannel(File apk, String packageName, String channel) throws IOException {
        try (RandomAccessFile f = new RandomAccessFile(apk, "rw")) {
            long eocd = ChannelReader.findEndOfCentralDirectory(f);
            if (eocd < 0) throw new IOException("not an APK: " + apk);
            byte[] comment = (ChannelReader.MAGIC + channel).getBytes(StandardCharsets.UTF_8);
            if (comment.length > 0xffff) throw new IOException("channel too long");
            f.setLength(eocd + 22);
            f.seek(eocd + 20);
            f.write(comment.length & 0xff);
            f.write((comment.length >> 8) & 0xff);
            f.write(comment);
        }
    }
}

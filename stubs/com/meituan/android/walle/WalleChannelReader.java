// Stand-in for Walle (com.meituan.android.walle, Meituan-Dianping/walle 1.1.x): WalleChannelReader, which reads the channel JSON that
// Walle stores under id 0x71777777 in the APK Signing Block of the installed APK. No block, no channel: null.
package com.meituan.android.walle;

import android.content.Context;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String CHANNEL_KEY = "channel";

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return getChannel(context, null);
    }

    public static String getChannel(Context context, String defaultChannel) {
        ChannelInfo info = getChannelInfo(context);
        return info == null || info.getChannel() == null ? defaultChannel : info.getChannel();
    }

    public static ChannelInfo getChannelInfo(Context context) {
        String apk = context.getApplicationInfo() == null ? null : context.getApplicationInfo().sourceDir;
        if (apk == null) return null;
        String json = readChannelJson(new File(apk));
        if (json == null) return null;
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> extra = new HashMap<>();
            String channel = null;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (CHANNEL_KEY.equals(key)) channel = object.getString(key);
                else extra.put(key, object.getString(key));
            }
            return new ChannelInfo(channel, extra);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelJson(File apk) {
        if (!apk.isFile()) return null;
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long length = file.length();
            // End of Central Directory: 22 bytes + comment (up to 65535)
            int maxScan = (int) Math.min(length, 22 + 65535);
            byte[] tail = new byte[maxScan];
            file.seek(length - maxScan);
            file.readFully(tail);
            int eocd = -1;
            for (int i = maxScan - 22; i >= 0; i--) {
                if (tail[i] == 0x50 && tail[i + 1] == 0x4b && tail[i + 2] == 0x05 && tail[i + 3] == 0x06) {
                    eocd = i;
                    break;
                }
            }
            if (eocd == -1) return null;
            long centralDirOffset = ByteBuffer.wrap(tail, eocd + 16, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xffffffffL;
            if (centralDirOffset < 32) return null;
            byte[] footer = new byte[24];
            file.seek(centralDirOffset - 24);
            file.readFully(footer);
            ByteBuffer f = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN);
            long blockSize = f.getLong(0);
            if (!"APK Sig Block 42".equals(new String(footer, 8, 16, StandardCharsets.US_ASCII))) return null;
            long blockStart = centralDirOffset - blockSize - 8;
            if (blockStart < 0 || blockSize > Integer.MAX_VALUE) return null;
            byte[] block = new byte[(int) (blockSize - 24)];
            file.seek(blockStart + 8);
            file.readFully(block);
            ByteBuffer pairs = ByteBuffer.wrap(block).order(ByteOrder.LITTLE_ENDIAN);
            while (pairs.remaining() >= 12) {
                long pairLength = pairs.getLong();
                if (pairLength < 4 || pairLength > pairs.remaining()) return null;
                int id = pairs.getInt();
                int valueLength = (int) (pairLength - 4);
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueLength];
                    pairs.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                pairs.position(pairs.position() + valueLength);
            }
            return null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}

package com.ld.cloud.sdk.drive.utils

import java.io.IOException
import java.io.InputStream

object StreamComparator {
    /**
     *
     * This method checks two streams.
     *
     * @param stream1
     *
     * First stream to compare
     *
     * @param stream2
     *
     * Second stream to compare
     *
     * @param bufferSize
     *
     * size of buffer that we will read at one iteration,
     *
     * This parameter has default value 64 kilobytes.
     *
     * @return true if and only if streams are equals; false if one of the streams is null
     *
     * @throws IOException
     *
     */
    @Throws(IOException::class)
    fun areStreamsEqual(
      stream1:InputStream?,
      stream2:InputStream?,
      bufferSize: Int = 64 * 1024
    ): Boolean {
        // Null streams return false before the try, so they are never closed here.
        if (stream1 == null || stream2 == null) {
            return false
        }
        // checking buffer for positive bufferSize value
        val usingBufferSize: Int = if (bufferSize <= 0) 64 * 1024 else bufferSize
        val buffer1 = ByteArray(usingBufferSize) // buffer for reading stream1
        val buffer2 = ByteArray(usingBufferSize) // buffer for reading stream2
        try {
            while (true) {
                // how many bytes we were able to read
                val read1  = readFully(stream1, buffer1)
                val read2 = readFully(stream2, buffer2)
                // now we will compare how many bytes have been read
                if (read1 != read2) {
                    // it's obvious that if we have read different amount of streams, it is not equal streams.
                    return false
                } else if (read1 == -1) {
                    return true
                }
                // since we have two buffers with read data,
                // now it's time to check its equality
                if ((0 until read1).any { buffer1[it] != buffer2[it] }) {
                    return false
                }
            }
        } finally {
            // closing of opened streams
            stream1.close()
            stream2.close()
        }
    }

    // fills the buffer until it is full or the stream ends; returns -1 if nothing was read
    private fun readFully(stream: InputStream, buffer: ByteArray): Int {
        var total = 0
        while (total < buffer.size) {
            val n = stream.read(buffer, total, buffer.size - total)
            if (n == -1) break
            total += n
        }
        return if (total == 0) -1 else total
    }
}

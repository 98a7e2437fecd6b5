/*
 * Wraps a RequestBody so that upload progress is reported while it is written. writeTo places a
 * counting sink between the wrapped body and OkHttp's sink. After each chunk reaches the real
 * sink, it calls the listener with the bytes written so far and the total length. Length and
 * content type pass through unchanged.
 */
package com.ld.phonestore.network.retrofit;

import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class ProgressRequestBody extends RequestBody{

    public interface ProgressListener {
        void onProgress(long hasWrittenLen, long totalLen);
    }

    private final RequestBody mRequestBody;

    private final ProgressListener mListener;


    public ProgressRequestBody(RequestBody requestBody, ProgressListener listener){
        mRequestBody = requestBody;
        mListener = listener;
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        try {
            BufferedSink bufferedSink = Okio.buffer(new ForwardingSink(sink) {
                long bytesWritten = 0L;
                long contentLength = 0L;
                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    try {
                        super.write(source, byteCount);
                        // This calls the outer body's contentLength on the first write. An unknown
                        // length of -1 is kept, while 0 is fetched again. Example: a 20000-byte
                        // body written as 8192, 8192 and 3616 bytes reports 8192, 16384 and 20000,
                        // each against 20000.
                        if (contentLength == 0) {
                            contentLength = contentLength();
                        }
                        bytesWritten += byteCount;
                        mListener.onProgress(bytesWritten, contentLength);
                    } catch (IOException e) {
                        // I/O failures are rethrown so OkHttp fails the call. Other failures, such
                        // as one from the listener, are reported and swallowed after the bytes are
                        // already written.
                        throw e;
                    } catch (Throwable throwable) {
                        MethodExceptionHandler.handleException(throwable);
                    }

                }
            });

            mRequestBody.writeTo(bufferedSink);
            // Pushes bytes still held in the Okio buffer through the counting sink.
            bufferedSink.flush();
        } catch (IOException e) {
            throw e;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }

    }

}

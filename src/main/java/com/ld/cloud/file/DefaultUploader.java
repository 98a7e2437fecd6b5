/*
 * Uploads one local file to an OBS bucket on whatever thread runs it, then reports the object URL
 * or a status-code error to the listener. run() builds a client from the access key, secret key
 * and endpoint in the params, streams the file at localPath/fileName to a key under "client-log/",
 * and closes the client through the UploadHelper singleton whether or not the upload succeeded.
 */
package com.ld.cloud.file;

import android.text.TextUtils;

import com.ld.cloud.sdk.base.net.SmileException;
import com.ld.cloud.sdk.drive.file.ObsParam;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;
import com.obs.services.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class DefaultUploader implements Runnable {

    ObsParam mParams;
    UploadListener mListener;
    String mFileName;
    String mLocalPath;
    /**
     * Optional subfolder placed between "client-log/" and the file name; null or empty means none.
     */
    String fileDir;

    /**
     * Leaves fileDir null, so the object key is "client-log/" followed by the file name.
     */
    public DefaultUploader(ObsParam params, String fileName, String localPath, UploadListener listener) {
        this.mParams = params;
        this.mListener = listener;
        this.mFileName = fileName;
        this.mLocalPath = localPath;
    }

    public DefaultUploader(ObsParam params, String fileName, String localPath, String fileDir, UploadListener listener) {
        this.mParams = params;
        this.mListener = listener;
        this.mFileName = fileName;
        this.mLocalPath = localPath;
        this.fileDir = fileDir;
    }

    @Override
    public void run() {
        try {
            ObsClient obsClient = new ObsClient(mParams.ak, mParams.sk, mParams.endPoint);
            File localFile = new File(mLocalPath, mFileName);
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(localFile);
                PutObjectResult putObjectResult;
                // For example fileName "a.txt" with fileDir "d" gives key "client-log/d/a.txt";
                // with no fileDir it gives "client-log/a.txt".
                if (TextUtils.isEmpty(fileDir)){
                    putObjectResult = obsClient.putObject(mParams.bucketName, "client-log/" + mFileName, fis);
                }else {
                    putObjectResult = obsClient.putObject(mParams.bucketName, "client-log/" + fileDir + "/" + mFileName, fis);
                }
                // Only a returned result reaches the listener, as a URL on status 200 or as an
                // error carrying the status code; an ObsException or a missing file is logged or
                // printed below and the listener is not called.
                if (null != putObjectResult && null != mListener) {
                    if (putObjectResult.getStatusCode()==200){
                        mListener.done(putObjectResult.getObjectUrl(), null);
                    }else {
                        mListener.done(null, new com.ld.cloud.sdk.base.net.SmileException(String.valueOf(putObjectResult.getStatusCode()),"上传失败"));
                    }
                }
            } catch (ObsException e) {
                UploadHelper.getInstance().logObsException(e);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // Runs after either catch as well as after success, so the client is closed on
                // every path through the inner try.
                UploadHelper.getInstance().close(obsClient);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}

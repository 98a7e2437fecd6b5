package com.ld.cloud.sdk.drive.file;

/** Access key, secret, end point and bucket an uploader writes to. */
public class ObsParam {
    public String ak;
    public String sk;
    public String endPoint;
    public String bucketName;
}

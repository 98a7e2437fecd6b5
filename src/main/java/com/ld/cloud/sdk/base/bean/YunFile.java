/*
 * Holds one cloud folder entry's path, name, folder flag, check flag and size in public fields,
 * and carries the entry between Android components as a Parcelable built through CREATOR.
 */
package com.ld.cloud.sdk.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ld.phonestore.network.method.MethodExceptionHandler;

/**
 * 文件夹数据
 */
public class YunFile implements Parcelable {

    public String path;//文件的路径
    public boolean isDirectory;//是否是一个文件夹
    public String fileName;//文件名称
    public boolean isCheck;//是否选中
    public long size;//文件的大小

    public YunFile() {
    }

    /**
     * size is an int widened into the long field, and isDirectory and isCheck start false.
     */
    public YunFile(String path, int size, String fileName) {
        this.path = path;
        this.size = size;
        this.fileName = fileName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order path, isDirectory, fileName, isCheck, size must match the Parcel
        // constructor, and each boolean travels as one byte. Any Throwable goes to
        // MethodExceptionHandler instead of the caller.
        try {
            dest.writeString(this.path);
            dest.writeByte(this.isDirectory ? (byte) 1 : (byte) 0);
            dest.writeString(this.fileName);
            dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
            dest.writeLong(this.size);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);

        }
    }

    /**
     * Has no try block, so a short or malformed parcel throws out of createFromParcel.
     */
    protected YunFile(Parcel in) {
        this.path = in.readString();
        this.isDirectory = in.readByte() != 0;
        this.fileName = in.readString();
        this.isCheck = in.readByte() != 0;
        this.size = in.readLong();
    }

    public static final Creator<YunFile> CREATOR = new Creator<YunFile>() {
        @Override
        public YunFile createFromParcel(Parcel source) {
            return new YunFile(source);
        }

        @Override
        public YunFile[] newArray(int size) {
            return new YunFile[size];
        }
    };
}

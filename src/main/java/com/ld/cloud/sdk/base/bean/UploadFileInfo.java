/*
 * Holds one local file picked for upload. It carries display data, APK metadata, selection flags,
 * download and upload progress, and lists of split-APK and OBB paths, and it travels between
 * Android components as a Parcelable. Setting split or OBB paths also raises the integer flags
 * splitModel and obbModel, and isSplitApk reads those flags, so they still count after the lists
 * are gone. writeToParcel, readFromParcel and the Parcel constructor must handle the fields in one
 * identical order. CREATOR builds new instances through the constructor, while readFromParcel
 * refills an existing instance.
 */
package com.ld.cloud.sdk.base.bean;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.List;

/**
 * 上传文件类型的数据
 */
@SuppressWarnings("unused")
public class UploadFileInfo implements Parcelable {
    //文件名字
    private String fileName;
    //文件路径
    private String path;
    //文件名字
    private String name;
    //icon图片
    private transient Drawable icon;
    //icon地址
    private String iconPath;
    //md5值
    private String md5;
    //包名
    private String packageName;
    //文件大小
    private long size;
    //文件大小文本
    private String ssize;
    //版本名号
    private String version;
    //版本号
    private int versionCode;
    //图标url
    private String iconUrl;
    //下载链接
    private String apkUrl;

    public int position;

    //是否被选中
    private boolean isSelected;

    //是目录
    private boolean isDirectory;

    //是否勾选功能
    private boolean isCheck;

    //是否是禁止上传功能的文件
    private boolean isForbid = false;

    //下载id
    private long enqueue;

    //下载进度
    private int downLoadingProgress;

    //最小支持的sdk版本
    private int minSdkVersion;

    //文件类型
    private UploadFileType mUploadFileType;

    //文件上传地址
    private String uploadFileUrl;

    //文件上传状态
    private UploadFileStatus mUploadFileStatus = UploadFileStatus.UPLOADING;
    //划分类型，1为分包，0为正常
    private int splitModel;
    //累加的长度
    private long sizeLength;
    //分包路径
    private transient List<String> splitPath;

    //是否带OBB数据，1为带OBB
    private int obbModel;
    //OBB文件地址
    private transient List<String> obbPaths;

    /**
     * Null until setSplitPath is called, or after reading a parcel in which a null list was
     * written, since createStringArrayList gives null for it.
     */
    @Nullable
    public List<String> getSplitPath() {
        return splitPath;
    }

    /**
     * Only a non-empty list, or an obbModel already at 1, makes isSplitApk true and so sets
     * splitModel to 1. The flag is never cleared here, so passing null or an empty list later
     * keeps splitModel at 1.
     */
    public void setSplitPath(List<String> splitPaths) {
        splitPath = splitPaths;
        if (isSplitApk()) {
            splitModel = 1;
        }
    }

    public boolean isDirectory() {
        return isDirectory;
    }

    public void setDirectory(boolean directory) {
        isDirectory = directory;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * True when any one of three signals holds: a non-empty splitPath, a splitModel of 1, or an
     * obbModel of 1. For example, a plain APK given one OBB path through setObbPaths reports true
     * even though splitPath is still null.
     */
    public boolean isSplitApk() {
        return (splitPath != null && splitPath.size() > 0) || splitModel == 1 || obbModel == 1;
    }

    /**
     * Looks only at the list, not at obbModel, so it is false when obbPaths is null even if
     * obbModel is 1.
     */
    public boolean hasObbData() {
        return (obbPaths != null && obbPaths.size() > 0);
    }

    /**
     * Only a non-empty list raises obbModel to 1, and it is never lowered back to 0 here.
     */
    public void setObbPaths(List<String> obbPaths) {
        this.obbPaths = obbPaths;
        if (hasObbData()) {
            this.obbModel = 1;
        }
    }

    public long getSizeLength() {
        return sizeLength;
    }

    /**
     * Adds to the running total instead of replacing it: calls with 100 and then 250 leave
     * sizeLength at 350. There is no reset, so a fresh total needs a new instance or a parcel
     * read.
     */
    public void setSizeLength(long sizeLength) {
        this.sizeLength += sizeLength;
    }

    public UploadFileStatus getUploadFileStatus() {
        return mUploadFileStatus;
    }

    public void setUploadFileStatus(UploadFileStatus uploadFileStatus) {
        this.mUploadFileStatus = uploadFileStatus;
    }

    public String getUploadFileUrl() {
        return uploadFileUrl;
    }

    public void setUploadFileUrl(String uploadFileUrl) {
        this.uploadFileUrl = uploadFileUrl;
    }

    public UploadFileType getUploadFileType() {
        return mUploadFileType;
    }

    /**
     * Maps the type to an integer code: FILE gives 3, APK gives 1 and PICTURE gives 2. Any other
     * value, including null, falls back to 1.
     */
    public int getRealUploadFileType() {
        if (getUploadFileType() == UploadFileType.FILE) {
            return 3;
        } else if (getUploadFileType() == UploadFileType.APK) {
            return 1;
        } else if (getUploadFileType() == UploadFileType.PICTURE) {
            return 2;
        }
        return 1;
    }

    public void setUploadFileType(UploadFileType uploadFileType) {
        this.mUploadFileType = uploadFileType;
    }

    public int getMinSdkVersion() {
        return minSdkVersion;
    }

    public void setMinSdkVersion(int minSdkVersion) {
        this.minSdkVersion = minSdkVersion;
    }

    public int getDownLoadingProgress() {
        return downLoadingProgress;
    }

    public void setDownLoadingProgress(int downLoadingProgress) {
        this.downLoadingProgress = downLoadingProgress;
    }

    public long getEnqueue() {
        return enqueue;
    }

    public void setEnqueue(long enqueue) {
        this.enqueue = enqueue;
    }

    public boolean isForbid() {
        return this.isForbid;
    }

    public void setForbid(boolean forbid) {
        this.isForbid = forbid;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * size arrives as an int and is widened into the long field, so a larger size needs setSize
     * afterwards. name starts equal to fileName, and the upload status keeps its UPLOADING
     * default.
     */
    public UploadFileInfo(String path, int size, String ssize, String fileName, UploadFileType uploadFileType) {
        this.path = path;
        this.size = size;
        this.ssize = ssize;
        this.fileName = fileName;
        this.name = fileName;

        this.mUploadFileType = uploadFileType;
    }

    /**
     * Leaves the type null and the status at UPLOADING; every list and string stays null until
     * set.
     */
    public UploadFileInfo() {
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }




    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getSsize() {
        return ssize;
    }

    public void setSsize(String ssize) {
        this.ssize = ssize;
    }

    public List<String> getObbPaths() {
        return obbPaths;
    }

    /**
     * Prints the icon through the Drawable's own toString. It leaves out isForbid, enqueue,
     * downLoadingProgress, sizeLength and the split and OBB data.
     */
    @Override
    public String toString() {
        return "UploadApkInfo{" +
                "fileName='" + fileName + '\'' +
                ", path='" + path + '\'' +
                ", name='" + name + '\'' +
                ", icon=" + icon +
                ", iconPath='" + iconPath + '\'' +
                ", md5='" + md5 + '\'' +
                ", packageName='" + packageName + '\'' +
                ", size=" + size +
                ", ssize='" + ssize + '\'' +
                ", version='" + version + '\'' +
                ", versionCode " + versionCode + " \n" +
                ", iconUrl='" + iconUrl + '\'' +
                ", apkUrl='" + apkUrl + '\'' +
                ", position=" + position +
                ", isSelected=" + isSelected +
                ", isDirectory=" + isDirectory +
                ", isCheck=" + isCheck +
                ", mUploadFileType=" + mUploadFileType +
                ", uploadFileUrl=" + uploadFileUrl +
                ", mUploadFileStatus=" + mUploadFileStatus +
                ", minSdkVersion=" + minSdkVersion +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes is the wire format. readFromParcel and the Parcel constructor read
        // the same fields in the same sequence, so adding or moving a field means changing all
        // three. Each boolean goes out as one byte, 1 or 0.
        try {
            dest.writeString(this.fileName);
            dest.writeByte(this.isDirectory ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
            dest.writeString(this.path);
            dest.writeString(this.uploadFileUrl);
            dest.writeString(this.name);
            dest.writeString(this.iconPath);
            dest.writeString(this.md5);
            dest.writeString(this.packageName);
            dest.writeLong(this.size);
            dest.writeLong(this.enqueue);
            dest.writeString(this.ssize);
            dest.writeString(this.version);
            dest.writeInt(this.versionCode);
            dest.writeString(this.iconUrl);
            dest.writeString(this.apkUrl);
            dest.writeInt(this.position);
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isForbid ? (byte) 1 : (byte) 0);
            dest.writeInt(this.downLoadingProgress);
            // Each enum is written as its ordinal, with -1 for null. Reordering the constants of
            // UploadFileType or UploadFileStatus changes what a stored value means.
            dest.writeInt(this.mUploadFileType == null ? -1 : this.mUploadFileType.ordinal());
            dest.writeInt(this.mUploadFileStatus == null ? -1 : this.mUploadFileStatus.ordinal());
            dest.writeInt(this.splitModel);
            dest.writeInt(this.obbModel);
            dest.writeLong(this.sizeLength);
            dest.writeInt(this.minSdkVersion);
            // splitPath and obbPaths are written even though they are transient, because transient
            // affects only Java serialization. icon is the one field never written, so it is null
            // after a round trip.
            dest.writeStringList(this.splitPath);
            dest.writeStringList(this.obbPaths);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);

        }
    }

    /**
     * Refills this instance in place, in the order writeToParcel used. icon keeps whatever value
     * it already had, since it is never parceled.
     */
    public void readFromParcel(Parcel source) {
        try {
            this.fileName = source.readString();
            this.isDirectory = source.readByte() != 0;
            this.isCheck = source.readByte() != 0;
            this.path = source.readString();
            this.uploadFileUrl = source.readString();
            this.name = source.readString();
            this.iconPath = source.readString();
            this.md5 = source.readString();
            this.packageName = source.readString();
            this.size = source.readLong();
            this.enqueue = source.readLong();
            this.ssize = source.readString();
            this.version = source.readString();
            this.versionCode = source.readInt();
            this.iconUrl = source.readString();
            this.apkUrl = source.readString();
            this.position = source.readInt();
            this.isSelected = source.readByte() != 0;
            this.isForbid = source.readByte() != 0;
            this.downLoadingProgress = source.readInt();
            int tmpMUploadFileType = source.readInt();
            // -1 restores null. Any other value indexes values(), so an ordinal outside the enum
            // throws, and the catch below takes it.
            this.mUploadFileType = tmpMUploadFileType == -1 ? null : UploadFileType.values()[tmpMUploadFileType];
            int tmpMUploadFileStatus = source.readInt();
            this.mUploadFileStatus = tmpMUploadFileStatus == -1 ? null : UploadFileStatus.values()[tmpMUploadFileStatus];
            this.splitModel = source.readInt();
            this.obbModel = source.readInt();
            this.sizeLength = source.readLong();
            this.minSdkVersion = source.readInt();
            this.splitPath = source.createStringArrayList();
            this.obbPaths = source.createStringArrayList();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);

        }
    }

    /**
     * Follows the same read sequence as readFromParcel but has no try block, so a malformed parcel
     * throws out of CREATOR.createFromParcel. icon stays null.
     */
    protected UploadFileInfo(Parcel in) {
        this.fileName = in.readString();
        this.isDirectory = in.readByte() != 0;
        this.isCheck = in.readByte() != 0;
        this.path = in.readString();
        this.uploadFileUrl = in.readString();
        this.name = in.readString();
        this.iconPath = in.readString();
        this.md5 = in.readString();
        this.packageName = in.readString();
        this.size = in.readLong();
        this.enqueue = in.readLong();
        this.ssize = in.readString();
        this.version = in.readString();
        this.versionCode = in.readInt();
        this.iconUrl = in.readString();
        this.apkUrl = in.readString();
        this.position = in.readInt();
        this.isSelected = in.readByte() != 0;
        this.isForbid = in.readByte() != 0;
        this.downLoadingProgress = in.readInt();
        int tmpMUploadFileType = in.readInt();
        this.mUploadFileType = tmpMUploadFileType == -1 ? null : UploadFileType.values()[tmpMUploadFileType];
        int tmpMUploadFileStatus = in.readInt();
        this.mUploadFileStatus = tmpMUploadFileStatus == -1 ? null : UploadFileStatus.values()[tmpMUploadFileStatus];
        this.splitModel = in.readInt();
        this.obbModel = in.readInt();
        this.sizeLength = in.readLong();
        this.minSdkVersion = in.readInt();
        this.splitPath = in.createStringArrayList();
        this.obbPaths = in.createStringArrayList();
    }

    /**
     * Required by the Parcelable contract. newArray only allocates the array, with every slot
     * null.
     */
    public static final Creator<UploadFileInfo> CREATOR = new Creator<UploadFileInfo>() {
        @Override
        public UploadFileInfo createFromParcel(Parcel source) {
            return new UploadFileInfo(source);
        }

        @Override
        public UploadFileInfo[] newArray(int size) {
            return new UploadFileInfo[size];
        }
    };
}

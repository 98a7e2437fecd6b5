/*
 * Carries one package record as public fields and lets Android pass it between components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The two lists must
 * therefore change together: adding or reordering a field in only one of them shifts every later
 * read onto the wrong value.
 */
package com.ld.phonestore.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ld.phonestore.network.method.MethodExceptionHandler;

public class PackageInfo implements Parcelable {

    public int id;
    public int gameid;
    public int platform;
    public String package_slt_url;
    public String package_desc;
    public String package_name;
    public String game_name;
    public String package_content;
    public int status;
    public int sort;
    public int num;
    public String package_function;
    public String phonecheck;
    public String package_code;
    /**
     * Defaults to false and is parceled as a single byte.
     */
    public boolean isGit = false;

    public PackageInfo() {

    }

    /**
     * Android uses this factory to rebuild instances from a Parcel and to allocate typed arrays of
     * them.
     */
    public static final Parcelable.Creator<PackageInfo> CREATOR = new Parcelable.Creator<PackageInfo>() {
        @Override
        public PackageInfo createFromParcel(Parcel source) {
            return new PackageInfo(source);
        }

        @Override
        public PackageInfo[] newArray(int size) {
            return new PackageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero tells the framework that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeInt(this.id);
            dest.writeInt(this.gameid);
            dest.writeInt(this.platform);
            dest.writeString(this.package_slt_url);
            dest.writeString(this.package_desc);
            dest.writeString(this.package_name);
            dest.writeString(this.game_name);
            dest.writeString(this.package_content);
            dest.writeInt(this.status);
            dest.writeInt(this.sort);
            dest.writeInt(this.num);
            dest.writeString(this.package_function);
            dest.writeString(this.phonecheck);
            dest.writeString(this.package_code);
            // Booleans go out as a byte, true as 1 and false as 0, and the reader maps any nonzero
            // byte back to true.
            dest.writeByte(this.isGit ? (byte) 1 : (byte) 0);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    protected PackageInfo(Parcel in) {
        this.id = in.readInt();
        this.gameid = in.readInt();
        this.platform = in.readInt();
        this.package_slt_url = in.readString();
        this.package_desc = in.readString();
        this.package_name = in.readString();
        this.game_name = in.readString();
        this.package_content = in.readString();
        this.status = in.readInt();
        this.sort = in.readInt();
        this.num = in.readInt();
        this.package_function = in.readString();
        this.phonecheck = in.readString();
        this.package_code = in.readString();
        this.isGit = in.readByte() != 0;
    }
}

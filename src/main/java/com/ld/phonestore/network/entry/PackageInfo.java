/*
 * Carries one game package entry and can be passed between Android components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order. The Parcel constructor reads them back in
 * that same order, and CREATOR calls it when a parcel is unpacked. The no-argument constructor
 * leaves every field at its Java default.
 */
package com.ld.phonestore.network.entry;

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
     * Travels as a single byte: 1 for true and 0 for false. On reading, any nonzero byte becomes
     * true.
     */
    public boolean isGit = false;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor. A field added,
        // removed or moved in one place must change the same way in the other, or every later
        // field is read from the wrong position. Any throwable thrown while writing is passed to
        // MethodExceptionHandler instead of reaching the caller.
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
            dest.writeByte(this.isGit ? (byte) 1 : 0);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public PackageInfo() {
    }

    /**
     * Reads fields in exactly the sequence writeToParcel wrote them: three ints, five strings,
     * three ints, three strings, then the flag byte.
     */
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

    /**
     * Unpacking goes through here. createFromParcel delegates to the protected Parcel constructor,
     * so that constructor decides the field layout.
     */
    public static final Creator<PackageInfo> CREATOR = new Creator<PackageInfo>() {
        @Override
        public PackageInfo createFromParcel(Parcel source) {
            return new PackageInfo(source);
        }

        @Override
        public PackageInfo[] newArray(int size) {
            // Only allocates the array; its slots stay null until they are filled.
            return new PackageInfo[size];
        }
    };
}

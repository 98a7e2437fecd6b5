/*
 * Wraps a result code, a message and one data page of article records. DataDTO carries the paging
 * counters and the records list. Each RecordsDTO can be written to an Android Parcel by
 * writeToParcel and rebuilt by CREATOR through the Parcel constructor, so those two must handle
 * the same fields in the same order.
 */
package com.ld.game.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.io.Serializable;
import java.util.List;

public class ArticleNewDataBean {

    public int code;
    public DataDTO data;
    public String message;


    public static class DataDTO {

        public int current;
        public boolean hitCount;
        public boolean optimizeCountSql;
        public List<?> orders;
        public int pages;
        public boolean searchCount;
        public int size;
        public int total;
        public List<RecordsDTO> records;


        public static class RecordsDTO implements Serializable, Parcelable {

            public String content;
            public String cover;
            public String createTime;
            public String id;
            public int fid;
            public int level;
            public NumInfoDTO numInfo;
            public int relateId;
            public String remark;
            public int status;
            public String title;
            public String userId;
            public String type;

            // content and numInfo are not parcelled
            protected RecordsDTO(Parcel in) {
                // Reads in exactly the order writeToParcel writes: id, fid, userId, title,
                // relateId, status, type, createTime, cover, level, remark. Parcel values are
                // positional, so a field added at different positions in the two methods makes
                // every later value land in the wrong field.
                id = in.readString();
                fid = in.readInt();
                userId = in.readString();
                title = in.readString();
                relateId = in.readInt();
                status = in.readInt();
                type = in.readString();
                createTime = in.readString();
                cover = in.readString();
                level = in.readInt();
                remark = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Any Throwable raised while writing goes to
                // MethodExceptionHandler.handleException instead of reaching the caller. Values
                // written before the failure stay in the parcel and the later ones are absent.
                try {
                    dest.writeString(id);
                    dest.writeInt(fid);
                    dest.writeString(userId);
                    dest.writeString(title);
                    dest.writeInt(relateId);
                    dest.writeInt(status);
                    dest.writeString(type);
                    dest.writeString(createTime);
                    dest.writeString(cover);
                    dest.writeInt(level);
                    dest.writeString(remark);
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            }

            @Override
            public int describeContents() {
                // 0 declares that the parcelled data holds no file descriptors.
                return 0;
            }

            /**
             * Android uses this to rebuild records from a Parcel via the protected constructor;
             * newArray only allocates an empty array of the given size.
             */
            public static final Creator<RecordsDTO> CREATOR = new Creator<RecordsDTO>() {
                @Override
                public RecordsDTO createFromParcel(Parcel in) {
                    return new RecordsDTO(in);
                }

                @Override
                public RecordsDTO[] newArray(int size) {
                    return new RecordsDTO[size];
                }
            };


            public static class NumInfoDTO {

                public int commentNum;
                public int supported;
                public int viewNum;


            }
        }
    }
}

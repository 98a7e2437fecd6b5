/*
 * Models a response made of a numeric code, a message and a list of device groups. Each DataBean
 * group holds a name, id, device count, mtime and uid, plus UI flags used when drawing the list.
 * Every setter assigns inside a try block and passes any Throwable to
 * MethodExceptionHandler.handleException, so a setter never throws to its caller. Groups act as
 * MultiItemEntity rows for the BaseRecyclerViewAdapterHelper adapter, and all of them have item
 * type 0.
 */
package com.ld.cloud.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupRsps {

    private int code;
    private String msg;
    /**
     * Stays null until setData is called. getData returns this stored list itself, so changes made
     * through it change this response.
     */
    private ArrayList<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        try {
            this.code = code;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        try {
            this.msg = msg;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        try {
            this.data = data;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static class DataBean implements MultiItemEntity, Serializable {
        /**
         * These public flags have no accessors and default to false. List code can set them on
         * each group to show separator lines and a check mark.
         */
        public boolean isShowTopLine = false;
        public boolean isShowBottomLine = false;
        public boolean check;

        private int deviceNum;
        private String groupName;
        private int id;
        private String mtime;
        private String uid;

        public int getDeviceNum() {
            return deviceNum;
        }

        public void setDeviceNum(int deviceNum) {
            try {
                this.deviceNum = deviceNum;
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            try {
                this.groupName = groupName;
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            try {
                this.id = id;
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        }

        public String getMtime() {
            return mtime;
        }

        public void setMtime(String mtime) {
            try {
                this.mtime = mtime;
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            try {
                this.uid = uid;
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        }

        /**
         * Returns 0 for every group, so a multi-type adapter treats all groups as a single view
         * type.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }
}

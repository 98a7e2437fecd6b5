/*
 * Models renewal options: a hint and its color, a package name, and Android versions that each
 * list their devices. The isSelect flags hold UI choices at the version level and at the device
 * level. Every level is Serializable, so the whole tree can go through Java serialization.
 */
package com.ld.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class RenewListBean implements Serializable {

    public String colour;//提示语颜色
    public String content;//提示语
    public String packageName;//活动包名（微周卡，月卡，季卡等）
    public List<AndroidVersionListDTO> androidVersionList;

    public static class AndroidVersionListDTO implements Serializable {
        public String androidName;
        public int deviceType;
        public List<DeviceListDTO> deviceList;
        public boolean isSelect = false;//版本单选

        public static class DeviceListDTO implements Serializable {
            public int deviceId;
            public String deviceName;
            public int remainTime;
            public int deviceType;
            public String deviceTypeName;
            public boolean isSelect = false;//设备单选多选
            public String note;//云手机备注
        }
    }
}

package com.ld.cloud.sdk.base.bean;

/** State of the cloud phone's soft keyboard (message 40): input type, IME action, shown or not. */
public class DeviceKeyBoardBean {
    private Integer inputType;
    private Integer imeOptions;
    private boolean isIMEIsActive;

    public Integer getInputType() { return inputType; }
    public void setInputType(Integer inputType) { this.inputType = inputType; }
    public Integer getImeOptions() { return imeOptions; }
    public void setImeOptions(Integer imeOptions) { this.imeOptions = imeOptions; }
    public boolean isIMEIsActive() { return isIMEIsActive; }
    public void setIMEIsActive(boolean active) { this.isIMEIsActive = active; }
}

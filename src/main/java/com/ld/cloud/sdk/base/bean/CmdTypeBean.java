package com.ld.cloud.sdk.base.bean;

/** The JSON of an adb-command callback: which command it answers. */
public class CmdTypeBean {
    private String cmd;
    private int type;

    public String getCmd() { return cmd; }
    public void setCmd(String cmd) { this.cmd = cmd; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}

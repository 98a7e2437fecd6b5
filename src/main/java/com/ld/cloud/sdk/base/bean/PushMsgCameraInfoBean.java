package com.ld.cloud.sdk.base.bean;

/** A cloud phone's request to start/stop the local camera or microphone stream (message 40). */
public class PushMsgCameraInfoBean {
    private String typestr;
    private int start;
    private int facing;
    private int width;
    private int height;
    private int sample_rate;
    private int channels;
    private int bits_per_sample;
    private int devtype;

    public String getTypestr() { return typestr; }
    public void setTypestr(String typestr) { this.typestr = typestr; }
    public int getStart() { return start; }
    public void setStart(int start) { this.start = start; }
    public int getFacing() { return facing; }
    public void setFacing(int facing) { this.facing = facing; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getSample_rate() { return sample_rate; }
    public void setSample_rate(int sample_rate) { this.sample_rate = sample_rate; }
    public int getChannels() { return channels; }
    public void setChannels(int channels) { this.channels = channels; }
    public int getBits_per_sample() { return bits_per_sample; }
    public void setBits_per_sample(int bits_per_sample) { this.bits_per_sample = bits_per_sample; }
    public int getDevtype() { return devtype; }
    public void setDevtype(int devtype) { this.devtype = devtype; }
}

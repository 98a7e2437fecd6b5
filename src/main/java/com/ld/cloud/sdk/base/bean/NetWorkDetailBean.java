package com.ld.cloud.sdk.base.bean;

/** Network statistics of a stream, as reported by the streaming SDK. */
public class NetWorkDetailBean {
    private int fps;
    private int rtt;
    private float loss;

    public int getFps() { return fps; }
    public void setFps(int fps) { this.fps = fps; }
    public int getRtt() { return rtt; }
    public void setRtt(int rtt) { this.rtt = rtt; }
    public float getLoss() { return loss; }
    public void setLoss(float loss) { this.loss = loss; }
}

package com.ld.cloud.sdk.base.bean;

/** Resource usage of a cloud phone, as reported by the streaming SDK. */
public class ResourceDetailBean {
    private float cpu;
    private float memory;

    public float getCpu() { return cpu; }
    public void setCpu(float cpu) { this.cpu = cpu; }
    public float getMemory() { return memory; }
    public void setMemory(float memory) { this.memory = memory; }
}

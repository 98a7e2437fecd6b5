package com.ld.cloud.sdk.base.bean;

/** Device model a cloud phone reports (message 40); saved to the server for that device. */
public class SaveDeviceModelBean {
    private String app_name;
    private String brand;
    private String cpu;
    private String model;

    public String getApp_name() { return app_name; }
    public void setApp_name(String app_name) { this.app_name = app_name; }
    public String getBrand() { return brand; }
    public void setBrand(String brand) { this.brand = brand; }
    public String getCpu() { return cpu; }
    public void setCpu(String cpu) { this.cpu = cpu; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
}

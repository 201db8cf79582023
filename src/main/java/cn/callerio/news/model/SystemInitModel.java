package cn.callerio.news.model;

/**
 * items of v6/system/init and v6/count/start: the device id the server gave this install.
 */
public class SystemInitModel {
    public String device_id;
}

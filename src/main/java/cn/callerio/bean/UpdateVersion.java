/*
 * Serializable holder for the outcome of a version check: a success flag, an error code and
 * message, the newest version, and three upgrade fields (a flag held as a String, an address and a
 * prompt), each reached only through its own getter and setter.
 */
package cn.callerio.bean;

import java.io.Serializable;

public class UpdateVersion implements Serializable {

    private String error_code;
    private String message;
    private String newest_version;
    /**
     * success is a primitive, so it reads false until set, while every String field stays null
     * until its setter runs.
     */
    private boolean success;
    private String upgrade;
    private String upgrade_address;
    private String upgrade_prompt;

  

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNewest_version(String newest_version) {
        this.newest_version = newest_version;
    }



    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUpgrade(String upgrade) {
        this.upgrade = upgrade;
    }

    public void setUpgrade_address(String upgrade_address) {
        this.upgrade_address = upgrade_address;
    }

    public void setUpgrade_prompt(String upgrade_prompt) {
        this.upgrade_prompt = upgrade_prompt;
    }

    public String getError_code() {
        return error_code;
    }

    public String getMessage() {
        return message;
    }

    public String getNewest_version() {
        return newest_version;
    }



    public boolean isSuccess() {
        return success;
    }

    public String getUpgrade() {
        return upgrade;
    }

    public String getUpgrade_address() {
        return upgrade_address;
    }

    public String getUpgrade_prompt() {
        return upgrade_prompt;
    }
}

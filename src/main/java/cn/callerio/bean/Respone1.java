/*
 * Carries a response's success flag and its list of URLs, each with a plain getter and setter.
 */
package cn.callerio.bean;

import java.util.List;

public class Respone1 {
  private boolean success;
  private List<String> urls;

  public boolean getSuccess() {
    return success;
  }

  public void setSuccess(boolean success) {
    this.success = success;
  }

  public List<String> getUrls() {
    return urls;
  }

  public void setUrls(List<String>urls){
    this.urls = urls;
  }
}

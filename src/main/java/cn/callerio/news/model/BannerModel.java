/*
 * Plain holder for one banner's image and url, kept intact by @Keep.
 */
package cn.callerio.news.model;

import androidx.annotation.Keep;

@Keep
public class BannerModel {
    public String image;
    public String url;
}

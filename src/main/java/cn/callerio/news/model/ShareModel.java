/*
 * Holds share text, link, display flags and a list of platforms.
 */
package cn.callerio.news.model;

import java.util.ArrayList;

public class ShareModel {
    public String des;
    public String url;
    public String title;
    public int show;
    public int show_red_point;

    public ArrayList<UserShareModel> share_ploatform;
}

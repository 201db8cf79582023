package cn.callerio.bean;

import java.util.ArrayList;

/**
 * Reply of v6/Activitys/getActivitysType: {success, items: [{id, title}]}, the activity types.
 */
public class ActivitysTypeBean {
    private boolean success;
    private ArrayList<Item> items;

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public static class Item {
        public int id;
        public String title;
    }
}

/*
 * String fields plus one int, ac_id; there is no behavior and there are no defaults.
 */
package cn.callerio.league.model;

/**
 * 组队 发布活动 模型
 */

public class TeamChoiceModel {

    public String name;
    public String time_desc;
    public String id;
    public int ac_id;
    public String username;
    public String uu_name;

}

/*
 * One entry of a TeamApply list: string ids and text, plus three int codes.
 */
package cn.callerio.league.model;

public class TeamApplyItem {

    public String id;
    public String uid;
    public String nickname;
    public String times;
    public int identity;
    public int status;
    public int is_join;
}

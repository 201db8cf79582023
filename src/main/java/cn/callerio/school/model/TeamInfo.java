package cn.callerio.school.model;

/**
 * Header data of a team page (v6/Sxx/getTeamInfo.json). is_join is 1 when the signed-in user is a
 * member of the team.
 */
public class TeamInfo {

    private String id;
    private String name;
    private String logo;
    private String school_name;
    private String member_num;
    private int is_join;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getMember_num() {
        return member_num;
    }

    public int getIs_join() {
        return is_join;
    }

    public boolean isNotInTeam() {
        return is_join != 1;
    }
}

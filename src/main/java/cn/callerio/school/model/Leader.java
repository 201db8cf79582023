package cn.callerio.school.model;

/** The captain of a school team (SchoolTeam.leader). */
public class Leader {
    private String uid;
    private String username;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }
}

package cn.callerio.school.model;

/** A supervising teacher of a school team (SchoolTeam.teacher). */
public class Teacher {
    private String uid;
    private String username;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }
}

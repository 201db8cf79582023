/*
 * Team record whose leader and teacher getters return ready-made display strings rather than the
 * stored objects. The leader line appears only when a username exists. The teacher line lists the
 * names or shows a fallback.
 */
package cn.callerio.school.model;

import android.text.TextUtils;

import java.util.List;

public class SchoolTeam {
    private Leader leader;
    private List<Teacher> teacher;
    private String team_id;
    private String team_name;

    /**
     * Returns an empty string, not null, when there is no leader or the leader's username is
     * empty.
     */
    public String getLeader() {
        StringBuffer sb = new StringBuffer();
        if (leader != null) {
            if (!TextUtils.isEmpty(leader.getUsername())) {
                sb.append("队长：");
                sb.append(leader.getUsername());
            }
        }
        return sb.toString();
    }

    public String getTeacher() {
        StringBuffer sb = new StringBuffer();
        sb.append("指导老师：");
        // A null or empty list gives the label followed by the fallback text.
        if (teacher != null && teacher.size() > 0) {
            for (Teacher t : teacher) {
                // Each name gets a trailing space, so teachers A and B produce the label followed
                // by "A B ".
                sb.append(t.getUsername() + " ");
            }
        } else {
            sb.append("无");
        }
        return sb.toString();
    }

    public String getTeam_id() {
        return team_id;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setLeader(Leader leader) {
        this.leader = leader;
    }

    public void setTeacher(List<Teacher> teacher) {
        this.teacher = teacher;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }
}

package cn.callerio.school.model;

/**
 * A team member / user profile of the campus league (v6/orderqueue/teamUserList, user details).
 * Counts arrive as strings and are shown as they are.
 */
public class SxxUser {

    private String uid;
    private String nickname;
    private String avatar;
    private String school;
    private String rank;
    private String readTimes;
    private String goldBeanAmount;
    private String articleAmount;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSchool() {
        return school;
    }

    public String getRank() {
        return rank;
    }

    public String getReadTimes() {
        return readTimes;
    }

    public String getGoldBeanAmount() {
        return goldBeanAmount;
    }

    public String getArticleAmount() {
        return articleAmount;
    }
}

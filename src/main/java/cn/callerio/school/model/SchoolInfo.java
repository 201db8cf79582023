/*
 * Plain data holder for one school's figures. It has a getter and setter for each field and no
 * logic or validation.
 */
package cn.callerio.school.model;

public class SchoolInfo {

    /**
     * Counts are kept as strings, so callers must parse them before doing any arithmetic or
     * sorting. Unset fields read as null.
     */
    private String ar_num;
    private String day_sign;
    private String cmt_num;
    private String day_score;
    private String read_num;
    private String school_id;
    private String school_name;
    /**
     * orderNum is the only primitive field, so when unset it reads as 0 rather than null, unlike
     * every other field.
     */
    private int orderNum;
    private String share_num;
    private String status;
    private String support_num;
    private String team_num;
    private String u_num;
    /**
     * id is separate from school_id, and nothing here keeps the two in step.
     */
    private String id;

    public String getAr_num() {
        return ar_num;
    }

    public String getDay_sign() {
        return day_sign;
    }

    public String getCmt_num() {
        return cmt_num;
    }

    public String getDay_score() {
        return day_score;
    }

    public String getRead_num() {
        return read_num;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    /**
     * Returns the int directly, so a missing value cannot be told apart from a real 0.
     */
    public int getOrderNum() {
        return orderNum;
    }

    public String getShare_num() {
        return share_num;
    }

    public String getStatus() {
        return status;
    }

    public String getSupport_num() {
        return support_num;
    }

    public String getTeam_num() {
        return team_num;
    }

    public String getU_num() {
        return u_num;
    }

    public void setAr_num(String ar_num) {
        this.ar_num = ar_num;
    }

    public void setDay_sign(String day_sign) {
        this.day_sign = day_sign;
    }

    public void setCmt_num(String cmt_num) {
        this.cmt_num = cmt_num;
    }

    public void setDay_score(String day_score) {
        this.day_score = day_score;
    }

    public void setRead_num(String read_num) {
        this.read_num = read_num;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSupport_num(String support_num) {
        this.support_num = support_num;
    }

    public void setTeam_num(String team_num) {
        this.team_num = team_num;
    }

    public void setU_num(String u_num) {
        this.u_num = u_num;
    }

    public String getId() {
        return id;
    }

    /**
     * Replaces id with no check, so null or an empty string is accepted as is.
     */
    public void setId(String id) {
        this.id = id;
    }
}

/*
 * Plain public-field holder: int status and identity codes, string id and name pairs for area,
 * city and province, plus personal and contact strings.
 */
package cn.callerio.league.model;

public class ApplyInfoModel {

    public int status;
    public int identity;
    public String area_id;
    public String area;
    public String city_id;
    public String city;
    public String province_id;
    public String province;
    public String id;
    public String name;
    public String idcard;
    public String sex;
    public String mobile;
    public String username;
    public String business;
    public String department;
    public String email;


}

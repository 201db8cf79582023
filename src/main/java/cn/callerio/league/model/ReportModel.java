/*
 * Public-field report record whose address_list nests further ReportModel objects, and which also
 * holds address and region fields; getStatus turns the int report code into a display label.
 */
package cn.callerio.league.model;

import java.util.List;

public class ReportModel {

    public String id;
    public String name;
    public String start_time;
    public String classify_name;
    public String classify_id;
    public int report;
    public String end_time;
    public List<ReportModel> address_list;

    public String address;
    public String province;
    public String city;
    public String area;
    public int province_id;
    public int city_id;
    public int area_id;
    public String report_intro;

    /**
     * Maps 1, 2 and 3 to their own labels; 0 and any other value, e.g. 5, fall through to the
     * unreported label.
     */
    public String getStatus() {
        switch (report) {
            case 1:
                return "申请中";
            case 2:
                return "审核通过";
            case 3:
                return "审核不通过";
            case 0:
            default:
                return "未报备";
        }
    }
}

/*
 * Holds one int field, team_report0_num, which defaults to zero.
 */
package cn.callerio.league.model;

public class TeamsReportModle {

    public int team_report0_num;
}

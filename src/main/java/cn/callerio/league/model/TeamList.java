/*
 * Holds three TeamModel lists, myTeam, applyTeam and joinTeam, all starting null.
 */
package cn.callerio.league.model;

import java.util.List;

public class TeamList {
    public List<TeamModel> myTeam;
    public List<TeamModel> applyTeam;
    public List<TeamModel> joinTeam;
}

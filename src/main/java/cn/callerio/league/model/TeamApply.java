/*
 * Groups TeamApplyItem lists for members and teachers; both start null.
 */
package cn.callerio.league.model;

import java.util.List;

public class TeamApply {

    public List<TeamApplyItem> member;
    public List<TeamApplyItem> teacher;

}

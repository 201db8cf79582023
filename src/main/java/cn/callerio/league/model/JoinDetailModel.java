/*
 * Pairs an ApplyModel authority with a TeamApplyItem detail; both fields start null.
 */
package cn.callerio.league.model;

public class JoinDetailModel {

    public ApplyModel authority;
    public TeamApplyItem detail;

}

/*
 * Holds a single int field, flag, which starts at zero.
 */
package cn.callerio.league.model;

public class CollectModel {

    public int flag;
}

/*
 * Holds a single int field, is_join, which defaults to zero.
 */
package cn.callerio.league.model;

public class CheckAcJoin {

    public int is_join;
}

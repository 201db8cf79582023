/*
 * Holds a single string field, signature, which starts null, with no logic.
 */
package cn.callerio.league.model;

public class SigntureModel {

    public String signature;
}

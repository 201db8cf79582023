/*
 * Holds a team's score and its hazard review text, both read-only and empty by default.
 */
package cn.callerio.league.model

class  TeamScore (){

    //团队积分
    val team_score:String="";
    //隐患点评
    val team_appraise:String="";

}

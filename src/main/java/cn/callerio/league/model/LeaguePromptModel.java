/*
 * Data for a prompt dialog: a message, an optional subtitle, confirm and cancel labels each with
 * its own Runnable, and an icon drawable. The constructors fill different subsets of these fields,
 * and any field a constructor skips stays null.
 */
package cn.callerio.league.model;

import cn.callerio.school.R;

/**
 * 提示弹框 数据
 */

public class LeaguePromptModel {
    public String msg;//显示信息
    public String sure;//确认按钮名字
    public String cancel;//取消按钮名字
    public int res= R.drawable.xq_tishi_icon;//图标
    public String subtitle;//副标题
    public Runnable sureAction;//点击确认 按钮动作
    public Runnable cancelAction;//点击取消 按钮动作

    /**
     * Message only; every other field except res stays null.
     */
    public LeaguePromptModel(String msg) {
        this.msg = msg;
    }

    public LeaguePromptModel(String msg, String sure) {
        this.msg = msg;
        this.sure = sure;
    }

    /**
     * Gives a cancel action while sureAction stays null.
     */
    public LeaguePromptModel(String msg, String sure, String cancel, Runnable cancelAction) {
        this.msg = msg;
        this.sure = sure;
        this.cancel = cancel;
        this.cancelAction = cancelAction;
    }

    public LeaguePromptModel(String msg, String sure, Runnable sureAction) {
        this.msg = msg;
        this.sure = sure;
        this.sureAction = sureAction;
    }

    /**
     * Sets no button labels, so sure and cancel stay null.
     */
    public LeaguePromptModel(String msg, Runnable sureAction) {
        this.msg = msg;
        this.sureAction = sureAction;
    }

    public LeaguePromptModel(String msg, String sure, String cancel, Runnable sureAction, Runnable cancelAction){
        this.msg = msg;
        this.sure = sure;
        this.cancel = cancel;
        this.sureAction=sureAction;
        this.cancelAction = cancelAction;
    }

    /**
     * Only constructor that sets subtitle or replaces the default icon held in res.
     */
    public LeaguePromptModel(int res,String subtitle,String msg, String sure,String cancel, Runnable sureAction, Runnable cancelAction){
        this.msg = msg;
        this.subtitle = subtitle;
        this.res=res;
        this.sure = sure;
        this.cancel = cancel;
        this.sureAction=sureAction;
        this.cancelAction = cancelAction;
    }
}

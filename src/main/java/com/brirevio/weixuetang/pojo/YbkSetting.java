/*
 * Holds six notification and login preferences as primitive int fields, each with a getter and
 * setter. There is no explicit constructor, so a new instance starts with every setting at 0 until
 * it is set. Unlike the question and school beans, it does not implement Serializable.
 */
package com.brirevio.weixuetang.pojo;

public class YbkSetting {

    private int setting_answer_push;//回答消息推送

    private int setting_news_push;//平台信息推送

    private int setting_que_by_push;//抢邀推送

    private int setting_now_soft_push;//当前软件版本推送

    private int setting_account_remenber;//账号是否记住

    private int setting_info_pormpt;//信息是否提示

    /**
     * Accessor names repeat the underscored field names; for example, setting_answer_push pairs
     * with getSetting_answer_push and setSetting_answer_push. Renaming a field therefore means
     * renaming all three so they keep matching.
     */
    public int getSetting_answer_push() {
        return setting_answer_push;
    }

    public void setSetting_answer_push(int setting_answer_push) {
        this.setting_answer_push = setting_answer_push;
    }

    public int getSetting_news_push() {
        return setting_news_push;
    }

    public void setSetting_news_push(int setting_news_push) {
        this.setting_news_push = setting_news_push;
    }

    public int getSetting_que_by_push() {
        return setting_que_by_push;
    }

    public void setSetting_que_by_push(int setting_que_by_push) {
        this.setting_que_by_push = setting_que_by_push;
    }

    public int getSetting_now_soft_push() {
        return setting_now_soft_push;
    }

    public void setSetting_now_soft_push(int setting_now_soft_push) {
        this.setting_now_soft_push = setting_now_soft_push;
    }

    public int getSetting_account_remenber() {
        return setting_account_remenber;
    }

    public void setSetting_account_remenber(int setting_account_remenber) {
        this.setting_account_remenber = setting_account_remenber;
    }

    public int getSetting_info_pormpt() {
        return setting_info_pormpt;
    }

    public void setSetting_info_pormpt(int setting_info_pormpt) {
        this.setting_info_pormpt = setting_info_pormpt;
    }
}

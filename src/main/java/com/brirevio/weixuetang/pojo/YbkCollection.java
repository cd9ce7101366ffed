/*
 * Holds one collection record: an id, two account id strings and a count. Each field has a getter
 * and setter with no checks, and the count reads 0 until set.
 */
package com.brirevio.weixuetang.pojo;

/**
 * 收藏问题实体类
 *
 */
public class YbkCollection {
    private int coll_id;
    private String acc_id;
    private String coll_acc_id;
    /**
     * Nothing ties this count to other records; the caller sets it and the object never changes
     * it.
     */
    private int coll_count;

    public int getColl_id() {
        return coll_id;
    }

    public void setColl_id(int Coll_id) {
        this.coll_id = Coll_id;
    }

    public String getAcc_id() {
        return acc_id;
    }

    public void setAcc_id(String Acc_id) {
        this.acc_id = Acc_id;
    }

    public String getColl_acc_id() {
        return coll_acc_id;
    }

    public void setColl_acc_id(String Coll_acc_id) {
        this.coll_acc_id = Coll_acc_id;
    }

    public int getColl_count() {
        return coll_count;
    }

    public void setColl_count(int Coll_count) {
        this.coll_count = Coll_count;
    }
}

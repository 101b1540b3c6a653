/*
 * Holds four integer values as a mutable record. The constructor sets all four at once, and each
 * value then has its own getter and setter that read or overwrite it directly, with no check on
 * sign, range or zero.
 */
package com.app.audiobook.startup.entry.audioBookDetail;

public class BeabCommitComments {
    private int res;
    private int prodId;
    private int userId;
    private int cmmtId;

    public BeabCommitComments(int res, int prodId, int userId, int cmmtId) {
        this.res = res;
        this.prodId = prodId;
        this.userId = userId;
        this.cmmtId = cmmtId;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public int getProdId() {
        return prodId;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCmmtId() {
        return cmmtId;
    }

    public void setCmmtId(int cmmtId) {
        this.cmmtId = cmmtId;
    }
}

/*
 * Holds one comment entry as mutable state. The constructor sets all seven fields, and each getter
 * and setter reads or replaces a single value without checks.
 */
package com.app.audiobook.startup.entry.audioBookDetail;

public class BeanAudioBookDetailCommentsList {
    private int cmmtId;
    private int userId;
    private int prodId;
    /**
     * emotId is a String although the other ids are ints, so no numeric check is applied to it
     * here.
     */
    private String emotId;
    private String cmmt;
    /**
     * The date stays a String, so any sorting or comparison by it depends on the text format
     * callers supply.
     */
    private String cmmtDate;
    private String loginId;


    public BeanAudioBookDetailCommentsList(int cmmtId, int userId, int prodId, String emotId, String cmmt, String cmmtDate, String loginId) {
        this.cmmtId = cmmtId;
        this.userId = userId;
        this.prodId = prodId;
        this.emotId = emotId;
        this.cmmt = cmmt;
        this.cmmtDate = cmmtDate;
        this.loginId = loginId;
    }

    public int getCmmtId() {
        return cmmtId;
    }

    public void setCmmtId(int cmmtId) {
        this.cmmtId = cmmtId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getProdId() {
        return prodId;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public String getEmotId() {
        return emotId;
    }

    public void setEmotId(String emotId) {
        this.emotId = emotId;
    }

    public String getCmmt() {
        return cmmt;
    }

    public void setCmmt(String cmmt) {
        this.cmmt = cmmt;
    }

    public String getCmmtDate() {
        return cmmtDate;
    }

    public void setCmmtDate(String cmmtDate) {
        this.cmmtDate = cmmtDate;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }
}

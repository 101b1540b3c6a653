/*
 * A data holder for an ad-player response: a result code, a message and a nested ResultBean with
 * the display details. It has only getters and setters and does no checking, so values stay
 * exactly as set, and unset fields are null or 0.
 */
package com.app.audiobook.startup.entry;

public class BeanAdPlayerInfomation {

    private String resCd;
    private String resMg;
    /**
     * This is null until setResult is called, so callers must check it before reading the nested
     * fields.
     */
    private BeanAdPlayerInfomation.ResultBean result;

    public String getResCd() {
        return resCd;
    }

    public void setResCd(String resCd) {
        this.resCd = resCd;
    }

    public String getResMg() {
        return resMg;
    }

    public void setResMg(String resMg) {
        this.resMg = resMg;
    }

    public BeanAdPlayerInfomation.ResultBean getResult() {
        return result;
    }

    public void setResult(BeanAdPlayerInfomation.ResultBean result) {
        this.result = result;
    }

    /**
     * Display details. dpTxt is an Object, so it can hold any value type. dpSec is an int and
     * defaults to 0 when not set.
     */
    public static class ResultBean {

        private Object dpTxt;
        private int dpSec;
        private String dpImgUrl;
        private String dpStrUrl;
        private String status;

        public Object getDpTxt() {
            return dpTxt;
        }

        public void setDpTxt(Object dpTxt) {
            this.dpTxt = dpTxt;
        }

        public int getDpSec() {
            return dpSec;
        }

        public void setDpSec(int dpSec) {
            this.dpSec = dpSec;
        }

        public String getDpImgUrl() {
            return dpImgUrl;
        }

        public void setDpImgUrl(String dpImgUrl) {
            this.dpImgUrl = dpImgUrl;
        }

        public String getDpStrUrl() {
            return dpStrUrl;
        }

        public void setDpStrUrl(String dpStrUrl) {
            this.dpStrUrl = dpStrUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}

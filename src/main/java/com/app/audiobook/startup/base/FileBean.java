/*
 * Holds one file entry: its own id, its parent's id, a URL and a name, plus optional bpId, paId,
 * svcType and displayWish values. Every field is public and also has a getter and setter that read
 * or assign it directly, with no checks or copies.
 */
package com.app.audiobook.startup.base;

public class FileBean {
    public int fileId;
    //부모의 fileId
    public int filePId;
    public String url;
    public String fileName;

    public String bpId;
    public String paId;
    public int svcType;
    public boolean displayWish;

    /**
     * The short constructor stores fileUtcPId as filePId and sets bpId to an empty string, so
     * getBpId never returns null here, while paId stays null, svcType 0 and displayWish false.
     */
    public FileBean(int fileId, int fileUtcPId, String url, String name) {
        this.fileId = fileId;
        this.filePId = fileUtcPId;
        this.url = url;
        this.fileName = name;
        this.bpId = "";
    }

    public FileBean(int fileId, int filePId, String url, String fileName, String bpId, String paId, int svcType, boolean displayWish) {
        this.fileId = fileId;
        this.filePId = filePId;
        this.url = url;
        this.fileName = fileName;
        this.bpId = bpId;
        this.paId = paId;
        this.svcType = svcType;
        this.displayWish = displayWish;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public int getFilePId() {
        return filePId;
    }

    public void setFilePId(int filePId) {
        this.filePId = filePId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }


    public String getBpId() {
        return bpId;
    }

    public void setBpId(String bpId) {
        this.bpId = bpId;
    }

    /**
     * getpaId and getPaId both return paId, and setpaId and setPaId both assign it, so either
     * spelling reaches the same field.
     */
    public String getpaId() {
        return paId;
    }

    public void setpaId(String paId) {
        this.paId = paId;
    }

    public int getSvcType() {
        return svcType;
    }

    public void setSvcType(int svcType) {
        this.svcType = svcType;
    }

    public String getPaId() {
        return paId;
    }

    public void setPaId(String paId) {
        this.paId = paId;
    }

    public boolean isDisplayWish() {
        return displayWish;
    }

    public void setDisplayWish(boolean displayWish) {
        this.displayWish = displayWish;
    }

    @Override
    public String toString() {
        // Leaves out fileId and the optional values, so two entries that differ only in those
        // print the same.
        return "filePId = " + filePId + " Name = " + fileName + " url = " + url;
    }
}

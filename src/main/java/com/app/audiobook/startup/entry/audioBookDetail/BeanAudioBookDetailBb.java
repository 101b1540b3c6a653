/*
 * Carries one audiobook detail record as plain mutable state. The 31-argument constructor fills
 * every field in declaration order, and each field then has a getter and setter that pass values
 * through unchanged. Every field is an int or a String, so default Java serialization writes the
 * whole object without extra code. No value is parsed, trimmed or validated, so null Strings and
 * any int are stored as given.
 */
package com.app.audiobook.startup.entry.audioBookDetail;

import java.io.Serializable;

public class BeanAudioBookDetailBb implements Serializable {
    /**
     * Identifiers, metadata and audit values below are kept exactly as supplied, and the class
     * never derives one field from another.
     */
    private int bbId;
    private int bkId;

    private String title;
    private String subTitle;
    private String series;
    /**
     * The numeric genre and the genreNm text further down are stored separately, so changing one
     * through its setter leaves the other as it was, and callers must keep the pair consistent.
     */
    private int genre;
    private String isbn13;
    private String cdIsbnSet;
    private String ecn;
    private int allowAge;
    private int type;
    private String publisher;
    private String settlementCompany;
    private String author;
    private String scripter;
    private String pd;
    private String actor;
    /**
     * rts and rt are a text and int pair with no link between them in this class, so either can be
     * updated without the other.
     */
    private String rts;
    private int rt;
    
    /**
     * The long-text fields below are plain Strings with no length limit or null check.
     */
    private String authorIntro;
    private String synopsis;
    private String shortStory;
    private String story;
    private String review;
    private String character;
    
    /**
     * Audit dates are held as Strings, not date types, so their format is whatever the caller
     * passes, and no parsing or comparison happens here.
     */
    private String addDate;
    private String addManager;
    private String updDate;
    private String updManager;

    /**
     * time is a separate String, and nothing here computes it from rt or rts.
     */
    private String time;

    private String genreNm;


    /**
     * Arguments are positional, and many neighbours share a type; for example, title, subTitle and
     * series are three Strings in a row. Swapping two of them still compiles and silently stores
     * values in the wrong fields, so any change to this list must be matched at every call site.
     * There is no no-argument constructor, so instances are created only through this one.
     */
    public BeanAudioBookDetailBb(int bbId, int bkId, String title, String subTitle, String series, int genre, String isbn13, String cdIsbnSet, String ecn, int allowAge, int type, String publisher, String settlementCompany, String author, String scripter, String pd, String actor, String rts, int rt, String authorIntro, String synopsis, String shortStory, String story, String review, String character, String addDate, String addManager, String updDate, String updManager, String time, String genreNm) {
        this.bbId = bbId;
        this.bkId = bkId;
        this.title = title;
        this.subTitle = subTitle;
        this.series = series;
        this.genre = genre;
        this.isbn13 = isbn13;
        this.cdIsbnSet = cdIsbnSet;
        this.ecn = ecn;
        this.allowAge = allowAge;
        this.type = type;
        this.publisher = publisher;
        this.settlementCompany = settlementCompany;
        this.author = author;
        this.scripter = scripter;
        this.pd = pd;
        this.actor = actor;
        this.rts = rts;
        this.rt = rt;
        this.authorIntro = authorIntro;
        this.synopsis = synopsis;
        this.shortStory = shortStory;
        this.story = story;
        this.review = review;
        this.character = character;
        this.addDate = addDate;
        this.addManager = addManager;
        this.updDate = updDate;
        this.updManager = updManager;
        this.time = time;
        this.genreNm = genreNm;
    }

    public int getBbId() {
        return bbId;
    }

    public void setBbId(int bbId) {
        this.bbId = bbId;
    }

    public int getBkId() {
        return bkId;
    }

    public void setBkId(int bkId) {
        this.bkId = bkId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    /**
     * Returns the raw int code; the text form comes separately from getGenreNm.
     */
    public int getGenre() {
        return genre;
    }

    public void setGenre(int genre) {
        this.genre = genre;
    }

    public String getIsbn13() {
        return isbn13;
    }

    public void setIsbn13(String isbn13) {
        this.isbn13 = isbn13;
    }

    public String getCdIsbnSet() {
        return cdIsbnSet;
    }

    public void setCdIsbnSet(String cdIsbnSet) {
        this.cdIsbnSet = cdIsbnSet;
    }

    public String getEcn() {
        return ecn;
    }

    public void setEcn(String ecn) {
        this.ecn = ecn;
    }

    /**
     * allowAge is a plain int with no range check, so negative or zero values are kept as given.
     */
    public int getAllowAge() {
        return allowAge;
    }

    public void setAllowAge(int allowAge) {
        this.allowAge = allowAge;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getSettlementCompany() {
        return settlementCompany;
    }

    public void setSettlementCompany(String settlementCompany) {
        this.settlementCompany = settlementCompany;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getScripter() {
        return scripter;
    }

    public void setScripter(String scripter) {
        this.scripter = scripter;
    }

    public String getPd() {
        return pd;
    }

    public void setPd(String pd) {
        this.pd = pd;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getRts() {
        return rts;
    }

    public void setRts(String rts) {
        this.rts = rts;
    }

    /**
     * Returns rt as stored; getRts gives the separate text form, which this class does not keep in
     * step.
     */
    public int getRt() {
        return rt;
    }

    public void setRt(int rt) {
        this.rt = rt;
    }

    public String getAuthorIntro() {
        return authorIntro;
    }

    public void setAuthorIntro(String authorIntro) {
        this.authorIntro = authorIntro;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getShortStory() {
        return shortStory;
    }

    public void setShortStory(String shortStory) {
        this.shortStory = shortStory;
    }

    public String getStory() {
        return story;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getAddManager() {
        return addManager;
    }

    public void setAddManager(String addManager) {
        this.addManager = addManager;
    }

    public String getUpdDate() {
        return updDate;
    }

    public void setUpdDate(String updDate) {
        this.updDate = updDate;
    }

    public String getUpdManager() {
        return updManager;
    }

    public void setUpdManager(String updManager) {
        this.updManager = updManager;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * genreNm changes only through the constructor or setGenreNm; setGenre does not touch it.
     */
    public String getGenreNm() {
        return genreNm;
    }

    public void setGenreNm(String genreNm) {
        this.genreNm = genreNm;
    }
}

/*
 * Carries one clip's data for the player: the download URL, local path, title, subtitle, artist,
 * cover image path, preListen and duration values, the id, prodId, clipId and bookId numbers, and
 * a wish flag. It is a plain mutable holder with no logic, not a Realm model. Each field is set by
 * the thirteen-argument constructor or by its setter and is read back unchanged.
 */
package com.app.audiobook.startup.entry.player;

public class BeanMusic
{
    /**
     * Kept apart from prodId, clipId and bookId; nothing in this class ties these four numbers
     * together.
     */
    private int id;

    /**
     * 클립 다운로드 url
     */
    private String url;

    /**
     * 클립 제목
     */
    private String title;

    /**
     * 클립 부제목
     */
    private String subTitle;

    /**
     * 음원 아티스트
     */
    private String artist;

    /**
     * 커버 이미지 경로
     */
    private String albumPath;

    /**
     * 로컬 경로
     */
    private String localPath;

    /**
     * 미리듣기 여부
     */
    private int preListen;

    /**
     * 클립 데이터 길이
     */
    private int duration;

    /**
     * Has the same name and int type as DBProductInfo.prodId, but this class makes no link between
     * the two.
     */
    private int prodId;

    private int clipId;

    private int bookId;

    /**
     * 위시 여부
     */
    private boolean wish;

    /**
     * Leaves every String null, every int 0 and wish false until the setters run.
     */
    public BeanMusic() {}

    /**
     * Five int parameters run in a row (preListen, duration, prodId, clipId, bookId), so a swapped
     * argument still compiles; match the order exactly when calling.
     */
    public BeanMusic(
            int id,
            String url,
            String title,
            String subTitle,
            String artist,
            String albumPath,
            String localPath,
            int preListen,
            int duration,
            int prodId,
            int clipId,
            int bookId,
            boolean wish)
    {
        this.id = id;
        this.url = url;
        this.title = title;
        this.subTitle = subTitle;
        this.artist = artist;
        this.albumPath = albumPath;
        this.localPath = localPath;
        this.preListen = preListen;
        this.duration = duration;
        this.prodId = prodId;
        this.clipId = clipId;
        this.bookId = bookId;
        this.wish = wish;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getSubTitle()
    {
        return subTitle;
    }

    public void setSubTitle(String subTitle)
    {
        this.subTitle = subTitle;
    }

    public String getArtist()
    {
        return artist;
    }

    public void setArtist(String artist)
    {
        this.artist = artist;
    }

    public String getAlbumPath()
    {
        return albumPath;
    }

    public void setAlbumPath(String albumPath)
    {
        this.albumPath = albumPath;
    }

    public String getLocalPath()
    {
        return localPath;
    }

    public void setLocalPath(String localPath)
    {
        this.localPath = localPath;
    }

    public int getPreListen()
    {
        return preListen;
    }

    public void setPreListen(int preListen)
    {
        this.preListen = preListen;
    }

    /**
     * Returns the stored int as given; this class does no unit conversion on the duration.
     */
    public int getDuration()
    {
        return duration;
    }

    public void setDuration(int duration)
    {
        this.duration = duration;
    }

    public int getProdId()
    {
        return prodId;
    }

    public void setProdId(int prodId)
    {
        this.prodId = prodId;
    }

    public int getClipId()
    {
        return clipId;
    }

    public void setClipId(int clipId)
    {
        this.clipId = clipId;
    }

    public int getBookId()
    {
        return bookId;
    }

    public void setBookId(int bookId)
    {
        this.bookId = bookId;
    }

    /**
     * wish is a boolean here while preListen is kept as an int, so callers read the two flags
     * differently.
     */
    public boolean isWish() {
        return wish;
    }

    public void setWish(boolean wish) {
        this.wish = wish;
    }
}

/*
 * Carries one news item as strings: id, title, short and full descriptions, author, image
 * reference and published date. No constructor is declared, so an instance starts with every field
 * null. It is filled through setters or, for the public fields, by direct assignment.
 */
package veltenix.com.sagarmathainsurance.model;

public class NewsDTO {

    private String newsId;
    /**
     * The field and its accessors are spelled newsTtile, so getNewsTtile and setNewsTtile are the
     * way to reach the title.
     */
    private String newsTtile;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsShortDescription() {
        return newsShortDescription;
    }

    public void setNewsShortDescription(String newsShortDescription) {
        this.newsShortDescription = newsShortDescription;
    }

    private String newsShortDescription;

    public String getNewsAuthor() {
        return newsAuthor;
    }

    public void setNewsAuthor(String newsAuthor) {
        this.newsAuthor = newsAuthor;
    }

    /**
     * newsAuthor, newsImage and newsPublishedDate are public, so writes to them need not go
     * through their setters.
     */
    public String newsAuthor;

    public String getNewsFullDescription() {
        return newsFullDescription;
    }

    public void setNewsFullDescription(String newsFullDescription) {
        this.newsFullDescription = newsFullDescription;
    }

    private String newsFullDescription;

    public String getNewsImage() {
        return newsImage;
    }

    public void setNewsImage(String newsImage) {
        this.newsImage = newsImage;
    }

    public String newsImage;

    public String getNewsPublishedDate() {
        return newsPublishedDate;
    }

    public void setNewsPublishedDate(String newsPublishedDate) {
        this.newsPublishedDate = newsPublishedDate;
    }

    /**
     * The published date is a plain string, and no format or ordering is enforced here.
     */
    public String newsPublishedDate;

    public String getNewsTtile() {
        return newsTtile;
    }

    public void setNewsTtile(String newsTtile) {
        this.newsTtile = newsTtile;
    }
}

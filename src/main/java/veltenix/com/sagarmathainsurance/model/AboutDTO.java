/*
 * Plain holder in which each getter and setter passes its value through unchanged with no checks.
 * pageId is 0 and the three strings are null until their setters run, and nothing here parses the
 * HTML or verifies the image address.
 */
package veltenix.com.sagarmathainsurance.model;

/**
 * One about page: its id, title, HTML text and image URL.
 */
public class AboutDTO {
    private int pageId;
    private String aboutTitle;
    private String aboutDescription;
    private String aboutImage;

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public String getAboutTitle() {
        return aboutTitle;
    }

    public void setAboutTitle(String aboutTitle) {
        this.aboutTitle = aboutTitle;
    }

    public String getAboutDescription() {
        return aboutDescription;
    }

    public void setAboutDescription(String aboutDescription) {
        this.aboutDescription = aboutDescription;
    }

    public String getAboutImage() {
        return aboutImage;
    }

    public void setAboutImage(String aboutImage) {
        this.aboutImage = aboutImage;
    }
}

/*
 * Holder whose getters and setters pass values through unchanged with no checks. pageId is 0 and
 * the three strings are null until set, and nothing here parses the HTML or checks the image
 * address.
 */
package veltenix.com.sagarmathainsurance.model;

/**
 * One contact page: its id, title, HTML text and image URL.
 */
public class ContactDTO {
    private int pageId;
    private String contactTitle;
    private String contactDescription;
    private String contactImage;

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public String getContactTitle() {
        return contactTitle;
    }

    public void setContactTitle(String contactTitle) {
        this.contactTitle = contactTitle;
    }

    public String getContactDescription() {
        return contactDescription;
    }

    public void setContactDescription(String contactDescription) {
        this.contactDescription = contactDescription;
    }

    public String getContactImage() {
        return contactImage;
    }

    public void setContactImage(String contactImage) {
        this.contactImage = contactImage;
    }
}

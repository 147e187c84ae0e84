/*
 * Holds one slider page, built either empty and then filled by setters from server data, or
 * through the two-argument constructor for a bundled page. It implements Serializable, and all its
 * fields are Strings or an int, which Java can serialize as they are.
 */
package veltenix.com.sagarmathainsurance.model;

import java.io.Serializable;

/**
 * One slider page: from the server (title, image, text, date) or bundled (a label and an icon).
 */
public class SliderItemDTO implements Serializable {
    private String name;
    private String title;
    private String imageUrl;
    private String description;
    private String postedDate;
    /**
     * A bundled page gets its icon resource from the constructor, while a page built empty leaves
     * icon at 0, since no setter exists for it.
     */
    private int icon;

    public SliderItemDTO() {
    }

    public SliderItemDTO(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPostedDate() {
        return postedDate;
    }

    public void setPostedDate(String postedDate) {
        this.postedDate = postedDate;
    }

    public int getIcon() {
        return icon;
    }
}

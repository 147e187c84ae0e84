/*
 * Holds one downloadable file's details as a plain bean filled through its setters; the id is the
 * only number, and every other value stays text, the size included.
 */
package veltenix.com.sagarmathainsurance.model;

/**
 * A downloadable file; fileFullName holds the file's whole URL, imageUrl its icon's URL.
 */
public class DownloadDTO {
    private int fileId;
    private String fileTitle;
    /**
     * This is the value a reader uses to fetch the file itself; it is stored as given, with no
     * check that it forms a valid URL.
     */
    private String fileFullName;
    private String imageUrl;
    private String fileSize;

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public String getFileFullName() {
        return fileFullName;
    }

    public void setFileFullName(String fileFullName) {
        this.fileFullName = fileFullName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}

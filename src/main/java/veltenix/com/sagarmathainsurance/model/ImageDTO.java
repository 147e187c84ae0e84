package veltenix.com.sagarmathainsurance.model;

/**
 * A picked or captured image, kept as the path of its file on the device. An empty path stands
 * for the "add image" cell of the image grids.
 */
public class ImageDTO {
    private String imageFilePath;

    public ImageDTO() {
    }

    public ImageDTO(String imageFilePath) {
        this.imageFilePath = imageFilePath;
    }

    public String getImageFilePath() {
        return imageFilePath;
    }

    public void setImageFilePath(String imageFilePath) {
        this.imageFilePath = imageFilePath;
    }
}

package veltenix.com.sagarmathainsurance.model;

/**
 * An image of a policy: its id and the full address it is loaded from.
 */
public class ClaimImageDTO {
    private int imageId;
    private String imageName;

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}

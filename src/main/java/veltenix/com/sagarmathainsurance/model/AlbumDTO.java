package veltenix.com.sagarmathainsurance.model;

/**
 * A gallery album, or one image of an album (GalleryHelper fills the same fields with the image's id, title and URL).
 */
public class AlbumDTO {
    private int albumId;
    private String albumName;
    private String albumDetail;
    private String albumImage;

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAlbumDetail(String albumDetail) {
        this.albumDetail = albumDetail;
    }

    public String getAlbumImage() {
        return albumImage;
    }

    public void setAlbumImage(String albumImage) {
        this.albumImage = albumImage;
    }
}

// Shared by the ad SDK stand-ins in stubs/ (it stands in for no SDK of its own): a picture of an
// ad, the plain placeholder (one pixel).
package standin;

public class StandInImage {
    private final String imageUrl;

    protected StandInImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return 1;
    }

    public int getHeight() {
        return 1;
    }
}

package cn.callerio.school.model;

/**
 * One uploaded picture of an article, sent to the server as JSON in the images field. Width and
 * height are strings; "0" means unknown.
 */
public class ImageModel {

    private String width;
    private String height;
    private String imageUrl;

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

package cn.callerio.school.model;

/**
 * One piece of the description shown beside a user-center entry: type "1" is text (title), type
 * "2" is a picture (image).
 */
public class UserCenterDesc {
    private String type;
    private String title;
    private String image;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}

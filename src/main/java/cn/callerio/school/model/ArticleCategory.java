package cn.callerio.school.model;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of the writings category list (v6/writings/getCategory). A top-level category may hold
 * sub-categories in child; selected and expand are screen state only and are not sent by the server.
 * Serializable so the picked category can go back to the caller in an Intent extra.
 */
public class ArticleCategory implements Serializable {

    private String id;
    private String name;
    private String title;
    private String pic;
    private List<ArticleCategory> child;
    private boolean selected;
    private boolean expand;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public List<ArticleCategory> getChild() {
        return child;
    }

    public void setChild(List<ArticleCategory> child) {
        this.child = child;
    }

    public boolean hasChild() {
        return child != null && !child.isEmpty();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}

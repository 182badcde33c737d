/*
 * Holds one gallery entry's file path, display name and selection flag behind plain getters and
 * setters.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.whatsgallery;

public class MediaItem {
    private String  path;
   private String name;
    /**
     * A boxed Boolean that stays null until setSelected is called, so unboxing it in a condition
     * before then throws NullPointerException.
     */
    public Boolean selected;
    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public void setPath(String path) {
        this.path = path;
    }


    public String getPath() {
        return path;
    }
}

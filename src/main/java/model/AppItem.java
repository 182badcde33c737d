package model;

/**
 * One promoted app: the name and icon its cell shows and the package its store page opens.
 */
public class AppItem {
    public final String name;
    public final String packageName;
    public final String iconUrl;

    /**
     * All fields are final: an item never changes after it is built.
     */
    public AppItem(String name, String packageName, String iconUrl) {
        this.name = name;
        this.packageName = packageName;
        this.iconUrl = iconUrl;
    }
}

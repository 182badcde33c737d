package adconfig;

import java.util.ArrayList;

/**
 * The ad config entries last loaded from the app's server.
 */
public class AdItemStore {
    /**
     * Static and shared. It starts empty, so readers see no entries before one is added.
     */
    public static ArrayList<AdItem> adItems = new ArrayList<>();
}

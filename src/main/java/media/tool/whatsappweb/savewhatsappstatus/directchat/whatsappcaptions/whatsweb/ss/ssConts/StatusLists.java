package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.ss.ssConts;

import java.util.ArrayList;

/**
 * The status saver's lists of file paths, each oldest first (the adapters read them from the end).
 * ActMainSS fills them; saving a status adds its copy to savedImages or savedVideos.
 */
public class StatusLists {
    /**
     * ActMainSS replaces all five lists on each fill. An adapter holding an old list keeps showing
     * it.
     */
    public static ArrayList<String> recentStatuses = new ArrayList<>();
    public static ArrayList<String> imageStatuses = new ArrayList<>();
    public static ArrayList<String> videoStatuses = new ArrayList<>();
    public static ArrayList<String> savedImages = new ArrayList<>();
    public static ArrayList<String> savedVideos = new ArrayList<>();
}

package adconfig;

/**
 * One entry of the ad config. Nothing reads an entry's fields yet, so it holds none.
 */
public class AdItem {
}

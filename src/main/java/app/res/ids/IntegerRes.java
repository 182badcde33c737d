/*
 * Holds named int identifiers for integer resources as static constants; nothing is computed, and
 * callers pass these numbers wherever a resource id is expected.
 */
package app.res.ids;

public final class IntegerRes {
    public static final int abc_config_activityDefaultDur = 2131427328;
    public static final int abc_config_activityShortDur = 2131427329;
    /**
     * A blank final set in the static block is not a compile-time constant, so it cannot serve as
     * a switch case label, unlike its neighbours.
     */
    public static final int app_bar_elevation_anim_duration;
    public static final int bottom_sheet_slide_duration = 2131427331;
    public static final int cancel_button_image_alpha = 2131427332;
    public static final int config_tooltipAnimTime = 2131427333;
    public static final int design_snackbar_text_max_lines = 2131427334;
    public static final int design_tab_indicator_anim_duration_ms = 2131427335;
    public static final int hide_password_duration = 2131427337;
    public static final int mtrl_btn_anim_delay_ms = 2131427338;
    public static final int mtrl_btn_anim_duration_ms = 2131427339;
    public static final int mtrl_chip_anim_duration = 2131427340;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131427341;
    public static final int show_password_duration = 2131427342;
    public static final int status_bar_notification_info_maxnum = 2131427343;

    static {
        // Runs once, when the class is initialized, before any read of the field.
        app_bar_elevation_anim_duration = 2131427330;
    }
}

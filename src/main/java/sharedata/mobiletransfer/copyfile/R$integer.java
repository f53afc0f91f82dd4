/*
 * Holds six constants for the integer resource group, 0x7f090000 through 0x7f090005, rising by one
 * per name in sorted order.
 */
package sharedata.mobiletransfer.copyfile;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 0x7f090000;
    public static final int abc_config_activityShortDur = 0x7f090001;
    public static final int bottom_sheet_slide_duration = 0x7f090002;
    public static final int cancel_button_image_alpha = 0x7f090003;
    public static final int design_snackbar_text_max_lines = 0x7f090004;
    public static final int status_bar_notification_info_maxnum = 0x7f090005;
}

package activity.talvevan.com.mylibrary;

/**
 * IDs for integer resources. The field holds the resource ID, not the integer itself; the actual
 * number is read at runtime, for example through Resources.getInteger.
 */
public final class R$integer {

    public R$integer() {
    }

    public static final int abc_config_activityDefaultDur = 2131427329;
    public static final int abc_config_activityShortDur = 2131427330;
    /**
     * 2131427328 = 0x7f0b0000: package 0x7f, type 0x0b, entry 0. The action-button count is not
     * 2131427328.
     */
    public static final int abc_max_action_buttons = 2131427328;
    public static final int cancel_button_image_alpha = 2131427331;
    public static final int status_bar_notification_info_maxnum = 2131427332;
}

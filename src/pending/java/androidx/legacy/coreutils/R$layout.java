/*
 * Static int constants identifying notification layout resources, held in a class meant only for
 * static access.
 */
package androidx.legacy.coreutils;

public final class R$layout {
    public static final int notification_action = 0x7f0b0090;
    public static final int notification_action_tombstone = 0x7f0b0091;
    public static final int notification_template_custom_big = 0x7f0b0092;
    public static final int notification_template_icon_group = 0x7f0b0093;
    public static final int notification_template_part_chronometer = 0x7f0b0094;
    public static final int notification_template_part_time = 0x7f0b0095;

    /**
     * Private constructor blocks instantiation, so the constants are reached only through the
     * class name.
     */
    private R$layout() {
    }
}

package unnamed;

public final class Constants {
    public static final int VALUE;

    static {
        VALUE = 0;
        // Reading the holder makes sure Settings is initialised
        SettingsHolder settingsHolder = SettingsHolder.INSTANCE;
    }
}

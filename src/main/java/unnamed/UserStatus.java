package unnamed;

/**
 * The status of a box user.
 */
public enum UserStatus {
    ENABLE
}

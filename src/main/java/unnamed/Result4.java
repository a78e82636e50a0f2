package unnamed;

import java.util.Arrays;

public final class Result4<V> {

    /**
     * Note: at most one of {@link #value} or {@link #error} can be set.
     */
    public final V value;
    public final Throwable error;

    /**
     * Create and initialize a result for a {@code value}.
     *
     * @param value the value, stored as type {@code <V>}
     */
    public Result4(V value) {
        // Unchecked cast; the stored value is not verified as a V.
        this.value = (V) value;
        error = null;
    }

    /**
     * Create and initialize a result for an {@code error}.
     *
     * @param error the error to set
     */
    public Result4(Throwable error) {
        this.error = error;
        value = null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Result4)) {
            return false;
        }

        boolean eq = false;

        Result4<?> that = (Result4<?>) obj;

        // A stored value decides equality first. Errors are compared by toString text, since
        // Throwable equality is identity.
        if (value != null && value.equals(that.value)) {
            eq = true;
        } else if (error != null && that.error != null) {
            eq = error.toString().equals(that.error.toString());
        }

        return eq;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{value, error == null ? null : error.toString()});
    }
}

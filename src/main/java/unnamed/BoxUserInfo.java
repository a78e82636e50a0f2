/*
 * Immutable value holding one user id. Equality and hash code depend only on that id, so two
 * instances with the same id match as map keys or set entries.
 */
package unnamed;

public final class BoxUserInfo {

    public final int userId;
    
    public BoxUserInfo(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "BoxUserInfo(userID=" + this.userId + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof unnamed.BoxUserInfo) {
            return this.userId == ((unnamed.BoxUserInfo) other).userId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = this.userId;
        return hash;
    }
}

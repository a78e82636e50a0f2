/*
 * Three-way result type: Failure and Success each carry a non-null message, and Empty is a
 * stateless singleton. Failure and Success compare by message only within their own class, so a
 * Failure and a Success with the same text are unequal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
public abstract class Result2 {

    public static final class Failure extends Result2 {
        public final String message;

        public Failure(String msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            this.message = msg;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Failure)) {
                return false;
            }
            return Intrinsics.areEqual(this.message, ((Failure) other).message);
        }

        @Override
        public int hashCode() {
            return this.message.hashCode();
        }

        @Override
        public String toString() {
            return "Fail(msg=" + this.message + ")";
        }
    }

    public static final class Success extends Result2 {
        public final String message;

        public Success(String msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            this.message = msg;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            return Intrinsics.areEqual(this.message, ((Success) other).message);
        }

        @Override
        public int hashCode() {
            return this.message.hashCode();
        }

        @Override
        public String toString() {
            return "Success(msg=" + this.message + ")";
        }

        /**
         * Delegates to the String constructor with an empty message; the no-argument constructor
         * goes through this one.
         */
        public Success(int flags) {
            this("");
        }

        public Success() {
            this(0);
        }
    }

    public static final class Empty extends Result2 {
        /**
         * Shared instance; Empty keeps Object's identity-based equals and hashCode.
         */
        public static final Empty INSTANCE = new Empty();
    }
}

/*
 * Declares a closeable writer of tagged fields; writeVarint takes no field number, and writeDouble
 * takes the value before the field.
 */
package unnamed;

import java.io.Closeable;

public interface ProtoWriter extends Closeable {
    void writeDouble(double value, int field);

    void writeBytes(int field, byte[] value);

    void writeVarint(int value);

    void writeString(int field, String value);

    void writeLong(int field, long value);
}

/*
 * Declares a buffered byte sink that is both an Okio Sink and an NIO writable channel. Its write,
 * emit and emitCompleteSegments methods return a BufferSink, so calls can be chained.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

import okio.Buffer;
import okio.ByteString;
import okio.Sink;
import okio.Source;

public interface BufferSink extends Sink, WritableByteChannel {

    Buffer buffer();

    @Override
    void flush() throws IOException;

    long writeAll(Source source) throws IOException;

    /**
     * Unlike the usual order, the offset comes first here, then the array, then the byte count.
     */
    BufferSink write(int offset, byte[] source, int byteCount) throws IOException;

    BufferSink write(byte[] source) throws IOException;

    BufferSink write(ByteString byteString) throws IOException;

    BufferSink writeLong(long v) throws IOException;

    BufferSink writeInt(int i) throws IOException;

    BufferSink writeShort(int s) throws IOException;

    BufferSink writeByte(int b) throws IOException;

    BufferSink writeUtf8(String string) throws IOException;

    BufferSink writeDecimalLong(long v) throws IOException;

    BufferSink emitCompleteSegments() throws IOException;

    BufferSink emit() throws IOException;

}

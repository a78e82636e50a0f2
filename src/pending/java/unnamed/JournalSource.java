/*
 * Holds a Journal and a Base.Node for a cache directory. close marks the source closed and quietly
 * closes the journal, and getJournal returns the journal until then. Both synchronize on this, so
 * a getJournal call running alongside close sees either the journal or the closed state.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;

public final class JournalSource extends Base {
  public final Base.Node node;
  public boolean closed;
  public Journal journal;

  public JournalSource(Journal delegatedSource, File outputStream, Base.Node node) {
    this.node = node;
    this.journal = delegatedSource;
    // The File is only checked to be a directory and is not stored.
    if (!outputStream.isDirectory()) {
      throw new IllegalArgumentException("cacheDirectory must be a directory.".toString());
    }
  }

  @Override
  public final Base.Node getNode() {
    return this.node;
  }

  @Override
  public final synchronized void close() {
    this.closed = true;
    Journal delegatedSource = this.journal;
    if (delegatedSource != null) {
      BitmapConfigs.closeQuietly(delegatedSource);
    }
  }

  @Override
  public final Journal getJournal() {
    synchronized (this) {
      if (!(!this.closed)) {
        throw new IllegalStateException("closed".toString());
      }
      Journal delegatedSource = this.journal;
      if (delegatedSource != null) {
        return delegatedSource;
      }
      FileHandle fileSystem = FileSystem.SYSTEM;
      Intrinsics.checkNotNull(null);
      throw null;
    }
  }
}

package bytes;

import java.io.Closeable;

public interface Source extends Closeable {
  /**
   * Reads into sink; byteCount bounds how many bytes one call may move.
   */
  long read(Buffer sink, long byteCount);

  /** Returns the timeout for this source. */
  Timeout timeout();

  /**
   * Closes this source and releases the resources held by this source.
   */
  @Override void close();
}

/*
 * Gives a read-only view of the first byteCount bytes of a Buffer by holding the buffer segments'
 * own data arrays instead of copying them. directory maps positions to arrays: its first half
 * holds each segment's cumulative end offset, and its second half holds each segment's start
 * position inside its array. getByte, rangeEquals, hashCode, toByteArray and write all walk that
 * map, while the text, hex, base64, case and substring operations first flatten everything into a
 * plain ByteString through toByteString.
 */
package bytes;

import java.util.Arrays;

/** An immutable byte string composed of segmented byte arrays. */
public final class SegmentedByteString extends ByteString {
  public final transient byte[][] segments;
  public final transient int[] directory;

  /**
   * Makes two passes over the buffer's linked segments: the first counts how many segments are
   * needed to reach byteCount, and the second fills segments and directory. With segments of 3 and
   * 5 readable bytes and byteCount 6, directory becomes [3, 6, pos0, pos1], with the last end
   * offset capped at 6.
   */
  public SegmentedByteString(Buffer buffer, int byteCount) {
    super(null);

    Util.checkOffsetAndCount(buffer.size, 0, byteCount);

    // Walk through the buffer to count how many segments we'll need.
    int offset = 0;
    int segmentCount = 0;
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      if (s.limit == s.pos) {
        throw new AssertionError("s.limit == s.pos"); // Empty segment. Shouldn't happen.
      }
      offset += s.limit - s.pos;
      segmentCount++;
    }

    // Walk through the buffer again to assign segments and build the directory.
    this.segments = new byte[segmentCount][];
    this.directory = new int[segmentCount * 2];
    offset = 0;
    int segmentIndex = 0;
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      segments[segmentIndex] = s.data;
      offset += s.limit - s.pos;
      if (offset > byteCount) {
        offset = byteCount; // Only count bytes up to byteCount.
      }
      directory[segmentIndex] = offset;
      directory[segments.length + segmentIndex] = s.pos;
      // Each source segment is flagged as shared, since its data array is now also referenced
      // here.
      s.shared = true;
      segmentIndex++;
    }
  }

  public final int segmentIndex(int pos) {
    // Searches the end offsets for pos + 1, because a segment whose end offset equals pos does not
    // contain it. For ends [3, 6], pos 2 finds 3 at index 0, while pos 3 searches for 4, misses,
    // and ~i turns the insertion point into index 1.
    int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
    return i >= 0 ? i : ~i;
  }

  @Override public String utf8() {
    return toByteString().utf8();
  }

  @Override public String base64() {
    return toByteString().base64();
  }

  @Override public String hex() {
    return toByteString().hex();
  }

  @Override public ByteString toAsciiLowercase() {
    return toByteString().toAsciiLowercase();
  }

  @Override public byte[] toByteArray() {
    byte[] result = new byte[directory[segments.length - 1]];
    int segmentOffset = 0;
    for (int segmentIndex = 0, segmentCount = segments.length; segmentIndex < segmentCount; segmentIndex++) {
      int segmentPos = directory[segmentCount + segmentIndex];
      int nextSegmentOffset = directory[segmentIndex];
      // Copies each segment's slice; the slice length is its end offset minus the previous
      // segment's end offset.
      System.arraycopy(segments[segmentIndex], segmentPos, result, segmentOffset, nextSegmentOffset - segmentOffset);
      segmentOffset = nextSegmentOffset;
    }
    return result;
  }

  @Override public byte getByte(int pos) {
    Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
    int segmentIndex = segmentIndex(pos);
    // The index inside the array is pos minus the bytes held by earlier segments, plus the
    // segment's start position. With ends [3, 6], pos 4 reads segments[1] at its start position +
    // 1.
    int segmentOffset = segmentIndex == 0 ? 0 : directory[segmentIndex - 1];
    int segmentPos = directory[segments.length + segmentIndex];
    return segments[segmentIndex][pos - segmentOffset + segmentPos];
  }

  @Override public int size() {
    return directory[segments.length - 1];
  }

  @Override public ByteString substring(int beginIndex, int endIndex) {
    return toByteString().substring(beginIndex, endIndex);
  }

  @Override public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
    if (offset < 0 || offset > size() - byteCount) return false;

    int segmentIndex = segmentIndex(offset);
    for (int segmentOffset = segmentIndex == 0 ? 0 : directory[segmentIndex - 1];
         byteCount > 0; segmentIndex++) {
      // The expression reduces to directory[segmentIndex] - offset, which is the bytes left in
      // this segment from offset, capped by the bytes still to compare.
      int segmentSize = Math.min(byteCount, (directory[segmentIndex] - segmentOffset) + segmentOffset - offset);
      int segmentPos = directory[segments.length + segmentIndex];
      if (!other.rangeEquals(otherOffset, segments[segmentIndex], segmentPos + (offset - segmentOffset), segmentSize)) {
        return false;
      }
      offset += segmentSize;
      otherOffset += segmentSize;
      byteCount -= segmentSize;
      segmentOffset = directory[segmentIndex];
    }

    return true;
  }

  @Override public boolean rangeEquals(
      int offset, byte[] other, int otherOffset, int byteCount) {
    if (offset < 0 || offset > size() - byteCount
        || otherOffset < 0 || otherOffset > other.length - byteCount) {
      return false;
    }

    int segmentIndex = segmentIndex(offset);
    for (int segmentOffset = segmentIndex == 0 ? 0 : directory[segmentIndex - 1];
         byteCount > 0; segmentIndex++) {
      int segmentSize = Math.min(byteCount, (directory[segmentIndex] - segmentOffset) + segmentOffset - offset);
      int segmentPos = directory[segments.length + segmentIndex];
      if (!Util.arrayRangeEquals(
          segments[segmentIndex], segmentPos + (offset - segmentOffset), other, otherOffset, segmentSize)) {
        return false;
      }
      offset += segmentSize;
      otherOffset += segmentSize;
      byteCount -= segmentSize;
      segmentOffset = directory[segmentIndex];
    }

    return true;
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    return o instanceof ByteString && ((ByteString) o).size() == size() && rangeEquals(0, (ByteString) o, 0, size());
  }

  @Override public int hashCode() {
    // hash caches the result, and 0 means not yet computed, so a string whose hash really is 0 is
    // recomputed on each call.
    int result = hash;
    if (result != 0) return result;

    int segmentOffset = 0;
    result = 1;
    for (int s = 0, segmentCount = segments.length; s < segmentCount; s++) {
      byte[] segment = segments[s];
      int segmentPos = directory[segmentCount + s];
      int segmentSize = directory[s] - segmentOffset;
      segmentOffset = directory[s];

      for (int i = segmentPos, limit = segmentPos + segmentSize; i < limit; i++) {
        // Folds the bytes in order with 31 * result + byte, so the value depends only on the
        // content, not on where the segment breaks fall.
        result = 31 * result + segment[i];
      }
    }
    return hash = result;
  }

  @Override public String toString() {
    return toByteString().toString();
  }

  public final ByteString toByteString() {
    return new ByteString(toByteArray());
  }

  @Override public void write(Buffer buffer) {
    int segmentOffset = 0;
    for (int segmentCount = segments.length, s = 0; s < segmentCount; s++) {
      int segmentPos = directory[segmentCount + s];
      int segmentSize = directory[s] - segmentOffset;
      segmentOffset = directory[s];
      // The new segments share the arrays rather than copying them. Each one is appended after the
      // buffer's current last segment, head.prev; if the buffer is empty, the first one becomes a
      // one-element ring.
      Segment segment = new Segment(segments[s], segmentPos, segmentPos + segmentSize,
          true /* shared */, false);
      if (buffer.head == null) {
        buffer.head = segment.prev = segment.next = segment;
      } else {
        buffer.head.prev.push(segment);
      }
    }
    // By the end of the loop segmentOffset equals size(), which is the number of bytes just
    // appended.
    buffer.size += segmentOffset;
  }
}

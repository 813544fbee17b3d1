/*
 * Holds state only: the head of the segment circle and the byte total that ByteString.write keeps.
 */
package bytes;

/** Bytes held in a circular list of segments. */
public final class Buffer {
  /** The first segment, or null when the buffer is empty. */
  Segment head;
  long size;
}

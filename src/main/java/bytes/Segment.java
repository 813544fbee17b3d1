/*
 * A window [pos, limit) onto a byte array, linked in both directions into a Buffer's circle of
 * segments.
 */
package bytes;

/** A slice of a byte array, linked to the others of its buffer in a circular list. */
final class Segment {
  final byte[] data;
  /** The next byte to read. */
  int pos;
  /** The first byte past the readable data. */
  int limit;
  /** True when another segment or byte string uses the same array. */
  boolean shared;
  /** True when this segment owns the array and may write to it. */
  final boolean owner;
  Segment next;
  Segment prev;

  Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
    this.data = data;
    this.pos = pos;
    this.limit = limit;
    this.shared = shared;
    this.owner = owner;
  }

  /** Links segment after this one and returns it. */
  Segment push(Segment segment) {
    // The old next is read before it is replaced. In a circle of one, where next is this, the two
    // segments end up linked to each other in both directions.
    segment.prev = this;
    segment.next = next;
    next.prev = segment;
    next = segment;
    return segment;
  }
}

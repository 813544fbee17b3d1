/*
 * Checks that a SegmentedByteString over a Buffer of several segments acts like a plain ByteString
 * of the same bytes. The tests cover indexing, slicing and range comparison across the segment
 * boundary, lowercasing, equality and hashing in both directions, the encodings, and writing the
 * string back into a buffer.
 */
package bytes

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SegmentedByteStringTest {
    private fun bytes(text: String) = ByteString(text.toByteArray())

    /** "Hello, " and "World" in two segments of one buffer. */
    private fun segmented(): SegmentedByteString {
        val buffer = Buffer()
        bytes("Hello, ").write(buffer)
        bytes("World").write(buffer)
        // 12 is the 7 bytes of "Hello, " plus the 5 of "World", so index 6 is the last byte of the
        // first segment and index 7 the first byte of the second.
        return SegmentedByteString(buffer, 12)
    }

    @Test
    fun readsAcrossTheSegmentBoundary() {
        val s = segmented()
        assertEquals(12, s.size())
        assertEquals(' '.code.toByte(), s.getByte(6))
        assertEquals('W'.code.toByte(), s.getByte(7))
        assertArrayEquals("Hello, World".toByteArray(), s.toByteArray())
        assertEquals(bytes(", Wo"), s.substring(5, 9))
        assertTrue(s.rangeEquals(5, bytes(", Wo"), 0, 4))
        assertTrue(s.rangeEquals(5, ", Wo".toByteArray(), 0, 4))
        assertFalse(s.rangeEquals(5, bytes(", Wa"), 0, 4))
        // Offset 10 plus 3 bytes runs past the size of 12, which gives false rather than an
        // exception.
        assertFalse(s.rangeEquals(10, bytes("ld!"), 0, 3))
        assertEquals(bytes("hello, world"), s.toAsciiLowercase())
    }

    @Test
    fun equalsAndHashesLikeAPlainByteString() {
        val plain = bytes("Hello, World")
        assertEquals(plain, segmented())
        assertEquals(segmented(), plain)
        assertEquals(plain.hashCode(), segmented().hashCode())
        assertEquals("Hello, World".toByteArray().contentHashCode(), plain.hashCode())
        // The two strings differ only in their last byte, which lies in the second segment.
        assertFalse(segmented() == bytes("Hello, Worle"))
        assertFalse(bytes("Hello, Worle") == segmented())
    }

    @Test
    fun encodes() {
        val s = segmented()
        assertEquals("Hello, World", s.utf8())
        assertEquals("48656c6c6f2c20576f726c64", s.hex())
        assertEquals("SGVsbG8sIFdvcmxk", s.base64())
        assertEquals("[size=12 hex=48656c6c6f2c20576f726c64]", s.toString())
    }

    @Test
    fun writesBackIntoABuffer() {
        val buffer = Buffer()
        bytes(">").write(buffer)
        segmented().write(buffer)
        assertEquals(bytes(">Hello, World"), SegmentedByteString(buffer, 13))
        // The buffer holds ">" and then the two segments, 13 bytes in all; a count of 6 stops
        // inside "Hello, ".
        assertEquals(bytes(">Hello"), SegmentedByteString(buffer, 6))
    }
}

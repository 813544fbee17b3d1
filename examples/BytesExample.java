/*
 * Writes "Fisio" and "Gym" into a Buffer as two segments, reads the first 8 bytes back as one
 * SegmentedByteString, and prints its text, size, one byte, hex, base64 and lowercase forms, and
 * whether it equals the plain ByteString "FisioGym".
 */
import bytes.Buffer;
import bytes.ByteString;
import bytes.SegmentedByteString;

import java.nio.charset.StandardCharsets;

/** Writes two byte strings into a Buffer and reads them back as one SegmentedByteString. */
public class BytesExample {
  public static void main(String[] args) {
    Buffer buffer = new Buffer();
    new ByteString("Fisio".getBytes(StandardCharsets.UTF_8)).write(buffer);
    new ByteString("Gym".getBytes(StandardCharsets.UTF_8)).write(buffer);
    // 8 is the 5 bytes of "Fisio" plus the 3 of "Gym", so byte 5 is the "G" that opens the second
    // segment.
    SegmentedByteString bytes = new SegmentedByteString(buffer, 8);
    System.out.println("utf8:   " + bytes.utf8());
    System.out.println("size:   " + bytes.size() + ", byte 5: " + (char) bytes.getByte(5));
    System.out.println("hex:    " + bytes.hex());
    System.out.println("base64: " + bytes.base64());
    System.out.println("lower:  " + bytes.toAsciiLowercase().utf8());
    System.out.println("equal to a plain ByteString: "
        + bytes.equals(new ByteString("FisioGym".getBytes(StandardCharsets.UTF_8))));
  }
}

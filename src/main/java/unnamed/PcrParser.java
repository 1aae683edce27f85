package unnamed;

/**
 * Utility class for parsing PCR from TS packet.
 */
public final class PcrParser {

  private PcrParser() {
    // Prevents instantiation.
  }

  /**
   * Reads PCR for the given PID in the provided TS packet.
   *
   * @param packetBuffer A buffer containing the TS packet.
   * @param startOfPacket Position of the first byte of the TS packet.
   * @param pcrPid PID of PCR
   * @return The pcr found, or -9223372036854775807L if none was found
   */
  public static long readPcr(gx0 packetBuffer, int startOfPacket, int pcrPid) {
    packetBuffer.D(startOfPacket);
    // Need at least the 4-byte TS header plus 1 adaptation_field_length byte.
    if (packetBuffer.a() < 5) {
      return -9223372036854775807L;
    }
    int tsPacketHeader = packetBuffer.f();
    if ((tsPacketHeader & 0x800000) != 0) { /* Error Bit*/
      return -9223372036854775807L;
    } else if (!(((tsPacketHeader & 0x1FFF00) >> 8) == pcrPid)) {
      return -9223372036854775807L;
    } else if (((tsPacketHeader & 0x20) == 0)) {
      // adaptation field exists Bit is not set
      return -9223372036854775807L;
    } else if (
            !(packetBuffer.s() >= 7 && packetBuffer.a() >= 7 && (packetBuffer.s() & 0x10) == 0x10)) {
          // PCR flag must be set.
      return -9223372036854775807L;
    }

    byte[] pcrTimeBase = new byte[6];
    System.arraycopy(
        packetBuffer.a, /* srcPos= */ packetBuffer.b, pcrTimeBase, /* dstPos= */ 0, 6);
    packetBuffer.b += 6;

    // 33-bit PCR base spread over the first bytes of the field.
    long pcrValue = 0;
    pcrValue |= ((long) (pcrTimeBase[0] & 0xFF)) << 25;
    pcrValue |= ((long) (pcrTimeBase[1] & 0xFF)) << 17;
    pcrValue |= ((long) (pcrTimeBase[2] & 0xFF)) << 9;
    pcrValue |= ((long) (pcrTimeBase[3] & 0xFF)) << 1;
    pcrValue |= ((long) (pcrTimeBase[4] & 0xFF)) >> 7;
    return pcrValue;
  }
}

/*
 * Decodes bitmap subtitle data. It builds default palettes, turns palette definition segments into
 * ARGB tables, and splits object segments into top and bottom field bytes. It then paints
 * run-length coded pixel strings onto an Android Canvas. The nested classes hold page, region,
 * object, display and palette data, and SubtitleState keys them by id in SparseArrays for a main
 * page and an ancillary page. The static parsers share no state with instances; each reads a
 * segment body from a BitReader. The field byte arrays from parseObjectData have the form
 * renderPixelData walks, and ColorLookupTable arrays have the form it takes as clutEntries.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.SparseArray;

public final class DvbSubtitleParser {
    /**
     * renderPixelData uses this when the pixel data carries no 2-to-4-bit map table. A 2-bit code
     * indexes it to get an index into a 16-entry palette.
     */
    public static final byte[] defaultMap2To4 = {0, 7, 8, 15};
    /**
     * renderPixelData uses this for 2-bit strings in depth-3 regions when no 2-to-8-bit map table
     * was read.
     */
    public static final byte[] defaultMap2To8 = {0, 119, -120, -1};
    /**
     * Holds 16 entries, one per 4-bit code, for 4-bit strings in depth-3 regions when no
     * 4-to-8-bit map table was read.
     */
    public static final byte[] defaultMap4To8 =
            {0, 17, 34, 51, 68, 85, 102, 119, -120, -103, -86, -69, -52, -35, -18, -1};

    /**
     * Holds the per-page parse results for the page ids given to the constructor.
     */
    public final SubtitleState state;
    /**
     * SRC transfer mode makes drawn pixels replace what is under them, alpha included, so a
     * transparent palette entry clears pixels instead of blending with them.
     */
    public final Paint fillPaint;
    public final Canvas canvas;
    /**
     * DST_OVER draws only behind existing content, so filling with this paint leaves pixels that
     * are already drawn visible.
     */
    public final Paint clearPaint;
    /**
     * Holds a default display definition whose window starts at 0,0 and spans the full display
     * width and height.
     */
    public final DisplayDefinition display;
    public final ColorLookupTable clut;
    /**
     * Starts null, and the canvas below is created with no bitmap attached.
     */
    public Bitmap bitmap;

    public DvbSubtitleParser(int pageId, int ancillaryPageId) {
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        fillPaint.setPathEffect(null);
        clearPaint = new Paint();
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        clearPaint.setPathEffect(null);
        canvas = new Canvas();
        display = new DisplayDefinition(719, 575, 0, 719, 0, 575);
        // Each parser gets its own tables, because buildClut16 and buildClut256 allocate new
        // arrays on every call.
        clut = new ColorLookupTable(
                /* id= */ 0, new int[] {0, -1, -16777216, -8421505}, buildClut16(), buildClut256());
        state = new SubtitleState(pageId, ancillaryPageId);
    }

    /**
     * Reads length fields of bitsPerEntry bits each and stores one per byte. For example, 4
     * entries of 4 bits consume 2 bytes of input and yield values 0 to 15. Eight-bit values above
     * 127 come out negative after the byte cast, which is why renderPixelData masks them with
     * 0xFF.
     */
    public static byte[] readBytes(int length, int bitsPerEntry, BitReader bitReader) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) bitReader.readBits(bitsPerEntry);
        }
        return bytes;
    }

    /**
     * Builds the 16-entry default palette. Entry 0 is fully transparent, and bits 0, 1 and 2 of
     * the index switch red, green and blue on. Indices 1 to 7 use 0xFF and indices 8 to 15 use
     * 0x7F, all opaque. For example, index 3 gives 0xFFFFFF00, and index 12 has only bit 2 set,
     * giving blue 0x7F.
     */
    public static int[] buildClut16() {
        int[] colors = new int[16];
        colors[0] = 0;
        for (int i = 1; i < colors.length; i++) {
            if (i < 8) {
                int r = (i & 0x01) != 0 ? 0xFF : 0;
                int g = (i & 0x02) != 0 ? 0xFF : 0;
                int b = (i & 0x04) != 0 ? 0xFF : 0;
                colors[i] = argb(/* a= */ 255, r, g, b);
            } else {
                int r = (i & 0x01) != 0 ? 0x7F : 0;
                int g = (i & 0x02) != 0 ? 0x7F : 0;
                int b = (i & 0x04) != 0 ? 0x7F : 0;
                colors[i] = argb(/* a= */ 255, r, g, b);
            }
        }
        return colors;
    }

    /**
     * Builds the 256-entry default palette. Indices 0 to 7 follow the same bit-to-channel pattern
     * as buildClut16 at alpha 63. From index 8 up, bits 7 and 3 pick one of four groups, while
     * bits 0 to 2 add a small step and bits 4 to 6 add a larger step to red, green and blue.
     */
    public static int[] buildClut256() {
        int[] colors = new int[256];
        colors[0] = 0;
        for (int i = 0; i < 256; i++) {
            int r;
            int g;
            int b;
            if (i < 8) {
                r = (i & 0x01) != 0 ? 0xFF : 0;
                g = (i & 0x02) != 0 ? 0xFF : 0;
                b = (i & 0x04) != 0 ? 0xFF : 0;
                colors[i] = argb(/* a= */ 63, r, g, b);
            } else {
                // Masking with 0x88 keeps only bits 7 and 3. For example, i = 0x9A gives 0x88,
                // which is the darkened group.
                int group = i & 0x88;
                switch (group) {
                    // The low bits add 0x55 and the high bits add 0xAA, so each channel takes 0,
                    // 0x55, 0xAA or 0xFF. For example, i = 0x11 gives r = 0xFF and g = b = 0.
                    case 0x00: // opaque
                        r = (i & 0x01) != 0 ? 0x55 : 0;
                        r += (i & 0x10) != 0 ? 0xAA : 0;
                        g = (i & 0x02) != 0 ? 0x55 : 0;
                        g += (i & 0x20) != 0 ? 0xAA : 0;
                        b = (i & 0x04) != 0 ? 0x55 : 0;
                        b += (i & 0x40) != 0 ? 0xAA : 0;
                        colors[i] = argb(/* a= */ 255, r, g, b);
                        break;
                    // Uses the same levels as the opaque group, but at alpha 127.
                    case 0x08: // half transparency
                        r = (i & 0x01) != 0 ? 0x55 : 0;
                        r += (i & 0x10) != 0 ? 0xAA : 0;
                        g = (i & 0x02) != 0 ? 0x55 : 0;
                        g += (i & 0x20) != 0 ? 0xAA : 0;
                        b = (i & 0x04) != 0 ? 0x55 : 0;
                        b += (i & 0x40) != 0 ? 0xAA : 0;
                        colors[i] = argb(/* a= */ 127, r, g, b);
                        break;
                    // Each channel starts at 0x7F and can gain 0x2B and 0x55, so channels range
                    // from 0x7F to 0xFF. For example, i = 0xF7 gives 0x7F + 0x2B + 0x55 = 0xFF on
                    // all three channels.
                    case 0x80: // opaque, lightened
                        r = 0x7F + ((i & 0x01) != 0 ? 0x2B : 0);
                        r += (i & 0x10) != 0 ? 0x55 : 0;
                        g = 0x7F + ((i & 0x02) != 0 ? 0x2B : 0);
                        g += (i & 0x20) != 0 ? 0x55 : 0;
                        b = 0x7F + ((i & 0x04) != 0 ? 0x2B : 0);
                        b += (i & 0x40) != 0 ? 0x55 : 0;
                        colors[i] = argb(/* a= */ 255, r, g, b);
                        break;
                    // Uses the same steps without the 0x7F base, so channels never exceed 0x80.
                    // For example, i = 0x89 gives r = 0x2B.
                    case 0x88: // opaque, darkened
                        r = (i & 0x01) != 0 ? 0x2B : 0;
                        r += (i & 0x10) != 0 ? 0x55 : 0;
                        g = (i & 0x02) != 0 ? 0x2B : 0;
                        g += (i & 0x20) != 0 ? 0x55 : 0;
                        b = (i & 0x04) != 0 ? 0x2B : 0;
                        b += (i & 0x40) != 0 ? 0x55 : 0;
                        colors[i] = argb(/* a= */ 255, r, g, b);
                        break;
                    default:
                        break;
                }
            }
        }
        return colors;
    }

    /**
     * Walks pixel data made of blocks, each led by an 8-bit type. Types 0x10, 0x11 and 0x12 start
     * 2-, 4- and 8-bit run-length strings, 0x20 to 0x22 load map tables, and 0xf0 ends a line.
     * Each run is drawn as a one-pixel-high rectangle from x to x + runLength in the colour that
     * clutEntries gives. With a null paint, nothing is drawn but the bits are still consumed and x
     * still advances. An unknown type costs only its own byte before the loop reads the next one.
     */
    public static void renderPixelData(
            byte[] pixelData,
            int[] clutEntries,
            int regionDepth,
            int horizontalAddress,
            int verticalAddress,
            Paint paint,
            Canvas canvas) {
        BitReader bitReader = new BitReader(pixelData);
        int x = horizontalAddress;
        int y = verticalAddress;
        // Map tables read from this data apply only to later strings in the same call, because
        // each call starts with none.
        byte[] clutMap2To8 = null;
        byte[] clutMap4To8 = null;
        byte[] clutMap2To4 = null;
        while (bitReader.bytesLeft() != 0) {
            int dataType = bitReader.readBits(8);
            switch (dataType) {
                case 0x10: {
                    byte[] clutMap;
                    // Depth 3 maps 2-bit codes to 8-bit palette indices and depth 2 maps them to
                    // 4-bit ones. For any other depth, the code indexes clutEntries directly.
                    if (regionDepth == 3) {
                        clutMap = clutMap2To8 == null ? defaultMap2To8 : clutMap2To8;
                    } else if (regionDepth == 2) {
                        clutMap = clutMap2To4 == null ? defaultMap2To4 : clutMap2To4;
                    } else {
                        clutMap = null;
                    }
                    boolean endOfPixelCodeString = false;
                    do {
                        // A nonzero 2-bit value is one pixel of that colour. The sequence 00 1
                        // plus 3 bits and a colour gives 3 to 10 pixels, and 00 0 1 gives one
                        // pixel of colour 0. The sequence 00 0 0 plus 2 bits ends the string,
                        // gives two pixels of colour 0, gives 12 to 27 pixels of a following
                        // colour, or gives 29 to 284 pixels of a following colour.
                        int paletteIndex = bitReader.readBits(2);
                        int runLength;
                        if (paletteIndex != 0) {
                            runLength = 1;
                        } else if (bitReader.readBit()) {
                            runLength = 3 + bitReader.readBits(3);
                            paletteIndex = bitReader.readBits(2);
                        } else if (bitReader.readBit()) {
                            runLength = 1;
                        } else {
                            int switchBits = bitReader.readBits(2);
                            if (switchBits == 0) {
                                // End of 2-bit code string found
                                endOfPixelCodeString = true;
                                runLength = 0;
                            } else if (switchBits == 1) {
                                runLength = 2;
                            } else if (switchBits == 2) {
                                runLength = 12 + bitReader.readBits(4);
                                paletteIndex = bitReader.readBits(2);
                            } else if (switchBits == 3) {
                                runLength = 29 + bitReader.readBits(8);
                                paletteIndex = bitReader.readBits(2);
                            } else {
                                runLength = 0;
                            }
                        }
                        if (runLength != 0 && paint != null) {
                            if (clutMap != null) {
                                // Masking removes the sign of the stored byte, so a map entry
                                // stored as -1 becomes index 255.
                                paletteIndex = clutMap[paletteIndex] & 0xFF;
                            }
                            paint.setColor(clutEntries[paletteIndex]);
                            canvas.drawRect(
                                    /* left= */ x,
                                    /* top= */ y,
                                    /* right= */ x + runLength,
                                    /* bottom= */ y + 1,
                                    paint);
                        }
                        // The end marker also reaches this line, but its run length is 0, so x
                        // does not move.
                        x += runLength;
                    } while (!endOfPixelCodeString);
                    // byteAlign() to skip the 'end of 2-bit code string' and any additional stuffing bits
                    bitReader.byteAlign();
                    break;
                }
                case 0x11: {
                    byte[] clutMap;
                    if (regionDepth == 3) {
                        // Only depth-3 regions remap 4-bit codes; other depths index clutEntries
                        // directly.
                        clutMap = clutMap4To8 == null ? defaultMap4To8 : clutMap4To8;
                    } else {
                        clutMap = null;
                    }
                    boolean endOfPixelCodeString = false;
                    do {
                        // A nonzero 4-bit value is one pixel. The sequence 0000 0 plus 3 bits
                        // gives 3 to 9 pixels of colour 0, or ends the string when those bits are
                        // 0. The sequence 0000 1 0 gives 4 to 7 pixels of a following colour. The
                        // sequence 0000 1 1 plus 2 bits gives one or two pixels of colour 0, or 9
                        // to 24 or 25 to 280 pixels of a following colour.
                        int paletteIndex = bitReader.readBits(4);
                        int runLength;
                        if (paletteIndex != 0) {
                            runLength = 1;
                        } else if (!bitReader.readBit()) {
                            runLength = bitReader.readBits(3);
                            if (runLength != 0) {
                                runLength += 2;
                            } else {
                                // End of 4-bit code string found
                                endOfPixelCodeString = true;
                            }
                        } else if (!bitReader.readBit()) {
                            runLength = 4 + bitReader.readBits(2);
                            paletteIndex = bitReader.readBits(4);
                        } else {
                            switch (bitReader.readBits(2)) {
                                case 0:
                                    runLength = 1;
                                    break;
                                case 1:
                                    runLength = 2;
                                    break;
                                case 2:
                                    runLength = 9 + bitReader.readBits(4);
                                    paletteIndex = bitReader.readBits(4);
                                    break;
                                case 3:
                                    runLength = 25 + bitReader.readBits(8);
                                    paletteIndex = bitReader.readBits(4);
                                    break;
                                default:
                                    runLength = 0;
                                    break;
                            }
                        }
                        if (runLength != 0 && paint != null) {
                            if (clutMap != null) {
                                paletteIndex = clutMap[paletteIndex] & 0xFF;
                            }
                            paint.setColor(clutEntries[paletteIndex]);
                            canvas.drawRect(
                                    /* left= */ x,
                                    /* top= */ y,
                                    /* right= */ x + runLength,
                                    /* bottom= */ y + 1,
                                    paint);
                        }
                        x += runLength;
                    } while (!endOfPixelCodeString);
                    // byteAlign() to skip the 'end of 4-bit code string' and any additional stuffing bits
                    bitReader.byteAlign();
                    break;
                }
                case 0x12: {
                    boolean endOfPixelCodeString = false;
                    do {
                        // A nonzero byte is one pixel. A zero byte followed by 0 and 7 bits gives
                        // up to 127 pixels of colour 0, and ends the string when the count is 0. A
                        // zero byte followed by 1 gives a 7-bit count and an 8-bit colour. No map
                        // table applies to 8-bit strings.
                        int paletteIndex = bitReader.readBits(8);
                        int runLength;
                        if (paletteIndex != 0) {
                            runLength = 1;
                        } else if (!bitReader.readBit()) {
                            runLength = bitReader.readBits(7);
                            if (runLength == 0) {
                                // End of 8-bit code string found
                                endOfPixelCodeString = true;
                            }
                        } else {
                            runLength = bitReader.readBits(7);
                            paletteIndex = bitReader.readBits(8);
                        }
                        if (runLength != 0 && paint != null) {
                            paint.setColor(clutEntries[paletteIndex]);
                            canvas.drawRect(
                                    /* left= */ x,
                                    /* top= */ y,
                                    /* right= */ x + runLength,
                                    /* bottom= */ y + 1,
                                    paint);
                        }
                        x += runLength;
                    } while (!endOfPixelCodeString);
                    // 8-bit string has no additional stuffing bits to skip
                    break;
                }
                case 0x20:
                    // 2-to-4-bit map table: 4 entries of 4 bits.
                    clutMap2To4 = readBytes(4, 4, bitReader);
                    break;
                case 0x21:
                    // 2-to-8-bit map table: 4 entries of 8 bits.
                    clutMap2To8 = readBytes(4, 8, bitReader);
                    break;
                case 0x22:
                    // 4-to-8-bit map table: 16 entries of 8 bits.
                    clutMap4To8 = readBytes(16, 8, bitReader);
                    break;
                case 0xf0:
                    // End of object line: move two lines down.
                    x = horizontalAddress;
                    // Stepping two rows means that successive lines in one call fill every second
                    // row, starting at verticalAddress.
                    y += 2;
                    break;
                default:
                    // Unknown/unexpected dataType, ignore.
                    break;
            }
        }
    }

    /**
     * Parses a palette definition segment whose body is length bytes: an 8-bit id and a skipped
     * byte, followed by entries until length runs out. It starts from fresh default 4-, 16- and
     * 256-entry tables. Each entry converts its y, cr, cb and t values to ARGB and overwrites one
     * slot, so slots that no entry names keep their defaults.
     */
    public static ColorLookupTable parseClut2(BitReader data, int length) {
        int clutId = data.readBits(8);
        data.skipBits(8);
        // Accounts for the two bytes just read; for example, a length of 8 leaves 6 bytes for
        // entries.
        length -= 2;

        // Holds the same values as the constructor's 4-entry default, in a new array, so writes
        // here stay in this table.
        int[] clutEntries4 = new int[] {0, -1, -16777216, -8421505};
        int[] clutEntries16 = buildClut16();
        int[] clutEntries256 = buildClut256();

        while (length > 0) {
            int index = data.readBits(8);
            int flags = data.readBits(8);
            // Each entry costs 2 header bytes plus 4 or 2 value bytes, so 6 remaining bytes fit
            // exactly one full-range entry.
            length -= 2;
            // Flag 0x80 takes precedence over 0x40, so an entry carrying both flags updates only
            // the 4-entry table. An entry with neither flag goes to the 256-entry table.
            int[] clutEntriesOut =
                    (flags & 0x80) != 0
                            ? clutEntries4
                            : (flags & 0x40) != 0 ? clutEntries16 : clutEntries256;
            int y;
            int cr;
            int cb;
            int t;
            // Flag bit 0 selects full 8-bit values. Otherwise the narrower fields are widened by
            // shifting; for example, a 6-bit y of 63 becomes 252 and a 2-bit t of 3 becomes 192.
            if ((0x1 & flags) != 0) {
                // 8-bit clut tuple is y, cr, cb, t
                y = data.readBits(8);
                cr = data.readBits(8);
                cb = data.readBits(8);
                t = data.readBits(8);
                length -= 4;
            } else {
                // 16-bit clut tuple is y, cr, cb, t
                y = data.readBits(6) << 2;
                cr = data.readBits(4) << 4;
                cb = data.readBits(4) << 4;
                t = data.readBits(2) << 6;
                length -= 2;
            }
            // A y of 0 sets t to 255, which the alpha formula below turns into alpha 0, making the
            // entry fully transparent.
            if (y == 0) {
                cr = 0;
                cb = 0;
                t = 255;
            }
            // Converts YCbCr to RGB with chroma centred on 128; for example, y = 100 with cr = cb
            // = 128 gives r = g = b = 100. Results can fall outside 0 to 255, so they are clamped
            // when stored.
            double yDouble = y;
            double crDouble = cr - 128;
            double cbDouble = cb - 128;
            int r = (int) (yDouble + (1.402 * crDouble));
            int g = (int) (yDouble - (0.34414 * cbDouble) - (0.71414 * crDouble));
            int b = (int) (yDouble + (1.772 * cbDouble));
            // The entry's bytes are read before this check, so an index past the chosen table,
            // such as 20 for the 16-entry table, is dropped without losing the stream position.
            if (index >= clutEntriesOut.length) {
                continue;
            }
            // Alpha is 255 minus t, so t = 0 is opaque and t = 192 gives alpha 63.
            clutEntriesOut[index] =
                    argb(
                            /* a= */ (byte) (255 - (t & 0xFF)),
                            /* r= */ Constants.clamp(r, 0, 255),
                            /* g= */ Constants.clamp(g, 0, 255),
                            /* b= */ Constants.clamp(b, 0, 255));
        }
        return new ColorLookupTable(clutId, clutEntries4, clutEntries16, clutEntries256);
    }

    /**
     * Parses an object data segment. The segment is read bit by bit, as several of its fields
     * are not byte-aligned.
     *
     * @param data A {@link BitReader} from which the segment data should be read.
     */
    public static ObjectData parseObjectData(BitReader data) {
        // The 16-bit object id comes first, followed by 4 skipped bits before the coding method.
        int id = data.readBits(16);
        data.skipBits(4);

        // Method 0 carries byte-counted pixel data for the top and bottom fields. Method 1 carries
        // character codes, which are skipped and leave both field arrays empty, and any other
        // method also leaves them empty.
        int codingMethod = data.readBits(2);
        boolean nonModifyingColorFlag = data.readBit();

        data.skipBits(1);

        byte[] topFieldData = Constants.EMPTY_BYTE_ARRAY;
        byte[] bottomFieldData = Constants.EMPTY_BYTE_ARRAY;
        if (codingMethod == 0x00) {
            int topFieldDataLength = data.readBits(16);
            int bottomFieldDataLength = data.readBits(16);

            if (topFieldDataLength > 0) {
                topFieldData = new byte[topFieldDataLength];
                data.readBytes(topFieldData, 0, topFieldDataLength);
            }

            if (bottomFieldDataLength > 0) {
                bottomFieldData = new byte[bottomFieldDataLength];
                data.readBytes(bottomFieldData, 0, bottomFieldDataLength);
            } else {
                // An empty bottom field reuses the top field's array, so both fields hold the same
                // data.
                bottomFieldData = topFieldData;
            }
        } else if (codingMethod == 0x01) {
            int numberOfCodes = data.readBits(8);
            // Each code takes 16 bits, so 3 codes skip 48 bits.
            data.skipBits(numberOfCodes * 16); // 16 bits per code
        }

        return new ObjectData(id, nonModifyingColorFlag, topFieldData, bottomFieldData);
    }

    /**
     * Packs 8-bit channels into one int with alpha in the top byte; for example, argb(255, 0x7F,
     * 0, 0) gives 0xFF7F0000. A channel value above 255 would spill into its neighbour, so the
     * callers here pass constants or clamped values.
     */
    public static int argb(int a, int r, int g, int b) {
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Mutable per-page store in which SparseArrays map region, palette and object ids to parsed
     * data, with separate palette and object maps for the ancillary page. displayDefinition and
     * pageComposition start null.
     */
    public static final class SubtitleState {
        public final SparseArray<RegionComposition> regionCompositions;
        public final SparseArray<ColorLookupTable> clutsById;
        public final SparseArray<ObjectData> objectData;
        public final SparseArray<ColorLookupTable> ancillaryCluts;
        public final SparseArray<ObjectData> ancillaryObjects;
        public final int pageId;
        public final int ancillaryPageId;
        public DisplayDefinition displayDefinition;
        public PageComposition pageComposition;

        public SubtitleState(int pageId, int ancillaryPageId) {
            this.pageId = pageId;
            this.ancillaryPageId = ancillaryPageId;
            regionCompositions = new SparseArray<>();
            clutsById = new SparseArray<>();
            objectData = new SparseArray<>();
            ancillaryCluts = new SparseArray<>();
            ancillaryObjects = new SparseArray<>();
        }
    }

    public static final class PageComposition {
        public final int timeOutSeconds;
        public final int pageState;
        public final SparseArray<PageRegion> regions;

        public PageComposition(
                int versionNumber, int timeOutSeconds, int pageState, SparseArray<PageRegion> regions) {
            this.timeOutSeconds = timeOutSeconds;
            this.pageState = pageState;
            this.regions = regions;
        }
    }

    public static final class PageRegion {
        public final int horizontalAddress;
        public final int verticalAddress;

        public PageRegion(int horizontalAddress, int verticalAddress) {
            this.horizontalAddress = horizontalAddress;
            this.verticalAddress = verticalAddress;
        }
    }

    /**
     * Describes one region: its size, the palette id and depth code it draws with, a fill colour
     * index with its flag, and the positions of the objects placed in it, keyed by id.
     */
    public static final class RegionComposition {
        public final int clutId;
        public final int depthCode;
        public final int fillColorIndex;
        public final int objectCount;
        public final int objectsOffset;
        public final SparseArray<ObjectPosition> objectsById;
        public final int width;
        public final int height;
        public final boolean fillFlag;
        public final int id;
        public RegionComposition(
                int id,
                boolean fillFlag,
                int width,
                int height,
                int levelOfCompatibility,
                int clutId,
                int depthCode,
                int fillColorIndex,
                int objectCount,
                int objectsOffset,
                SparseArray<ObjectPosition> objectsById) {
            this.id = id;
            this.fillFlag = fillFlag;
            this.width = width;
            this.height = height;
            this.clutId = clutId;
            this.depthCode = depthCode;
            this.fillColorIndex = fillColorIndex;
            this.objectCount = objectCount;
            this.objectsOffset = objectsOffset;
            this.objectsById = objectsById;
        }
    }

    public static final class ObjectPosition {
        public final int x;
        public final int y;

        public ObjectPosition(
                int type,
                int provider,
                int x,
                int y,
                int foregroundPixelCode,
                int backgroundPixelCode) {
            this.x = x;
            this.y = y;
        }
    }

    public static final class DisplayDefinition {
        public final int displayHeight;
        public final int windowHeight;
        public final int windowX;
        public final int windowWidth;
        public final int windowY;
        public final int displayWidth;
        public DisplayDefinition(
                int displayWidth,
                int displayHeight,
                int windowX,
                int windowWidth,
                int windowY,
                int windowHeight) {
            this.displayWidth = displayWidth;
            this.displayHeight = displayHeight;
            this.windowX = windowX;
            this.windowWidth = windowWidth;
            this.windowY = windowY;
            this.windowHeight = windowHeight;
        }
    }

    /**
     * The top and bottom arrays can be the same array, because parseObjectData shares them when
     * the bottom length is 0.
     */
    public static final class ObjectData {
        public final byte[] bottomFieldData;
        public final byte[] topFieldData;
        public final int id;
        public final boolean nonModifyingColor;
        public ObjectData(
                int id,
                boolean nonModifyingColor,
                byte[] topFieldData,
                byte[] bottomFieldData) {
            this.id = id;
            this.nonModifyingColor = nonModifyingColor;
            this.topFieldData = topFieldData;
            this.bottomFieldData = bottomFieldData;
        }
    }

    /**
     * Groups the 4-, 16- and 256-entry palettes built in this file under one palette id.
     */
    public static final class ColorLookupTable {
        public final int[] colors4;
        public final int[] colors16;
        public final int[] colors256;
        public final int id;
        public ColorLookupTable(int id, int[] colors4, int[] colors16, int[] colors256) {
            this.id = id;
            this.colors4 = colors4;
            this.colors16 = colors16;
            this.colors256 = colors256;
        }
    }
}

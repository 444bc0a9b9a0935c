/*
 * Finds a metadata table in a big-endian table directory held in a mapped buffer, then a matching
 * entry inside that table. It returns a MetadataBox pointing at the entry's little-endian root
 * table. Each failure logs the same warning and returns null.
 */
package app.core4;

import app.logging.Logger;
import app.metadata.MetadataBox;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

public abstract class MetadataBoxReader {
    public static MetadataBox parseMetadata(MappedByteBuffer buffer) {
        long metaOffset;
        // Works on a duplicate so the caller's buffer keeps its position and byte order while this
        // one moves.
        ByteBuffer byteBufferDuplicate = buffer.duplicate();
        byteBufferDuplicate.order(ByteOrder.BIG_ENDIAN);
        // The buffer must sit at the directory start; after 4 skipped bytes the table count is
        // read unsigned, so it ranges from 0 to 65535, and more than 100 is rejected.
        byteBufferDuplicate.position(byteBufferDuplicate.position() + 4);
        int tableCount = byteBufferDuplicate.getShort() & 0xffff;
        if (tableCount > 100) {
            Logger.warn("Cannot read metadata.");
            return null;
        }
        // Skips 6 more bytes to reach the 16-byte table records: tag, 4 skipped bytes, unsigned
        // offset, 4 skipped bytes.
        byteBufferDuplicate.position(byteBufferDuplicate.position() + 6);
        int index = 0;
        while (true) {
            if (index >= tableCount) {
                metaOffset = -1;
                break;
            }
            int tag = byteBufferDuplicate.getInt();
            byteBufferDuplicate.position(byteBufferDuplicate.position() + 4);
            metaOffset = byteBufferDuplicate.getInt() & 0xffffffffL;
            byteBufferDuplicate.position(byteBufferDuplicate.position() + 4);
            // 'meta' table tag
            if (1835365473 == tag) {
                break;
            }
            index++;
        }
        if (metaOffset == -1) {
            Logger.warn("Cannot read metadata.");
            return null;
        }
        // The net effect is position = (int) metaOffset, so table offsets are absolute buffer
        // positions.
        byteBufferDuplicate.position((int) ((long) (((long) byteBufferDuplicate.position()) + (metaOffset - ((long) byteBufferDuplicate.position())))));
        byteBufferDuplicate.position(byteBufferDuplicate.position() + 12);
        // After 12 skipped bytes comes an unsigned entry count, followed by 12-byte entries made
        // of a tag, an offset and an ignored int.
        long entryCount = byteBufferDuplicate.getInt() & 0xffffffffL;
        for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
            int entryTag = byteBufferDuplicate.getInt();
            long entryOffset = byteBufferDuplicate.getInt() & 0xffffffffL;
            byteBufferDuplicate.getInt();
            // 'Emji' or 'emji' entry tag
            if (1164798569 == entryTag || 1701669481 == entryTag) {
                // Entry offsets are relative to the table. For example, a table at 1000 with an
                // entry offset of 200 gives 1200; an int of 12 there puts the root at 1212, and an
                // int of 8 at 1212 puts the vtable at 1204.
                byteBufferDuplicate.position((int) (entryOffset + metaOffset));
                MetadataBox metadataBox = new MetadataBox();
                byteBufferDuplicate.order(ByteOrder.LITTLE_ENDIAN);
                int rootOffset = byteBufferDuplicate.getInt(byteBufferDuplicate.position());
                int tablePosition = byteBufferDuplicate.position() + rootOffset;
                metadataBox.buffer = byteBufferDuplicate;
                metadataBox.position = tablePosition;
                int vtableStart = metadataBox.vtableStart = tablePosition - byteBufferDuplicate.getInt(tablePosition);
                metadataBox.vtableSize = ((ByteBuffer) metadataBox.buffer).getShort(vtableStart);
                return metadataBox;
            }
        }
        Logger.warn("Cannot read metadata.");
        return null;
    }
}

/*
 * Parses a DVB section into Metadata holding one AppInfoTable per application that carries both a
 * name and a URL. The section length bounds an outer loop over applications. Each application's
 * descriptor loop is walked one descriptor at a time, taking the URL base from type 2 descriptors
 * with protocol 3 and the name from type 21 descriptors. Returns null when the first byte does not
 * match or no application yields both strings.
 */
package dvb;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.common.base.Charsets;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class AitMetadataDecoder extends SimpleMetadataDecoder {

    /**
     * Decodes a section whose first byte is 0x74 into a list of app info tables.
     */
    @Override
    protected Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
        if (buffer.get() != 0x74) {
            return null;
        }

        // The reader starts at index 0 of the backing array, not at the buffer position that get()
        // advanced, so the first 12 skipped bits include the byte just checked.
        ParsableBitArray bitReader = new ParsableBitArray(buffer.array(), buffer.limit());

        bitReader.skipBits(12);

        // After these 24 bits the reader is at byte 3, so a length of 100 gives lastPosition 3 +
        // 100 - 4 = 99.
        int sectionLength = bitReader.readBits(12);
        // the last 4 bytes of the section are not part of the application loop
        int lastPosition = bitReader.getBytePosition() + sectionLength - 4;

        bitReader.skipBits(44);

        // Skips a block of bytes whose 12-bit length comes just before it, without reading its
        // contents.
        bitReader.skipBytes(bitReader.readBits(12));

        bitReader.skipBits(16);


        List<AppInfoTable> aitAppInfoTableList= new ArrayList<>();
        // lastPosition, endOfList and nextProfile use the unit of getBytePosition() and are scaled by 8 for setPosition().
        // Each loop resumes at its declared end even when its body reads less.
        while (bitReader.getBytePosition() < lastPosition) {

            bitReader.skipBits(48);

            int applicationControlValue = bitReader.readBits(8);

            bitReader.skipBits(4);

            final int applicationDescriptorLength = bitReader.readBits(12);
            final int endOfList = bitReader.getBytePosition() + applicationDescriptorLength;

            String appName = null;
            String appUrl = null;

            while (bitReader.getBytePosition() < endOfList) {

                final int applicationProfileDescriptorType = bitReader.readBits(8);
                final int applicationProfileDescriptorLength = bitReader.readBits(8);
                final int nextProfile = bitReader.getBytePosition() + applicationProfileDescriptorLength;

                if (applicationProfileDescriptorType == 2) {

                    int protocolId = bitReader.readBits(16);

                    bitReader.skipBits(8);

                    if (protocolId == 3) {

                        while (bitReader.getBytePosition() < nextProfile) {
                            // Each entry is a length-prefixed URL base followed by a count of
                            // length-prefixed extensions, which are skipped; if several bases
                            // appear, only the last one read is kept.
                            int urlBaseLen = bitReader.readBits(8);
                            appUrl = bitReader.readBytesAsString(urlBaseLen, Charsets.US_ASCII);
                            int numLen = bitReader.readBits(8);
                            for (int i = 0;i<numLen;i++) {
                                bitReader.skipBytes(bitReader.readBits(8));
                            }
                        }
                    }
                } else if (applicationProfileDescriptorType == 21) {
                    appName = bitReader.readBytesAsString(applicationProfileDescriptorLength, Charsets.US_ASCII);
                }

                bitReader.setPosition(nextProfile * 8);
            }

            bitReader.setPosition(endOfList * 8);

            if (appName != null && appUrl != null) {
                // The name is appended to the URL base, so base "b/" and name "n" give "b/n"; an
                // empty name keeps the base alone.
                aitAppInfoTableList.add(new AppInfoTable(applicationControlValue, appName.length() != 0 ? appUrl + appName : new String(appUrl)));
            }

        }

        if (!aitAppInfoTableList.isEmpty()) {
            return new Metadata(aitAppInfoTableList);
        }
        return null;
    }

}

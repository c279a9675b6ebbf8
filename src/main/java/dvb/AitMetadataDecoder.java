package dvb;

import a7.z_2;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import s8.d_2;

import x5.c_2;
import x5.e_2;

/**
 * Returns null when the first byte is not 0x74, or when no application has both a name and a URL.
 */
public final class AitMetadataDecoder extends e_2 {

    /**
     * Decodes a section whose first byte is 0x74 into a list of app info tables.
     */
    @Override
    protected Metadata b(c_2 inputBuffer, ByteBuffer buffer) {
        if (buffer.get() != 0x74) {
            return null;
        }

        z_2 bitReader = new z_2(buffer.array(), buffer.limit());

        bitReader.r(12);

        int sectionLength = bitReader.h(12);
        // the last 4 bytes of the section are not part of the application loop
        int lastPosition = bitReader.d() + sectionLength - 4;

        bitReader.r(44);

        bitReader.s(bitReader.h(12));

        bitReader.r(16);


        List<AppInfoTable> aitAppInfoTableList= new ArrayList<>();
        // lastPosition, endOfList and nextProfile use the unit of d() and are scaled by 8 for p().
        // Each loop resumes at its declared end even when its body reads less.
        while (bitReader.d() < lastPosition) {

            bitReader.r(48);

            int applicationControlValue = bitReader.h(8);

            bitReader.r(4);

            final int applicationDescriptorLength = bitReader.h(12);
            final int endOfList = bitReader.d() + applicationDescriptorLength;

            String appName = null;
            String appUrl = null;

            while (bitReader.d() < endOfList) {

                final int applicationProfileDescriptorType = bitReader.h(8);
                final int applicationProfileDescriptorLength = bitReader.h(8);
                final int nextProfile = bitReader.d() + applicationProfileDescriptorLength;

                // Only protocolId 3 entries give a URL. Each base URL overwrites the previous one,
                // so the last wins. Extension entries are skipped by their lengths.
                if (applicationProfileDescriptorType == 2) {

                    int protocolId = bitReader.h(16);

                    bitReader.r(8);

                    if (protocolId == 3) {

                        while (bitReader.d() < nextProfile) {
                            int urlBaseLen = bitReader.h(8);
                            appUrl = bitReader.l(urlBaseLen, d_2.a);
                            int numLen = bitReader.h(8);
                            for (int i = 0;i<numLen;i++) {
                                bitReader.s(bitReader.h(8));
                            }
                        }
                    }
                } else if (applicationProfileDescriptorType == 21) {
                    // The whole descriptor body is taken as the name.
                    appName = bitReader.l(applicationProfileDescriptorLength, d_2.a);
                }

                bitReader.p(nextProfile * 8);
            }

            bitReader.p(endOfList * 8);

            if (appName != null && appUrl != null) {
                // A non-empty name is appended to the URL: "a/" and "b" give "a/b".
                aitAppInfoTableList.add(new AppInfoTable(applicationControlValue, appName.length() != 0 ? appUrl + appName : new String(appUrl)));
            }

        }

        // No applications yields null rather than empty Metadata.
        if (!aitAppInfoTableList.isEmpty()) {
            return new Metadata(aitAppInfoTableList);
        }
        return null;
    }

}

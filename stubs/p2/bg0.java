// Stand-in for an ID3v2 reader: reads the tag at the start of a source, keeping the frames a filter accepts.
package p2;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

public final class bg0 {

    // Null where the source has no ID3v2 tag; a null filter keeps every frame.
    public dt c(eq2 source, s0_2 filter) {
        try {
            byte[] header = new byte[10];
            source.a(header, 0, 10);
            if (header[0] != 'I' || header[1] != 'D' || header[2] != '3') {
                return null;
            }
            int major = header[3];
            byte[] tag = new byte[syncsafe(header, 6, 4)];
            source.a(tag, 0, tag.length);
            int idLength = major == 2 ? 3 : 4;
            int sizeLength = major == 2 ? 3 : 4;
            int frameHeader = major == 2 ? 6 : 10;
            int pos = 0;
            if (major != 2 && (header[5] & 0x40) != 0) {
                // Extended header: v2.4 counts its own size field, v2.3 does not.
                pos = major == 4 ? syncsafe(tag, 0, 4) : 4 + plain(tag, 0, 4);
            }
            List<Object> frames = new ArrayList<>();
            while (pos + frameHeader <= tag.length && tag[pos] != 0) {
                String id = new String(tag, pos, idLength, StandardCharsets.ISO_8859_1);
                int size = major == 4 ? syncsafe(tag, pos + idLength, sizeLength)
                        : plain(tag, pos + idLength, sizeLength);
                int start = pos + frameHeader;
                pos = start + size;
                if (size < 0 || pos > tag.length) {
                    break;
                }
                if (filter == null || filter.a(id)) {
                    // Frame bodies are copied exactly as stored. This stub ignores the header's
                    // unsynchronisation flag and each frame's own flags, while an ID3v2 reader
                    // following the format removes the unsynchronisation bytes and decompresses
                    // compressed frames before using a body.
                    byte[] body = new byte[size];
                    System.arraycopy(tag, start, body, 0, size);
                    frames.add(new AbstractMap.SimpleImmutableEntry<>(id, body));
                }
            }
            return new dt(frames.toArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static int syncsafe(byte[] b, int off, int n) {
        int v = 0;
        for (int i = 0; i < n; i++) {
            v = v << 7 | (b[off + i] & 0x7F);
        }
        return v;
    }

    private static int plain(byte[] b, int off, int n) {
        int v = 0;
        for (int i = 0; i < n; i++) {
            v = v << 8 | (b[off + i] & 0xFF);
        }
        return v;
    }
}

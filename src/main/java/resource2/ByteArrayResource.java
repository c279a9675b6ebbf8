package resource2;

import k4.j_2;

import r3.c_2;

/**
 * Wraps a byte array; size is its length and release does nothing.
 */
public class ByteArrayResource implements c_2<byte[]> {

    private final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = j_2.d(data);
    }

    @Override
    public int a() {
        return data.length;
    }

    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public Class<byte[]> d() {
        return byte[].class;
    }

    @Override
    public void b() {

    }
}

/*
 * Writes into a fixed-size byte array through a CodedWriter, then calls checkFull on the writer
 * and wraps that array as a ByteSequence.
 */
package app.measurement;

final class BufferWriter {
    private final CodedWriter output;
    private final byte[] buffer;

    BufferWriter(int size) {
        this.buffer = new byte[size];
        this.output = CodedWriter.newInstance(this.buffer);
    }

    public final ByteSequence build() {
        this.output.checkFull();
        return new ArrayByteSequence(this.buffer);
    }

    public final CodedWriter getOutput() {
        return this.output;
    }
}

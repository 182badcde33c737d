/*
 * Scratch state for decoding: decoder calls return the new position and leave the tag, long or
 * object result here, and a null reader is refused.
 */
package app.measurement;

final class ParseContext {
    public int tag;
    public final Reader reader;
    public long longValue;
    public Object objectValue;

    ParseContext(Reader reader) {
        if (reader != null) {
            this.reader = reader;
            return;
        }
        throw new NullPointerException();
    }
}

/*
 * Declares UTF-8 decode and validation operations for subclasses; isValid is built on validate.
 */
package app.measurement;

abstract class Utf8Coder {

    abstract String decode(byte[] bytes, int index, int size) throws InvalidMessageException;

    abstract int validate(int state, byte[] bytes, int index, int limit);

    abstract int validateChars(CharSequence text, byte[] bytes, int offset, int length);

    final boolean isValid(byte[] bytes, int index, int limit) {
        // Starts validate in state 0 and counts a returned 0 as valid input.
        return validate(0, bytes, index, limit) == 0;
    }

}

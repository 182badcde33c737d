// Stand-in for the code's string cipher: the screens hide their list addresses in hex strings, and
// no decoder is written here. decode hands its argument back unchanged, so a hidden address fails
// to load and the screens take their no-list path.
package util;

public class StringCipher {

    public static String decode(String text) {
        return text;
    }
}

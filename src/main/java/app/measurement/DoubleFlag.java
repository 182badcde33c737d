/*
 * Turns a stored flag value into a Double for the flag machinery. parseValue delegates to
 * parseDouble, which accepts a Double, a Float or a numeric String, and returns null for anything
 * else.
 */
package app.measurement;

import android.util.Log;

final class DoubleFlag extends Flag<Double> {
    DoubleFlag(FlagFactory factory, String name, Double defaultValue) {
        super(factory, name, defaultValue);
    }

    private final Double parseDouble(Object stored) {
        if (stored instanceof Double) {
            return (Double) stored;
        }
        if (stored instanceof Float) {
            return Double.valueOf(((Float) stored).doubleValue());
        }
        // A String such as "2.5" yields 2.5, while an Integer 3 or the text "abc" falls through to
        // the error log and null.
        if (stored instanceof String) {
            try {
                return Double.valueOf(Double.parseDouble((String) stored));
            } catch (NumberFormatException e) {
            }
        }
        Log.e("PhenotypeFlag", "Invalid double value for " + super.getName() + ": " + stored);
        return null;
    }

    @Override
    final Double parseValue(Object value) {
        return parseDouble(value);
    }
}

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
        if (stored instanceof String) {
            try {
                return Double.valueOf(Double.parseDouble((String) stored));
            } catch (NumberFormatException e) {
            }
        }
        String name = super.getName();
        String value = String.valueOf(stored);
        StringBuilder builder = new StringBuilder(((String.valueOf(name).length() + 27) + String.valueOf(value).length()));
        builder.append("Invalid double value for ").append(name).append(": ").append(value);
        Log.e("PhenotypeFlag", builder.toString());
        return null;
    }

    @Override
    final Double parseValue(Object value) {
        return parseDouble(value);
    }
}

/*
 * Exposes an enhanced-ecommerce switch backed by flags. The static block builds a flag factory for
 * the measurement package and registers two boolean flags defaulting to false, and only the
 * format-logs flag is read back.
 */
package app.measurement;

public final class EcommerceFlags implements EcommerceSwitch {
    private static final Flag<Boolean> formatLogsFlag;

    @Override
    public final boolean isAvailable() {
        return true;
    }

    @Override
    public final boolean isFormatLogsEnabled() {
        return formatLogsFlag.get();
    }

    static {
        FlagFactory factory = new FlagFactory(PhenotypeSource.forPackage("com.google.android.gms.measurement"));
        formatLogsFlag = factory.getBooleanFlag("measurement.gold.enhanced_ecommerce.format_logs", false);
        factory.getBooleanFlag("measurement.gold.enhanced_ecommerce.nested_complex_events", false);
    }
}

/*
 * Exposes two static feature switches backed by one shared instance created in the static block.
 * Each switch casts the supplier's value to FeatureFlags and reads enabled or altEnabled from it.
 */
package app.measurement;

public final class ConfigFlags implements ValueSupplier {

    private static ConfigFlags instance;
    private final ValueSupplier<FeatureFlags> provider;

    static {
        instance = new ConfigFlags();
    }

    public ConfigFlags() {
        this(SupplierUtil.wrap(new FeatureFlagsImpl()));
    }

    /**
     * The supplier passed in is wrapped again by SupplierUtil.wrap before it is stored.
     */
    private ConfigFlags(ValueSupplier<FeatureFlags> provider) {
        this.provider = SupplierUtil.wrap(provider);
    }

    public static boolean isFeatureOn() {
        return ((FeatureFlags) instance.get()).enabled();
    }

    public static boolean isAltFeatureOn() {
        return ((FeatureFlags) instance.get()).altEnabled();
    }

    @Override
    public final Object get() {
        return provider.get();
    }
}

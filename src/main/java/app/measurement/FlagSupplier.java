/*
 * get() delegates to a supplier built by Suppliers.memoize around DefaultFlags, and isEnabled
 * casts that result to Flags and asks it.
 */
package app.measurement;

public final class FlagSupplier implements Supplier {
    private static FlagSupplier INSTANCE = new FlagSupplier();
    private final Supplier<Flags> supplier;

    public FlagSupplier() {
        this(Suppliers.memoize(new DefaultFlags()));
    }

    private FlagSupplier(Supplier<Flags> supplier) {
        this.supplier = Suppliers.memoize(supplier);
    }

    public static boolean isEnabled() {
        return ((Flags) INSTANCE.get()).isEnabled();
    }

    @Override
    public final Object get() {
        return this.supplier.get();
    }
}

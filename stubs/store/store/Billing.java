// Stands in for the app store's billing service (buying a subscription package), which can't be had
// here. The only store shipped answers every purchase unpaid.
package store;

import android.app.Activity;

public abstract class Billing {

    /** The store the app buys through. */
    public static Billing instance = new Billing() {
        @Override
        public Purchase subscribe(Activity activity, String packageName) {
            return null;
        }
    };

    /** Buys the subscription packageName; null when it was not paid. */
    public abstract Purchase subscribe(Activity activity, String packageName);

    /** A paid subscription as the store reports it. */
    public static class Purchase {
        public final String packageName;
        public final long purchaseTimeMillis;
        public final long expiryTimeMillis;
        public final boolean autoRenewing;

        public Purchase(String packageName, long purchaseTimeMillis, long expiryTimeMillis, boolean autoRenewing) {
            this.packageName = packageName;
            this.purchaseTimeMillis = purchaseTimeMillis;
            this.expiryTimeMillis = expiryTimeMillis;
            this.autoRenewing = autoRenewing;
        }
    }
}

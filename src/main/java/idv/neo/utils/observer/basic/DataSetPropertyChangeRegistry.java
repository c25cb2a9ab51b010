/*
 * Holds callbacks of its nested OnDataSetItemChangedCallback type in a data-binding
 * CallbackRegistry and delivers added, removed and updated notices to them. The nested
 * DataSetNotifier interface defines the callback and asks implementors for register and unregister
 * methods. DataSetObservable meets that contract by delegating here. The notify helpers set the
 * type constant and pass through notifyChanged and dispatchChanged; notifyCallbacks then hands
 * each callback to NOTIFIER_CALLBACK.
 */
package idv.neo.utils.observer.basic;

import android.databinding.CallbackRegistry;
import android.os.Bundle;
import android.support.annotation.NonNull;

public class DataSetPropertyChangeRegistry extends CallbackRegistry<DataSetPropertyChangeRegistry.DataSetNotifier.OnDataSetItemChangedCallback, DataSetPropertyChangeRegistry.DataSetNotifier, Bundle> {

    private static final String TAG = "DataSetPropertyChangeRegistry";

    /**
     * These are public so that callers passing a raw type, such as
     * DataSetObservable.notifyPropertyChanged, can name them.
     */
    public static final int ADD = 0;
    public static final int UPGRADE = 1;
    public static final int REMOVED = 2;

    /**
     * Type 0 calls notifyDataSetAdd and 2 calls notifyDataSetRemoved. Type 1 and any other number
     * fall through to notifyDataSetContentUpdated with the bundle, so passing 5 acts like UPGRADE.
     */
    private static final NotifierCallback<DataSetNotifier.OnDataSetItemChangedCallback, DataSetNotifier, Bundle> NOTIFIER_CALLBACK = new NotifierCallback<DataSetNotifier.OnDataSetItemChangedCallback, DataSetNotifier, Bundle>() {
        @Override
        public void onNotifyCallback(DataSetNotifier.OnDataSetItemChangedCallback callback, DataSetNotifier sender, int notificationType, Bundle bundle) {
            switch (notificationType) {
                case ADD:
                    callback.notifyDataSetAdd(sender);
                    break;
                case REMOVED:
                    callback.notifyDataSetRemoved(sender);
                    break;
                default:
                    callback.notifyDataSetContentUpdated(sender, bundle);
                    break;
            }
        }
    };

    public DataSetPropertyChangeRegistry() {
        super(NOTIFIER_CALLBACK);
    }

    /**
     * Notifies listeners that the content of the data set has been updated.
     */
    public void notifyChanged(DataSetNotifier observable, Bundle bundle) {
        notifyChanged(observable, UPGRADE, bundle);
    }

    public void notifyAdded(DataSetNotifier sender) {
        notifyChanged(sender, ADD, null);
    }

    public void notifyRemoved(DataSetNotifier sender) {
        // The bundle is null for removal because notifyDataSetRemoved takes only the sender.
        notifyChanged(sender, REMOVED, null);
    }

    public void notifyChanged(DataSetNotifier sender, int notificationType, Bundle bundle) {
        dispatchChanged(sender, notificationType, bundle);
    }

    public final void dispatchChanged(DataSetNotifier observable, int notificationType, Bundle bundle) {
        notifyCallbacks(observable, notificationType, bundle);
    }

    public interface DataSetNotifier {

        /**
         * Subclasses must supply all three methods. The bundle reaches only
         * notifyDataSetContentUpdated and may be null there.
         */
        abstract class OnDataSetItemChangedCallback {

            public abstract void notifyDataSetAdd(@NonNull DataSetNotifier sender);

            public abstract void notifyDataSetRemoved(@NonNull DataSetNotifier sender);

            public abstract void notifyDataSetContentUpdated(@NonNull DataSetNotifier sender, Bundle datas);
        }

        void registerItemObserver(DataSetNotifier.OnDataSetItemChangedCallback callback);

        void unregisterItemObserver(DataSetNotifier.OnDataSetItemChangedCallback callback);

    }
}

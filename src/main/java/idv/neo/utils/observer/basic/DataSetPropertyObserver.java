/*
 * Holds the top-level DataSetNotifier's callbacks in a data-binding CallbackRegistry and turns
 * each dispatch into notifyDataSetAdded, notifyDataSetRemoved or notifyDataSetContentUpdated. It
 * has no helper for each type. Callers such as DataSetObserverWithNotifier pass ADD, UPGRADE or
 * REMOVED to notifyChanged or dispatchChanged themselves, and notifyCallbacks then runs
 * NOTIFIER_CALLBACK for each registered callback.
 */
package idv.neo.utils.observer.basic;

import android.databinding.CallbackRegistry;
import android.os.Bundle;

public class DataSetPropertyObserver extends CallbackRegistry<DataSetNotifier.OnDataSetItemChangedCallback, DataSetNotifier, Bundle> {

    private static final String TAG = "DataSetPropertyObserver";

    /**
     * These are public so that wrappers can choose the type. NOTIFIER_CALLBACK tests only 0 and 2,
     * and every other value means an update.
     */
    public static final int ADD = 0;
    public static final int UPGRADE = 1;
    public static final int REMOVED = 2;

    /**
     * Maps the notification type to the matching callback method; any type other than
     * ADD or REMOVED is delivered as a content update.
     */
    private static final NotifierCallback<DataSetNotifier.OnDataSetItemChangedCallback, DataSetNotifier, Bundle> NOTIFIER_CALLBACK = new NotifierCallback<DataSetNotifier.OnDataSetItemChangedCallback, DataSetNotifier, Bundle>() {
        @Override
        public void onNotifyCallback(DataSetNotifier.OnDataSetItemChangedCallback callback, DataSetNotifier sender, int notificationType, Bundle dataSet) {
            switch (notificationType) {
                case ADD:
                    callback.notifyDataSetAdded(sender);
                    break;
                case REMOVED:
                    callback.notifyDataSetRemoved(sender);
                    break;
                default:
                    callback.notifyDataSetContentUpdated(sender, dataSet);
                    break;
            }
        }
    };

    public DataSetPropertyObserver() {
        // Without this NOTIFIER_CALLBACK the registry would not know which method to call on each
        // listener.
        super(NOTIFIER_CALLBACK);
    }

    public void notifyChanged(DataSetNotifier sender, int notificationType, Bundle bundle) {
        // Only forwards to dispatchChanged; the type is not checked, so an unknown value is still
        // delivered as a content update.
        dispatchChanged(sender, notificationType, bundle);
    }

    public final void dispatchChanged(DataSetNotifier observable, int notificationType, Bundle bundle) {
        notifyCallbacks(observable, notificationType, bundle);
    }
}

/*
 * Gives an object a set of DataSetNotifier callbacks by creating a DataSetPropertyObserver when
 * the first callback registers and forwarding to it. The public notify methods pick ADD, UPGRADE
 * or REMOVED from DataSetPropertyObserver and pass through the private notifyChanged to
 * dispatchChanged. If nothing has ever registered, unregistering and dispatching return early.
 */
package idv.neo.utils.observer.basic;

import android.os.Bundle;

public class DataSetObserverWithNotifier implements DataSetNotifier {
    private static final String TAG = "DataSetObserverWithNotifier";

    private transient DataSetPropertyObserver mCallbacks;

    @Override
    public void registerItemObserver(OnDataSetItemChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                mCallbacks = new DataSetPropertyObserver();
            }
        }
        mCallbacks.add(callback);
    }

    @Override
    public void unregisterItemObserver(OnDataSetItemChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        mCallbacks.remove(callback);
    }

    /**
     * Notifies listeners that the content of the data set has been updated.
     */
    public void notifyChanged(DataSetNotifier observable, Bundle bundle) {
        // UPGRADE (1) makes DataSetPropertyObserver call notifyDataSetContentUpdated with this
        // bundle.
        notifyChanged(observable, DataSetPropertyObserver.UPGRADE, bundle);
    }

    public void notifyAdded(DataSetNotifier sender) {
        notifyChanged(sender, DataSetPropertyObserver.ADD, null);
    }

    public void notifyRemoved(DataSetNotifier sender) {
        notifyChanged(sender, DataSetPropertyObserver.REMOVED, null);
    }

    private void notifyChanged(DataSetNotifier sender, int notificationType, Bundle bundle) {
        dispatchChanged(sender, notificationType, bundle);
    }

    public final void dispatchChanged(DataSetNotifier observable, int notificationType, Bundle bundle) {
        // Dispatching before the first registration finds a null registry and drops the notice
        // instead of creating a registry.
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        mCallbacks.dispatchChanged(observable, notificationType, bundle);
    }
}

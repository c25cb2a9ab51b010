/*
 * Creates a DataSetPropertyChangeRegistry the first time a callback registers, and hands add,
 * remove and notify calls to it, passing itself as the sender. If nothing has registered yet, the
 * field is still null, so unregister and notify return without doing anything.
 */
package idv.neo.utils.observer.basic;

import android.os.Bundle;

public class DataSetObservable implements DataSetPropertyChangeRegistry.DataSetNotifier {
    private static final String TAG = "DataSetObservable";

    private transient DataSetPropertyChangeRegistry mCallbacks;

    @Override
    public void registerItemObserver(DataSetPropertyChangeRegistry.DataSetNotifier.OnDataSetItemChangedCallback callback) {
        synchronized (this) {
            // The registry is built only on the first registration, so an object that no one
            // observes never allocates one.
            if (mCallbacks == null) {
                mCallbacks = new DataSetPropertyChangeRegistry();
            }
        }
        mCallbacks.add(callback);
    }

    @Override
    public void unregisterItemObserver(DataSetPropertyChangeRegistry.DataSetNotifier.OnDataSetItemChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        mCallbacks.remove(callback);
    }

    /**
     * Notifies the registered callbacks with the given notification type and data.
     */
    public void notifyPropertyChanged(int notificationType, Bundle bundle) {
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        // The registry's NOTIFIER_CALLBACK maps type 0 to added and 2 to removed; any other type,
        // with the bundle, becomes a content update.
        mCallbacks.notifyCallbacks(this, notificationType, bundle);
    }
}

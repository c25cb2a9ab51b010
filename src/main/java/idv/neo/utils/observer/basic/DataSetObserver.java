/*
 * Keeps a list of OnDataSetItemChangedCallback instances through the data-binding CallbackRegistry
 * and turns each notice into one of three callback methods. notifyAdded, notifyChanged and
 * notifyRemoved tag the call with ADD, UPGRADE or REMOVED. They then go through notifyChanged to
 * dispatchChanged, whose notifyCallbacks runs NOTIFIER_CALLBACK for each registered callback. The
 * sender the caller gives is passed unchanged to every callback.
 */
package idv.neo.utils.observer.basic;

import android.databinding.CallbackRegistry;
import android.os.Bundle;
import android.support.annotation.NonNull;

public class DataSetObserver extends CallbackRegistry<DataSetObserver.Notifier.OnDataSetItemChangedCallback, DataSetObserver.Notifier, Bundle> {

    private static final String TAG = "DataSetObserver";

    private static final int ADD = 0;
    private static final int UPGRADE = 1;
    private static final int REMOVED = 2;

    /**
     * Chooses the callback method from the type: 0 calls notifyDataSetAdd and 2 calls
     * notifyDataSetRemoved. Every other value, 1 or an unknown number such as 7, calls
     * notifyDataSetContentUpdated with the bundle.
     */
    private static final NotifierCallback<Notifier.OnDataSetItemChangedCallback, Notifier, Bundle> NOTIFIER_CALLBACK = new NotifierCallback<Notifier.OnDataSetItemChangedCallback, Notifier, Bundle>() {
        @Override
        public void onNotifyCallback(Notifier.OnDataSetItemChangedCallback callback, Notifier sender, int notificationType, Bundle bundle) {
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

    public DataSetObserver() {
        // The registry holds this shared callback and uses it to turn each stored listener and
        // type into a method call.
        super(NOTIFIER_CALLBACK);
    }

    public void registerObserver(Notifier.OnDataSetItemChangedCallback callback) {
        add(callback);
    }

    public void unregisterObserver(Notifier.OnDataSetItemChangedCallback callback) {
        remove(callback);
    }

    public void notifyAdded(Notifier sender) {
        notifyChanged(sender, ADD, null);
    }

    /**
     * Sends UPGRADE (1), so listeners get notifyDataSetContentUpdated with this bundle, which may
     * be null.
     */
    public void notifyChanged(Notifier observable, Bundle bundle) {
        notifyChanged(observable, UPGRADE, bundle);
    }

    /**
     * Removal carries no bundle, so only the sender reaches notifyDataSetRemoved.
     */
    public void notifyRemoved(Notifier sender) {
        notifyChanged(sender, REMOVED, null);
    }

    public void notifyChanged(Notifier sender, int notificationType, Bundle bundle) {
        dispatchChanged(sender, notificationType, bundle);
    }

    /**
     * Marked final, so subclasses can change the routing in notifyChanged but not this last step
     * into the registry.
     */
    public final void dispatchChanged(Notifier observable, int notificationType, Bundle bundle) {
        notifyCallbacks(observable, notificationType, bundle);
    }

    public interface Notifier<T> {

        abstract class OnDataSetItemChangedCallback<T> {

            public abstract void notifyDataSetAdd(@NonNull Notifier sender);

            public abstract void notifyDataSetRemoved(@NonNull Notifier sender);

            public abstract void notifyDataSetContentUpdated(@NonNull Notifier sender, Bundle datas);
        }
    }
}

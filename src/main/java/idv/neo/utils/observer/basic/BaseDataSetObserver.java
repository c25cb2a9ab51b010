package idv.neo.utils.observer.basic;

import android.databinding.CallbackRegistry;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

/**
 * Keeps a list of callbacks and turns each integer notification type into one of three callback
 * methods. CallbackRegistry lets a callback unregister itself while a notification is being
 * delivered.
 */
public abstract class BaseDataSetObserver extends CallbackRegistry<BaseDataSetObserver.Notifier.OnDataSetItemChangedCallback, BaseDataSetObserver.Notifier, Bundle> {

    private static final String TAG = "BaseDataSetObserver";

    /**
     * These are the notification types passed to notifyCallbacks. Only ADD and REMOVED have their
     * own cases, so UPGRADE and any other value fall to the default branch.
     */
    private static final int ADD = 0;
    private static final int UPGRADE = 1;
    private static final int REMOVED = 2;

    /**
     * Maps the notification type to the matching callback method; any type other than
     * ADD or REMOVED is delivered as a content update.
     */
    private static final NotifierCallback<Notifier.OnDataSetItemChangedCallback, Notifier, Bundle> NOTIFIER_CALLBACK = new NotifierCallback<Notifier.OnDataSetItemChangedCallback, Notifier, Bundle>() {
        @Override
        public void onNotifyCallback(Notifier.OnDataSetItemChangedCallback callback, Notifier sender, int notificationType, Bundle bundle) {
            Log.v(TAG, TAG + " Show " + " callback : " + callback + " sender : " + sender + "  notificationType : " + notificationType);
            switch (notificationType) {
                case ADD:
                    callback.notifyDataSetAdded(sender);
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

    public BaseDataSetObserver() {
        super(NOTIFIER_CALLBACK);
    }

    /**
     * CallbackRegistry skips a callback that is already registered, so registering twice still
     * delivers each notification once.
     */
    public void registerObserver(Notifier.OnDataSetItemChangedCallback callback) {
        add(callback);
    }

    public void unregisterObserver(Notifier.OnDataSetItemChangedCallback callback) {
        remove(callback);
    }

    public void notifyChanged(Notifier observable, Bundle bundle) {
        notifyChanged(observable, UPGRADE, bundle);
    }

    /**
     * With no bundle this overload sends UPGRADE, so callbacks receive notifyDataSetContentUpdated
     * with a null bundle.
     */
    public void notifyChanged(Notifier observable) {
        notifyChanged(observable, UPGRADE, null);
    }

    public void notifyAdded(Notifier sender) {
        notifyChanged(sender, ADD, null);
    }

    public void notifyRemoved(Notifier sender) {
        notifyChanged(sender, REMOVED, null);
    }

    public void notifyChanged(Notifier sender, int notificationType, Bundle bundle) {
        dispatchChanged(sender, notificationType, bundle);
    }

    /**
     * Final so that subclasses overriding notifyChanged still reach the registry through this
     * single path.
     */
    public final void dispatchChanged(Notifier observable, int notificationType, Bundle bundle) {
        notifyCallbacks(observable, notificationType, bundle);
    }

    public interface Notifier<T> {

        abstract class OnDataSetItemChangedCallback<T> {

            /**
             * please override this function if list will be added.
             *
             * @param sender
             */
            public abstract void notifyDataSetAdded(@NonNull Notifier sender);

            /**
             * please override this function if list will be removed.
             *
             * @param sender
             */
            public abstract void notifyDataSetRemoved(@NonNull Notifier sender);

            /**
             * please override this function if need update all list data over again.
             *
             * @param sender
             * @param datas
             */
            public abstract void notifyDataSetContentUpdated(@NonNull Notifier sender, Bundle datas);
        }
    }
}

/*
 * Checks DataSetObserverWithNotifier as a source that keeps callbacks and forwards whatever sender
 * it is given, along with DataSetPropertyObserver, the registry that maps ADD, UPGRADE and REMOVED
 * onto the three callbacks. A separate instance serves as the sender, so the expected strings
 * prove the given sender is passed on rather than the source. The tests also require that
 * notifications sent before any registration are dropped, and that removal stops delivery.
 */
package idv.neo.utils.observer.basic;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataSetObserverWithNotifierTest {

    static class Recorder extends DataSetNotifier.OnDataSetItemChangedCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void notifyDataSetAdded(DataSetNotifier sender) {
            events.add("added " + sender);
        }

        @Override
        public void notifyDataSetRemoved(DataSetNotifier sender) {
            events.add("removed " + sender);
        }

        @Override
        public void notifyDataSetContentUpdated(DataSetNotifier sender, Bundle datas) {
            events.add("updated " + sender + " " + (datas == null ? null : datas.getString("k")));
        }
    }

    /**
     * Kept distinct from each test's source, so an event naming this object shows that the
     * argument was forwarded.
     */
    private final DataSetObserverWithNotifier sender = new DataSetObserverWithNotifier();

    @Test
    public void sourceSendsTheGivenSenderToEachCallback() {
        DataSetObserverWithNotifier source = new DataSetObserverWithNotifier();
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        source.registerItemObserver(first);
        source.registerItemObserver(second);

        source.notifyAdded(sender);
        source.notifyChanged(sender, BaseDataSetObserverTest.bundle("v1"));
        // REMOVED through dispatchChanged must reach notifyDataSetRemoved on both callbacks, which
        // is the first "removed" in each list.
        source.dispatchChanged(sender, DataSetPropertyObserver.REMOVED, null);
        source.unregisterItemObserver(second);
        // After second is unregistered, only first gets this remove, so first ends with two
        // "removed" entries and second ends with one.
        source.notifyRemoved(sender);

        assertEquals(Arrays.asList("added " + sender, "updated " + sender + " v1", "removed " + sender,
                "removed " + sender), first.events);
        assertEquals(Arrays.asList("added " + sender, "updated " + sender + " v1", "removed " + sender),
                second.events);
    }

    @Test
    public void sourceDropsNotificationsBeforeAnyRegistration() {
        DataSetObserverWithNotifier source = new DataSetObserverWithNotifier();
        Recorder recorder = new Recorder();
        source.notifyAdded(sender);
        // Like the add before it, this update comes before any registration and must leave no
        // event behind.
        source.dispatchChanged(sender, DataSetPropertyObserver.UPGRADE, null);
        // Unregistering a callback that is not registered must not throw.
        source.unregisterItemObserver(recorder);

        source.registerItemObserver(recorder);
        source.notifyRemoved(sender);

        assertEquals(Arrays.asList("removed " + sender), recorder.events);
    }

    @Test
    public void registryAloneDeliversEachPublicType() {
        DataSetPropertyObserver registry = new DataSetPropertyObserver();
        Recorder recorder = new Recorder();
        registry.add(recorder);

        registry.notifyChanged(sender, DataSetPropertyObserver.ADD, null);
        registry.notifyChanged(sender, DataSetPropertyObserver.UPGRADE, BaseDataSetObserverTest.bundle("v1"));
        registry.notifyChanged(sender, DataSetPropertyObserver.REMOVED, null);
        registry.remove(recorder);
        // Sent after remove, so the list must end at the REMOVED delivery.
        registry.notifyChanged(sender, DataSetPropertyObserver.ADD, null);

        assertEquals(Arrays.asList("added " + sender, "updated " + sender + " v1", "removed " + sender),
                recorder.events);
    }
}

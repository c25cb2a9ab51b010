/*
 * Checks DataSetPropertyChangeRegistry, which turns a type code into one of three callbacks, and
 * DataSetObservable, a source that keeps its own callbacks and passes itself as the sender.
 * Expected strings are built from the sender's own toString, so no fixed name is needed.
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
public class DataSetObservableTest {

    /**
     * Reads the Bundle under "k" and prints null when there is none, matching the Recorder in
     * BaseDataSetObserverTest.
     */
    static class Recorder extends DataSetPropertyChangeRegistry.DataSetNotifier.OnDataSetItemChangedCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void notifyDataSetAdd(DataSetPropertyChangeRegistry.DataSetNotifier sender) {
            events.add("add " + sender);
        }

        @Override
        public void notifyDataSetRemoved(DataSetPropertyChangeRegistry.DataSetNotifier sender) {
            events.add("removed " + sender);
        }

        @Override
        public void notifyDataSetContentUpdated(DataSetPropertyChangeRegistry.DataSetNotifier sender, Bundle datas) {
            events.add("updated " + sender + " " + (datas == null ? null : datas.getString("k")));
        }
    }

    @Test
    public void registryTurnsEachTypeIntoItsCallback() {
        DataSetPropertyChangeRegistry registry = new DataSetPropertyChangeRegistry();
        DataSetObservable sender = new DataSetObservable();
        Recorder recorder = new Recorder();
        // The registry is used directly here, without a source, so the sender is whatever the
        // caller passes in.
        registry.add(recorder);

        registry.notifyAdded(sender);
        registry.notifyChanged(sender, BaseDataSetObserverTest.bundle("v1"));
        // Code 7 is not one of the named types, yet it is expected to arrive as a content update
        // carrying "v2".
        registry.notifyChanged(sender, 7, BaseDataSetObserverTest.bundle("v2"));
        // The only "removed" entry in the expected list comes from this call, so REMOVED sent
        // through notifyChanged reaches notifyDataSetRemoved.
        registry.notifyChanged(sender, DataSetPropertyChangeRegistry.REMOVED, null);
        registry.remove(recorder);
        // The recorder was removed one line earlier, so this remove adds no event.
        registry.notifyRemoved(sender);

        assertEquals(Arrays.asList("add " + sender, "updated " + sender + " v1", "updated " + sender + " v2",
                "removed " + sender), recorder.events);
    }

    @Test
    public void sourceSendsItselfToEachRegisteredCallback() {
        DataSetObservable source = new DataSetObservable();
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        source.registerItemObserver(first);
        source.registerItemObserver(second);

        // ADD with a null Bundle becomes notifyDataSetAdd, and the source itself appears as the
        // sender.
        source.notifyPropertyChanged(DataSetPropertyChangeRegistry.ADD, null);
        source.notifyPropertyChanged(DataSetPropertyChangeRegistry.UPGRADE, BaseDataSetObserverTest.bundle("v1"));
        source.unregisterItemObserver(second);
        // By now only first is registered, which is why second's list stops after the update.
        source.notifyPropertyChanged(DataSetPropertyChangeRegistry.REMOVED, null);

        assertEquals(Arrays.asList("add " + source, "updated " + source + " v1", "removed " + source), first.events);
        assertEquals(Arrays.asList("add " + source, "updated " + source + " v1"), second.events);
    }

    @Test
    public void sourceDropsNotificationsBeforeAnyRegistration() {
        DataSetObservable source = new DataSetObservable();
        Recorder recorder = new Recorder();
        // Sent before any registration, so it must be dropped without error.
        source.notifyPropertyChanged(DataSetPropertyChangeRegistry.ADD, null);
        // Unregistering a callback that was never registered must be harmless.
        source.unregisterItemObserver(recorder);

        source.registerItemObserver(recorder);
        source.notifyPropertyChanged(DataSetPropertyChangeRegistry.REMOVED, null);

        assertEquals(Arrays.asList("removed " + source), recorder.events);
    }
}

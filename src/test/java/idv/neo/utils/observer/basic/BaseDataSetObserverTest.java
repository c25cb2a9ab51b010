/*
 * Checks the shared registry behaviour of BaseDataSetObserver through an empty subclass, a sender
 * with a fixed name and a Recorder that turns every callback into a string. Each notify method
 * must reach every registered callback in call order. Registering the same callback twice must
 * count once, and registering null must throw. Unregistering must stop delivery, even when a
 * callback unregisters itself during a dispatch. Each delivery must log one verbose entry under
 * its tag. JUnit builds a new instance for each test method, so every test starts with an empty
 * registry.
 */
package idv.neo.utils.observer.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BaseDataSetObserverTest {

    /**
     * Adds nothing, so the tests exercise only the behaviour Registry inherits.
     */
    static class Registry extends BaseDataSetObserver {
    }

    static class Sender implements BaseDataSetObserver.Notifier {
        @Override
        public String toString() {
            // A fixed name keeps the expected strings such as "added list" independent of object
            // identity.
            return "list";
        }
    }

    /**
     * Reduces each of the three callbacks to one line in events, so a whole sequence of deliveries
     * can be compared with a single assertEquals.
     */
    static class Recorder extends BaseDataSetObserver.Notifier.OnDataSetItemChangedCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void notifyDataSetAdded(BaseDataSetObserver.Notifier sender) {
            events.add("added " + sender);
        }

        @Override
        public void notifyDataSetRemoved(BaseDataSetObserver.Notifier sender) {
            events.add("removed " + sender);
        }

        @Override
        public void notifyDataSetContentUpdated(BaseDataSetObserver.Notifier sender, Bundle datas) {
            // A missing Bundle or a missing "k" both print as "null", so "updated list null"
            // stands for a change that carried no value.
            events.add("updated " + sender + " " + (datas == null ? null : datas.getString("k")));
        }
    }

    /**
     * Stores the value under "k", the key every Recorder reads back; the other test classes reuse
     * this helper.
     */
    static Bundle bundle(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("k", value);
        return bundle;
    }

    private final Registry registry = new Registry();
    private final Sender sender = new Sender();

    @Test
    public void deliversEachNotificationToEachCallback() {
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        registry.registerObserver(first);
        registry.registerObserver(second);

        registry.notifyAdded(sender);
        registry.notifyChanged(sender, bundle("v1"));
        // The overload without a Bundle is still expected to arrive as a content update, recorded
        // as "updated list null".
        registry.notifyChanged(sender);
        // The int argument 9 leaves no trace in the event; only the Bundle value "v2" shows, so
        // this overload also ends in notifyDataSetContentUpdated.
        registry.notifyChanged(sender, 9, bundle("v2"));
        registry.notifyRemoved(sender);

        List<String> expected = Arrays.asList("added list", "updated list v1", "updated list null",
                "updated list v2", "removed list");
        assertEquals(expected, first.events);
        assertEquals(expected, second.events);
    }

    @Test
    public void registersOnceAndStopsAfterUnregistering() {
        Recorder recorder = new Recorder();
        registry.registerObserver(recorder);
        // The expected single "added list" requires the second registration of the same recorder
        // to be ignored rather than stored twice.
        registry.registerObserver(recorder);
        registry.notifyAdded(sender);
        registry.unregisterObserver(recorder);
        // Sent after unregistering, so no "removed list" may appear.
        registry.notifyRemoved(sender);

        assertEquals(Arrays.asList("added list"), recorder.events);
        assertThrows(IllegalArgumentException.class, () -> registry.registerObserver(null));
    }

    @Test
    public void callbackMayUnregisterItselfWhileCalled() {
        Recorder leaving = new Recorder() {
            @Override
            public void notifyDataSetAdded(BaseDataSetObserver.Notifier sender) {
                super.notifyDataSetAdded(sender);
                // Removes itself in the middle of the dispatch loop, yet staying must still
                // receive this same add, and leaving must miss the later remove.
                registry.unregisterObserver(this);
            }
        };
        Recorder staying = new Recorder();
        registry.registerObserver(leaving);
        registry.registerObserver(staying);

        registry.notifyAdded(sender);
        registry.notifyRemoved(sender);

        assertEquals(Arrays.asList("added list"), leaving.events);
        assertEquals(Arrays.asList("added list", "removed list"), staying.events);
    }

    @Test
    public void logsEachDeliveryVerboseUnderItsTag() {
        registry.registerObserver(new Recorder());
        registry.registerObserver(new Recorder());
        registry.notifyAdded(sender);
        registry.notifyChanged(sender);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BaseDataSetObserver");
        // Two callbacks times two notifications gives 4 entries, one per delivery rather than one
        // per notify call; ShadowLog captures the android.util.Log calls.
        assertEquals(4, logs.size());
        for (ShadowLog.LogItem item : logs) {
            assertEquals(Log.VERBOSE, item.type);
        }
    }
}

package sharedata.mobiletransfer.copyfile;

import com.squareup.otto.Bus;

/**
 * Holds the one event bus of the app; events must be posted on the main thread.
 */
public class BusProvider {
    /**
     * Created once when the class loads, so every caller gets the same bus.
     */
    private static final BusProvider instance = new BusProvider();
    private final Bus bus = new Bus();

    public static BusProvider getInstance() {
        return instance;
    }

    public Bus getBus() {
        return bus;
    }
}

package hk.dalmevo.fmk.batch.core;

/**
 * The tests' application: keeps the arguments its handleParameters is given.
 */
public class RecordingApplication extends DefaultRunnableApplication {

    private static String[] params;

    @Override
    protected void handleParameters(String[] params) {
        RecordingApplication.params = params;
    }

    /** The arguments of the last run. */
    public static String[] getParams() {
        return params;
    }
}

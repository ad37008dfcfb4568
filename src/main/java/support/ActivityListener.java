package support;

/**
 * What the dashboard asks of the activity that hosts it.
 */
public interface ActivityListener {

    /**
     * Called from the app-update prompt; true when the user chose to install the newer version.
     */
    void onAppUpdate(boolean install);
}

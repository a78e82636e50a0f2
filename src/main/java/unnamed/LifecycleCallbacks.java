/*
 * Declares six lifecycle callbacks on top of the marker interface.
 */
package unnamed;

public interface LifecycleCallbacks extends MarkerInterface {
    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void onDestroy();

    void onCreate();
}

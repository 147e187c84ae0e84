/*
 * Callback with one no-argument method, invoked to signal that an error occurred.
 */
package veltenix.com.sagarmathainsurance.controllers.core;

public interface ErrorEvent {
    void onErrorOccured();
}

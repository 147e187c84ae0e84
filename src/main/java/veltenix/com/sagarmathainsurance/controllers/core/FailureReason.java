/*
 * Failure categories passed to HttpTaskListener.onApiResponseFailed alongside a message and an API
 * name.
 */
package veltenix.com.sagarmathainsurance.controllers.core;

public enum  FailureReason {
    BAD_JSON,
    COULD_NOT_CONNECT_SERVER,
    INVALID_REQUEST,
    UNKNOWN,
    NO_DATA,
    INVALID_USER
}

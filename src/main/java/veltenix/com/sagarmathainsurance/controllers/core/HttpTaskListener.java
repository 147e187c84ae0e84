package veltenix.com.sagarmathainsurance.controllers.core;

/**
 * Every callback carries the task id, so one listener can tell several requests apart.
 */
public interface HttpTaskListener {

    void onAPiResponseObtained(int TaskId, Object callerObject);//call back method

    void onApiResponseFailed(int taskId, FailureReason reason, String msg, String apiname);//call failed call back

    void onTaskCancelled(int taskId); //call cancel call back

    void onTaskStarted(int taskId);


}

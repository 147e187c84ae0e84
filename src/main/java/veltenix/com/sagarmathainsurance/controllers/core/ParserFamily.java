/*
 * Abstract base that ParserFactory builds. Subclasses keep a task id and an HttpTaskListener
 * callback, expose a Context, and implement handleServerResponse with a String argument.
 */
package veltenix.com.sagarmathainsurance.controllers.core;

import android.content.Context;

 public abstract class ParserFamily {
    public int taskIdDefault = -1;

    public abstract void setTaskId(int TaskId);

    public abstract int getTaskId();

    public abstract HttpTaskListener getParserCallback();

    public abstract void handleServerResponse(String TaskId);

    public abstract void setParserCallBack(HttpTaskListener callback);

    public abstract Context getContext();
}

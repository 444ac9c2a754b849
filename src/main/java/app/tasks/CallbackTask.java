/*
 * Wraps a no-argument function as a Task; each computeDelay call runs the function and then
 * returns -1.
 */
package app.tasks;

import kotlin.jvm.functions.Function0;

public final class CallbackTask extends Task {
   final Function0 action;

   @Override
   public long computeDelay() {
      // If the action throws, the exception propagates and -1 is not returned.
      this.action.invoke();
      return -1;
   }

   public CallbackTask(Function0 action, 
                       String name, 
                       boolean daemon,
                       String taskName, 
                       boolean taskDaemon) {
      super(taskName, taskDaemon);
      this.action = action;
   }
}

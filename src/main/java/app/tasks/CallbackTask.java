package app.tasks;

import l6.a_2;

public final class CallbackTask extends Task {
   final a_2 action;

   @Override
   public long computeDelay() {
      // The action runs on every call, and the returned delay is always -1 whatever it does.
      this.action.b();
      return -1;
   }

   public CallbackTask(a_2 action, 
                       String name, 
                       boolean daemon,
                       String taskName, 
                       boolean taskDaemon) {
      super(taskName, taskDaemon);
      this.action = action;
   }
}

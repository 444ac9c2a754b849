/*
 * Helpers for logging task activity. log writes one FINE record to the task runner's logger with
 * the queue name, a padded message and the task name. formatDuration turns a nanosecond count into
 * a short, fixed-width duration string. The record only appears when that logger's level allows
 * FINE.
 */
package app.tasks;

import java.util.Arrays;
import java.util.logging.Logger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;

public final class TaskLogKt {
   public static final void log(Task task, TaskQueue queue, String message) {
      writeLog(task, queue, message);
   }

   // Rounds nanoseconds to the nearest s, ms or µs and right-aligns the result to six characters.
   public static final String formatDuration(long nanos) {
      // Values of 999500 ns or more would round to 1000 µs, so the switch to milliseconds here,
      // and to seconds at 999500000, keeps µs and ms values to at most three digits.
      long threshold = (long)999500;
      StringBuilder builder;
      long rounding;
      StringBuilder result;
      if (-threshold < nanos) {
         if (nanos < threshold) {
            if (0L < nanos) {
               builder = new StringBuilder();
               rounding = 500;
               // Adding half a unit before Java's truncating division rounds to the nearest unit:
               // 1499 ns gives 1999 / 1000 = 1, printed as "  1 µs".
               builder.append((nanos + rounding) / (long)1000);
               builder.append(" \u00b5s");
               result = builder;
            } else {
               builder = new StringBuilder();
               rounding = 500;
               // Zero and negative values land here. Subtracting half a unit rounds away from
               // zero: -1600 ns gives -2100 / 1000 = -2, and 0 gives -500 / 1000 = 0.
               builder.append((nanos - rounding) / (long)1000);
               builder.append(" \u00b5s");
               result = builder;
            }
         } else if (nanos < (long)999500000) {
            builder = new StringBuilder();
            builder.append((nanos + (long)500000) / (long)1000000);
            builder.append(" ms");
            result = builder;
         } else {
            builder = new StringBuilder();
            rounding = 500000000;
            builder.append((nanos + rounding) / (long)1000000000);
            // The trailing space makes " s " as wide as " ms" and " µs", so the numbers line up
            // across units.
            builder.append(" s ");
            result = builder;
         }
      } else if (nanos > (long)-999500000) {
         builder = new StringBuilder();
         builder.append((nanos - (long)500000) / (long)1000000);
         builder.append(" ms");
         result = builder;
      } else {
         builder = new StringBuilder();
         rounding = -500000000;
         builder.append((nanos + rounding) / (long)1000000000);
         builder.append(" s ");
         result = builder;
      }

      String text = result.toString();
      StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
      // %6s right-aligns to six characters but never truncates.
      String formatted = String.format("%6s", Arrays.copyOf(new Object[]{text}, 1));
      Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
      return formatted;
   }

   private static final void writeLog(Task task, TaskQueue queue, String message) {
      Logger logger = TaskRunner.Companion.getLogger();
      String queueName = queue.getName$okhttp();
      StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
      // Messages are left-aligned and padded to 22 characters so the task names after the colon
      // line up.
      String paddedMessage = String.format("%-22s", Arrays.copyOf(new Object[]{message}, 1));
      Intrinsics.checkNotNullExpressionValue(paddedMessage, "java.lang.String.format(format, *args)");
      logger.fine(queueName + " " + paddedMessage + ": " + task.getName());
   }
}

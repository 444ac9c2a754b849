/*
 * Thin static wrappers over the Kotlin coroutine intrinsics: they create an unstarted,
 * unintercepted coroutine, wrap a continuation with its context's interceptor, and return the
 * marker that a suspending function returns when it suspends.
 */
package app.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class CoroutinesKt {
   public static <R, T> Continuation<Unit> createCoroutine(Function2<? super R, ? super Continuation<? super T>, ? extends Object> creator, R type, Continuation<? super T> continuation) {
      return IntrinsicsKt.createCoroutineUnintercepted(creator, type, continuation);
   }

   /**
    * The continuation from createCoroutine bypasses the context's interceptor until it is passed
    * through here.
    */
   public static <T> Continuation<T> intercepted(Continuation<? super T> continuation) {
      return IntrinsicsKt.intercepted(continuation);
   }

   public static Object getCoroutineSuspended() {
      return IntrinsicsKt.getCOROUTINE_SUSPENDED();
   }
}

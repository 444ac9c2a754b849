package app.coroutines;

import b6.r_2;

import l6.p_2;

public final class CoroutinesKt extends CoroutineIntrinsics {
   public static <R, T> e6.d_2<r_2> createCoroutine(p_2<? super R, ? super e6.d_2<? super T>, ? extends Object> creator, R type, e6.d_2<? super T> continuation) {
      // Delegates to the unintercepted variant; interception is left to a separate intercepted
      // call.
      return CoroutineIntrinsicsJvm.createCoroutineUnintercepted(creator, type, continuation);
   }

   public static <T> e6.d_2<T> intercepted(e6.d_2<? super T> continuation) {
      return CoroutineIntrinsicsJvm.intercepted(continuation);
   }

   public static Object getCoroutineSuspended() {
      return CoroutineIntrinsics.getCoroutineSuspended();
   }
}

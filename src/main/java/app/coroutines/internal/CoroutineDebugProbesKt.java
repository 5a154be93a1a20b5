/*
 * Debug-probe hooks that only check that their argument is not null. Intrinsics throws on null.
 */
package app.coroutines.internal;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public abstract class CoroutineDebugProbesKt {
   /**
    * Returns the given continuation unchanged, so callers can use the result in its place.
    */
   public static final Continuation probeCoroutineCreated(Continuation completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      return completion;
   }

   public static final void probeCoroutineSuspended(Continuation frame) {
      Intrinsics.checkNotNullParameter(frame, "frame");
   }

   public static final void probeCoroutineResumed(Continuation frame) {
      Intrinsics.checkNotNullParameter(frame, "frame");
   }
}

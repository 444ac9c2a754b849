package subscribers;

import rx.SingleSubscriber;

/**
 * A SingleSubscriber with an onComplete() hook. A Single ends with onSuccess or onError only, so
 * nothing calls onComplete() here; the callers leave it empty.
 */
public abstract class SingleCallback<T> extends SingleSubscriber<T> {

    public abstract void onComplete();
}

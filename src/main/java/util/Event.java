package util;

/**
 * One-shot LiveData payload: the content is handed out once.
 */
public class Event<T> {
    private final T content;
    private boolean handled;

    public Event(T content) {
        this.content = content;
    }

    /**
     * Returns the content the first time, null afterwards.
     */
    public T getContentIfNotHandled() {
        if (handled) {
            return null;
        }
        handled = true;
        return content;
    }
}

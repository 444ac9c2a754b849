package base;

/**
 * Holds the attached view. attach, attachView, bindView and takeView all set it, and detach and
 * detachView both clear it. Each sets or clears the field itself, so a subclass may override one
 * name and call another through super.
 */
public abstract class BasePresenter<V extends BaseView> {
    private V view;

    public void attach(V view) {
        this.view = view;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void bindView(V view) {
        this.view = view;
    }

    public void takeView(V view) {
        this.view = view;
    }

    public void detach() {
        this.view = null;
    }

    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}

package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cyritro.mouserinventory.ui.main.MainActivity;

/**
 * Fragment hosted by MainActivity. The three back-handler setters are one operation, and so are
 * the three title setters.
 */
public abstract class BaseFragment extends Fragment {

    public void setBackHandler(MainActivity.OnBackHandler handler) {
        ((MainActivity) getActivity()).setBackHandler(handler);
    }

    public void setOnBackHandler(MainActivity.OnBackHandler handler) {
        setBackHandler(handler);
    }

    public void setViewCallbacks(MainActivity.OnBackHandler handler) {
        setBackHandler(handler);
    }

    public void setToolbarTitle(String title) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
    }

    public void setTitle(String title) {
        setToolbarTitle(title);
    }

    public void setPageTitle(String title) {
        setToolbarTitle(title);
    }
}

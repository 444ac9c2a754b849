/*
 * Gives hosted fragments shortcuts to their activity: the back handler goes to MainActivity and
 * the title to the support action bar, so both casts need that host and an action bar.
 */
package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cyritro.mouserinventory.ui.main.MainActivity;

/**
 * Fragment hosted by MainActivity.
 */
public abstract class BaseFragment extends Fragment {

    public void setBackHandler(MainActivity.OnBackHandler handler) {
        ((MainActivity) getActivity()).setBackHandler(handler);
    }

    public void setToolbarTitle(String title) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
    }
}

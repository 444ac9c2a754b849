/*
 * Hosts the main screens in one fragment container, with a toolbar whose up arrow shows only when
 * more than one fragment is on the back stack. On first creation it clears the back stack and adds
 * NavigationFragment as the first entry. If PrivacyPromptViewModel reports a pending choice, it
 * also shows the privacy prompt dialog. Back and up presses go to a registered OnBackHandler when
 * one is set, and the activity finishes once the back stack empties.
 */
package com.cyritro.mouserinventory.ui.main;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.ui.navigation.NavigationFragment;
import com.cyritro.mouserinventory.ui.privacyprompt.PrivacyPromptViewModel;

import privacyprompt.PrivacyPromptFragment;

public class MainActivity extends MainActivityBase {
    @BindView(R.id.toolbar) Toolbar mToolbar;
    /**
     * Holds at most one handler; setBackHandler replaces it, and null restores the default back
     * and up behaviour.
     */
    protected OnBackHandler backHandler;

    public void setNavigationVisible(boolean visible) {
        // getSupportActionBar is only non-null after setupToolbar, so this must not run before
        // initialize.
        getSupportActionBar().setDisplayHomeAsUpEnabled(visible);
        getSupportActionBar().setDisplayShowHomeEnabled(visible);
    }

    public void setBackHandler(OnBackHandler handler) {
        backHandler = handler;
    }

    private void onBackStackChanged() {
        setNavigationVisible(getSupportFragmentManager().getBackStackEntryCount() > 1); // Hide Navigation on First Fragment

        // If There are no fragments on the back stack, close the app
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // NavigationFragment is the first entry, so popping it leaves zero entries and closes
            // the activity instead of showing an empty container.
            finish();
        }
    }

    private void showNavigationFragment() {
        // Clear Back Stack
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new NavigationFragment())
                .addToBackStack(null)
                .commit();
    }

    private void observeBackStack() {
        // Show Navigation If Deep in Backstack
        setNavigationVisible(getSupportFragmentManager().getBackStackEntryCount() > 1);

        // Listen for Navigation Changes to Hide Navigation on First Fragment
        getSupportFragmentManager().addOnBackStackChangedListener(() -> onBackStackChanged());
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
    }

    private void initialize() {
        setupToolbar();
        observeBackStack();
    }

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        initialize();

        // On recreation the fragment manager restores the back stack and any shown dialog, so
        // adding them again would duplicate them.
        if (saved == null) {
            showNavigationFragment();
            // No privacy choice stored yet: ask once, over the home screen.
            if (new ViewModelProvider(this).get(PrivacyPromptViewModel.class).isChoicePending()) {
                new PrivacyPromptFragment().show(getSupportFragmentManager(), "privacy_prompt");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up arrow; it pops one entry unless a handler takes
        // over, and the event still goes to super.
        if (item.getItemId() == android.R.id.home) {
            if (backHandler != null) {
                backHandler.onBack();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (backHandler != null) {
            backHandler.onBack();
        } else {
            super.onBackPressed();
        }
    }

    public interface OnBackHandler {
        void onBack();
    }
}

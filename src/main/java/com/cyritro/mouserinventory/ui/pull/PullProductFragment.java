/*
 * Hosts the pull screen. It shows the consumer and loan lines through PullAdapter, forwards taps
 * and swipes to PullPresenter, and implements PullView so the presenter can redraw it. Each time
 * the view is created it sets up the list, attaches the presenter, consumes any pending
 * ConsumerSelectedEvent and ProductLoanSavedEvent, and reloads from the cache. loanProducts is the
 * working list the presenter edits, persists and saves. The adapter holds a separate copy, so
 * removal and reset update both.
 */
package com.cyritro.mouserinventory.ui.pull;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.Consumer;
import com.cyritro.mouserinventory.data.model.LoanProduct;
import com.cyritro.mouserinventory.data.model.events.ConsumerSelectedEvent;
import com.cyritro.mouserinventory.data.model.events.ProductLoanSavedEvent;
import com.cyritro.mouserinventory.ui.common.SuccessDialog;
import com.cyritro.mouserinventory.ui.consumerlist.ConsumerListFragment;
import com.cyritro.mouserinventory.ui.cyclecount.CycleCountFragment;
import com.cyritro.mouserinventory.ui.cyclecount.CycleCountViewHolder;
import com.cyritro.mouserinventory.ui.lend.ProductLendFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import logging.AppLogger;
import util.DialogHelper;
import util.KeyboardUtils;
import util.SpacingItemDecoration;

public class PullProductFragment extends HiltPullFragmentBase implements PullView {
    /**
     * Working list of loan lines: replaced by showLoanProducts, restored from saved state, and
     * sent on save.
     */
    private ArrayList<LoanProduct> loanProducts = new ArrayList<>();
    /**
     * Package-visible so PullFragmentPresenterInjector can assign it.
     */
    PullPresenter presenter;
    private PullAdapter adapter;
    /**
     * Consumer last shown; updateSaveButton needs it plus at least one line.
     */
    private Consumer consumer;
    @BindView(R.id.recycler_pull)
    RecyclerView mPullRecyclerView;
    @BindView(R.id.button_saveloan)
    Button mSaveLoanButton;
    @BindView(R.id.layout_saveloan)
    LinearLayout mSaveLoanLayout;
    @BindView(R.id.progress_saveloan)
    ProgressBar mSaveLoanProgress;

    /**
     * Sticky events are removed once read, so each is handled once. The cache writes they trigger
     * are queued on the presenter's cache thread ahead of loadFromCache's read, so the reload
     * already includes them.
     */
    public void dispatchPendingEvents() {
        //Check for consumer update
        if (EventBus.getDefault().getStickyEvent(ConsumerSelectedEvent.class) != null) {
            Consumer consumer = EventBus.getDefault().getStickyEvent(ConsumerSelectedEvent.class).getConsumer();
            EventBus.getDefault().removeStickyEvent(ConsumerSelectedEvent.class);

            if (consumer != null) {
                presenter.selectConsumer(consumer);
            }
        }

        //Loan Update
        if (EventBus.getDefault().getStickyEvent(ProductLoanSavedEvent.class) != null) {
            // addOrReplaceProduct edits loanProducts in place; after recreation that list holds
            // the lines restored in onCreate.
            LoanProduct loanProduct = EventBus.getDefault().getStickyEvent(ProductLoanSavedEvent.class).getProductLoan();
            presenter.addOrReplaceProduct(loanProduct, loanProducts);
            EventBus.getDefault().removeStickyEvent(ProductLoanSavedEvent.class);

        }

        presenter.loadFromCache();
    }

    @Override
    public void showLoanProducts(ArrayList<LoanProduct> array) {

        // Keeps the presenter's list as the working list; the adapter copies it for display.
        loanProducts = array;
        adapter.setProducts(array);
    }

    /**
     * Created once per fragment instance and reused if the view is created again.
     */
    public PullAdapter provideAdapter() {
        if (adapter == null) {
            adapter = new PullAdapter(new PullItemListener() {
                @Override
                public void onAddProductClicked() {

                    presenter.openProductPicker();
                }

                @Override
                public void onSelectConsumerClicked() {
                    presenter.openConsumerSelection();
                }

                @Override
                public void onProductClicked(LoanProduct loanProduct) {
                    PullProductFragment.this.presenter.openLendProduct(loanProduct);
                }
            });
        }

        return adapter;
    }

    /**
     * Order matters: the adapter must be on the list and the presenter attached before the pending
     * events and the cache load produce anything to show.
     */
    public void setUpPage() {
        setToolbarTitle(getString(R.string.page_pull_inventory));
        setUpRecyclerView();
        attachPresenter();
        dispatchPendingEvents();

    }

    public void attachPresenter() {
        this.presenter.attachView(this);
    }

    @Override
    public void showSaveDialog() {

        // Confirming passes the current working list to the presenter's save.
        DialogHelper.createConfirmDialog(getContext(),
                getString(R.string.dialog_save_text),
                (dialog, which) -> onSaveConfirmed(dialog,which)).show();
    }

    private void onSaveConfirmed(DialogInterface dialog, int which) {
        presenter.saveLoans(loanProducts);
    }

    public void setUpRecyclerView() {

        // Swipe left only; no drag directions.
        ItemTouchHelper.SimpleCallback touchHelper = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

                // Only product rows can be swiped; headers, the consumer card and the buttons get
                // no movement.
                if (viewHolder instanceof CycleCountViewHolder) {
                    return super.getMovementFlags(recyclerView, viewHolder);
                } else {
                    return 0;
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

                final int position = viewHolder.getAdapterPosition();
                // Resolve the list index before the adapter's product count changes
                final int productIndex = adapter.getProductIndex(position);
                adapter.removeProductAt(position);
                // The adapter removed the line from its own copy; the working list needs the same
                // index removed, and is then written back to the cache.
                loanProducts.remove(productIndex);
                presenter.persistProducts(loanProducts);
            }
        };

        // One dp of spacing between rows.
        SpacingItemDecoration decoration = new SpacingItemDecoration(KeyboardUtils.dpToPx(1.0F, requireActivity()));
        mPullRecyclerView.addItemDecoration(decoration);
        mPullRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        mPullRecyclerView.setAdapter(provideAdapter());

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchHelper);
        itemTouchHelper.attachToRecyclerView(mPullRecyclerView);
    }


    @Override
    public void showConsumerSelection() {
        Fragment fragment = new ConsumerListFragment();
        // Added to the back stack, so Back returns here and onCreateView runs again, picking up
        // any sticky events posted meanwhile.
        replaceFragment(fragment, null);
    }

    @Override
    public void showProductPicker() {
        String TAG = "Pull";
        Fragment fragment = CycleCountFragment.newInstance(TAG);
        String backStateName = getString(R.string.page_pull_inventory);
        replaceFragment(fragment, backStateName);
    }

    private void replaceFragment(Fragment fragment, String backStateName) {
        FragmentManager manager = requireActivity().getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // Replacing destroys this view, which detaches the presenter in onDestroyView.
        ft.replace(R.id.fragment_container, fragment).addToBackStack(backStateName).commit();
    }

    @Override
    public void showSuccessDialog() {
        DialogFragment dialogFragment = SuccessDialog.newInstance(getString(R.string.success_transaction));
        dialogFragment.show(requireActivity().getSupportFragmentManager(), "");

    }

    @Override
    public void showPullError() {
        DialogHelper.createMessageDialog(getActivity(),
                R.string.pull_error_title,
                R.string.pull_error_text).show();
    }

    @Override
    public void clearForm() {

        // Both the adapter's copy and the working list are emptied.
        adapter.reset();
        loanProducts.clear();
    }


    @Override
    public void showConsumer(Consumer consumer) {

        // Also stored here because updateSaveButton reads it.
        adapter.setConsumer(consumer);
        this.consumer = consumer;
        AppLogger.log("Pull. Set Consumer");
    }

    @Override
    public void setLoading(boolean loading) {
        // The button and the progress bar swap places while a save runs.
        mSaveLoanButton.setVisibility((loading) ? View.GONE : View.VISIBLE);
        mSaveLoanProgress.setVisibility((loading) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen starts from the lines it had, so a loan saved on the way back joins
        // them instead of replacing them all in the cache.
        if (savedInstanceState != null) {
            loanProducts = savedInstanceState.getParcelableArrayList("BUNDLE_LOANPRODUCTS");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // LoanProduct must be Parcelable for this call to compile.
        outState.putParcelableArrayList("BUNDLE_LOANPRODUCTS", loanProducts);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        View view = layoutInflater.inflate(R.layout.fragment_pull_product, viewGroup, false);
        ButterKnife.bind(this, view);

        setUpPage();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaching clears the presenter's subscriptions, so results that arrive after the view is
        // gone are dropped.
        if (presenter != null) {
            presenter.detachView();
        }

    }

    @OnClick(R.id.button_saveloan)
    public void saveTransaction() {
        // Save first asks for confirmation; the save itself runs from the dialog.
        presenter.confirmSave();
    }

    @Override
    public void showLendProduct(LoanProduct loanProduct) {

        Fragment fragment = ProductLendFragment.newInstance(null, loanProduct);
        String backStateName = getString(R.string.page_pull_inventory);
        replaceFragment(fragment, backStateName);

    }

    @Override
    public void updateSaveButton() {

        // Example: a consumer shown with no lines hides the save row; one line and a consumer show
        // it.
        mSaveLoanLayout.setVisibility((loanProducts.size() != 0 && consumer != null) ? View.VISIBLE : View.GONE);

    }


}

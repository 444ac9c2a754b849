/*
 * Receive screen that shows a scanned product with its stock locations and forwards the user's
 * counts to ReceivePresenter. newInstance stores a ReceiveResponse in the arguments. onCreateView
 * binds the views, reads the arguments, attaches the presenter and builds the list, in that order.
 * The adapter's submit callback calls submitReceive, and the presenter drives progress, errors and
 * navigation back through the ReceiveView methods.
 */
package com.cyritro.mouserinventory.ui.receive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.ProductLocation;
import com.cyritro.mouserinventory.data.model.ScanProduct;
import com.cyritro.mouserinventory.data.model.events.ReceiveResponse;

import java.util.ArrayList;

import util.DialogHelper;

public class RecieveFragment extends ReceiveBaseFragment implements ReceiveView {
    @BindView(R.id.recycler_recieve)
    RecyclerView mReceiveRecyclerView;
    /**
     * Package-visible so ReceiveFragmentInjector can set it; attachPresenter needs it set before
     * onCreateView runs.
     */
    ReceivePresenter presenter;
    private ReceiveAdapter adapter;
    private ArrayList<ProductLocation> productLocations = new ArrayList<>();
    private ScanProduct scanProduct;

    public RecieveFragment() {
        // Requires empty public constructor
    }

    public static RecieveFragment newInstance(ReceiveResponse response) {
        RecieveFragment fragment = new RecieveFragment();
        Bundle args = new Bundle();
        args.putParcelable("ARG_RECEIVE_RESPONSE", response);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // The presenter's progress flag maps onto the adapter's last row: true shows the progress
        // bar instead of the button.
        adapter.setSubmitting(visible);
    }

    @Override
    public void navigateHome() {
        // Pops every back-stack entry above the one named home, and that entry as well.
        requireActivity().getSupportFragmentManager().popBackStack("home", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_recieve, container, false);
        ButterKnife.bind(this, view);

        setUpView();

        return view;
    }

    @Override
    public void showError(int resId) {
        DialogHelper.createDialog(getActivity(), R.string.receiveproduct_error_title, resId).show();

        // Resets the add row so the user can submit again after the dialog.
        adapter.setSubmitting(false);
    }

    private void addProductToInventory(String binName, String numberAdded, ArrayList locations, ScanProduct product) {
        presenter.submitReceive(product, binName, numberAdded, locations);
    }

    public ReceiveAdapter getAdapter() {
        if (adapter == null) {
            // The adapter is created once and captures scanProduct and productLocations as they
            // are at this call, so loadArguments must run first.
            adapter = new ReceiveAdapter(scanProduct, productLocations, this::addProductToInventory);
        }
        return adapter;
    }

    public void loadArguments() {
        if (getArguments() != null) {
            ReceiveResponse response = getArguments().getParcelable("ARG_RECEIVE_RESPONSE");
            scanProduct = response.getScanProduct();
            // The adapter and presenter work on this same list object, so counts typed into the
            // rows land in these ProductLocation instances.
            productLocations = response.getProductLocations();
            setToolbarTitle(scanProduct.getManufacturerPartnumber());
        }
    }

    public void setUpView() {
        // loadArguments must come before setUpRecycler so the adapter gets the parsed product and
        // locations.
        this.loadArguments();
        attachPresenter();
        setUpRecycler();
    }

    public void attachPresenter() {
        presenter.attachView(this);
    }

    public void setUpRecycler() {
        mReceiveRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        mReceiveRecyclerView.setHasFixedSize(true);
        mReceiveRecyclerView.setAdapter(getAdapter());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Detaching unsubscribes pending repository calls so none of them report to a
            // destroyed view.
            presenter.detachView();
        }
    }

}

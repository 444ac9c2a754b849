/*
 * RecyclerView adapter for the order cart. It shows a header row, then one editable row per
 * CartItem, then a trailing description row; an empty cart shows no rows at all. Each item row has
 * its own QuantityTextWatcher, which reads the shared items list and reports quantity edits to
 * QuantityChangeListener. It passes the item index, not the adapter position.
 */
package com.cyritro.mouserinventory.ui.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import base.BaseViewHolder;

import butterknife.BindView;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.CartItem;
import com.cyritro.mouserinventory.ui.common.AddViewHolder;
import com.cyritro.mouserinventory.ui.common.HeaderViewHolder;

import java.util.ArrayList;

import util.StringUtils;

import androidx.recyclerview.widget.RecyclerView;

public class OrderAdapter extends RecyclerView.Adapter {
  /**
   * Item index i is shown at adapter position i + 1, because position 0 is the header.
   */
  private ArrayList<CartItem> items;
  private QuantityChangeListener listener;

  public OrderAdapter(QuantityChangeListener listener) {
    this.items = new ArrayList<>();
    this.listener = listener;
  }

  public void replaceItems(ArrayList<CartItem> items) {
    this.items.clear();
    // The incoming items are copied, so later changes to the caller's list are not seen here.
    this.items.addAll(new ArrayList<>(items));
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    // For example, 3 items give 5 rows: header at 0, items at 1 to 3, and the trailer at 4; 0
    // items give 0 rows, so there is no header.
    return (this.items.size() > 0 ? this.items.size() + 2 : 0);
  }

  @Override public int getItemViewType(int position) {
    // View types: 0 is the header, 1 is an item row, 2 is the trailer. With 3 items, position 4
    // matches size + 1 and becomes type 2.
    if (position == 0 && this.items.size() > 0) {
      return 0;
    } else if (position == this.items.size() + 1 && this.items.size() > 0) {
      return 2;
    } else {
      return 1;
    }
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    switch (holder.getItemViewType()) {
      case 0:
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        headerHolder.headerTextView.setText(headerHolder.itemView.getContext().getText(R.string.product_quantity_title));
        break;
      case 1:
        CartItem item = this.items.get(position - 1);
        OrderViewHolder orderHolder = (OrderViewHolder) holder;

        orderHolder.orderProductNumberTextView.setText(item.getDistPartNumber());
        orderHolder.orderProductManufacturerTextView.setText(item.getManufacturerName());
        // The position is set before setText because setText fires onTextChanged. The watcher then
        // compares against the item now bound, finds the text equal to its quantity, and reports
        // nothing.
        orderHolder.quantityWatcher.setPosition(position - 1);
        orderHolder.orderProductQuantityEditText.setText(String.valueOf(item.getQuantity()));
        // The watcher starts disabled, so the first bind's setText cannot report a change; from
        // then on it stays enabled through rebinding.
        orderHolder.quantityWatcher.setEnabled(true);
        break;
      case 2:
        AddViewHolder addHolder = (AddViewHolder) holder;

        // The trailer reuses the add-product row with its button hidden and only the order
        // description shown.
        addHolder.pullProductButton.setVisibility(View.GONE);
        addHolder.pullProductSubText.setVisibility(View.VISIBLE);
        addHolder.pullProductSubText.setText(addHolder.itemView.getContext().getText(R.string.order_description_text));
        break;
    }
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    RecyclerView.ViewHolder holder;
    switch (viewType) {
      case 0:
        holder = new HeaderViewHolder(inflater.inflate(R.layout.item_header, parent, false));
        break;
      case 2:
        holder = new AddViewHolder(inflater.inflate(R.layout.item_add_product, parent, false));
        break;
      default:
        // Every item holder gets its own watcher, so each row's position and enabled flag are kept
        // apart.
        holder = new OrderViewHolder(inflater.inflate(R.layout.item_order, parent, false), new QuantityTextWatcher());
        break;
    }
    return holder;
  }

  public void clearItems() {
    this.items.clear();
    notifyDataSetChanged();
  }

  static class OrderViewHolder extends BaseViewHolder {
    @BindView(R.id.text_order_productnumber)
    TextView orderProductNumberTextView;
    @BindView(R.id.text_order_manufacturer)
    TextView orderProductManufacturerTextView;
    @BindView(R.id.edit_order_quantity)
    EditText orderProductQuantityEditText;
    QuantityTextWatcher quantityWatcher;

    public OrderViewHolder(View itemView, QuantityTextWatcher quantityWatcher) {
      super(itemView);
      this.quantityWatcher = quantityWatcher;
      // The watcher stays attached for the holder's lifetime; this line needs
      // orderProductQuantityEditText to be filled already by super(itemView).
      this.orderProductQuantityEditText.addTextChangedListener(this.quantityWatcher);
    }
  }

  /**
   * An inner class, so it can read OrderAdapter's items and listener.
   */
  private class QuantityTextWatcher implements TextWatcher {
    private boolean enabled;
    /**
     * An index into items, which is the adapter position minus one.
     */
    private int position;

    private QuantityTextWatcher() {
      this.enabled = false;
    }

    public void setEnabled(boolean enabled) {
      this.enabled = enabled;
    }

    @Override public void afterTextChanged(Editable editableText) {
    }

    @Override public void beforeTextChanged(CharSequence inputText, int start, int count, int after) {
    }

    public void setPosition(int position) {
      this.position = position;
    }

    @Override public void onTextChanged(CharSequence inputText, int start, int before, int count) {
      // The listener is called only when enabled and the parsed text differs from the stored
      // quantity. For example, bound quantity 5 with text "5" reports nothing, and editing the
      // text to a value StringUtils.parseInt reads as 50 reports (index, 50).
      if (this.enabled && OrderAdapter.this.items.get(this.position).getQuantity() != StringUtils.parseInt(inputText.toString())) {
        OrderAdapter.this.listener.onQuantityChanged(this.position, StringUtils.parseInt(inputText.toString()));
      }
    }
  }
}

package productdetail;

import com.cyritro.mouserinventory.ui.productdetails.ProductDetailsComponent;

/**
 * Another name for ProductDetailsComponent.
 */
public interface ProductDetailsFragmentInjector extends ProductDetailsComponent {
}

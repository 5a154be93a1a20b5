/*
 * Builds the data-binding object for the bank-account and credit-card entry layouts. A layout
 * resource id is first turned into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. The view's
 * tag is then checked against the tag expected for that layout before the matching binding class
 * is constructed. Layouts not in the lookup yield null.
 */
package nz.co.zenlerio.paymentforms;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.BankAccountFormBindingImpl;
import app.databinding.CardFormBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_BANKACCOUNTENTRY = 1;

  private static final int LAYOUT_CREDITCARDENTRY = 2;

  /**
   * Maps layout resource ids to the local constants above; an absent id reads back as 0, which is
   * why the constants start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bank_account_entry, LAYOUT_BANKACCOUNTENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credit_card_entry, LAYOUT_CREDITCARDENTRY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Also returns the base-adapters mapper, so the binding framework consults it for layouts this
    // mapper does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an unknown id, so the check below separates known layouts
    // from all others.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BANKACCOUNTENTRY: {
          // The tag must name this layout with the _0 suffix; any other tag, such as the other
          // form's, is rejected with an exception instead of building a binding for the wrong
          // layout.
          if ("layout/bank_account_entry_0".equals(tag)) {
            return new BankAccountFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bank_account_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_CREDITCARDENTRY: {
          if ("layout/credit_card_entry_0".equals(tag)) {
            return new CardFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for credit_card_entry is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A missing or empty array gives null; for a known layout only the first view's tag is
    // checked, and the method returns null in every case.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}

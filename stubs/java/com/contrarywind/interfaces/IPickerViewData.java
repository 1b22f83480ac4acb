// Stand-in for PickerView (wheelview): an item that gives its own text for a picker column.
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}

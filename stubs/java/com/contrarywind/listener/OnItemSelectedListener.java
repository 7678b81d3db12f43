// Stand-in for wheelview's OnItemSelectedListener (not served here): the user settled on an item.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}

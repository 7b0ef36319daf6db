/*
 * Callback a row's view holder uses to report a tap together with the row's position.
 */
package com.obrirex.benefits;

import android.view.View;

public interface ItemClickListener {
    public void onItemClick(View v, int pos);
}

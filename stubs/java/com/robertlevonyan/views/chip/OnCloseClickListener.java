// Stand-in for MaterialChipView 1.x's OnCloseClickListener
// (com.robertlevonyan.view:MaterialChipView, served by no registry): told when a chip's close
// button is clicked.
package com.robertlevonyan.views.chip;

import android.view.View;

public interface OnCloseClickListener {
    void onCloseClick(View v);
}

/*
 * A LinearLayoutManager subclass that adds no behaviour; its one constructor hands the orientation
 * and reverse-layout flag unchanged to the parent.
 */
package ixdalor.katamutiaras.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Layout manager of the history list.
 */
public class CustLinearLayoutManager extends LinearLayoutManager {

    public CustLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}

/*
 * Caches the label view of an eqlv row between recycles.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.widget.TextView;

final class EqPresetHolder {
	 TextView label;
}

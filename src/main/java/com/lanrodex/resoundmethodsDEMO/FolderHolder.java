/*
 * Caches the single label view of a folders_item row.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.widget.TextView;

final class FolderHolder {
	 TextView label;
}

/*
 * Forces the shared Virtualizer into binaural, transaural or automatic mode according to the route
 * spinner selection on the FX screen. It reaches the spinner through the FxViewInitializer that
 * attached it, and reports any engine failure with one toast message.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.media.audiofx.Virtualizer;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

final class VirtualizerModeSelectListener implements AdapterView.OnItemSelectedListener {

    /**
     * The instance parent
     */
    final FxViewInitializer parent;

    /**
     * Create a new selection listener for handling selection changes on the virtualizer spinner.
     *
     * @param parent The parent class instance
     */
    VirtualizerModeSelectListener(FxViewInitializer parent) {
        this.parent = parent;
    }

    /**
     * Passes a routing mode change to the virtualization effect if applicable and indicates status.
     */
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // forceVirtualizationMode exists only from API level 21, so on older devices a selection
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // When the virtualizer is disabled the selection is ignored.
                if (AndroidActivity.virtualizer.getEnabled()) {
                    // Headphones maps to binaural, Speakers to transaural and Auto to automatic
                    // mode. Any other name leaves the mode unchanged. The field is reached through
                    // this.parent because the parameter parent is the AdapterView.
                    if (this.parent.fx.routeSpinner.getSelectedItem() == "Headphones") {
                        AndroidActivity.virtualizer.forceVirtualizationMode(Virtualizer.VIRTUALIZATION_MODE_BINAURAL);
                    } else if (this.parent.fx.routeSpinner.getSelectedItem() == "Speakers") {
                        AndroidActivity.virtualizer.forceVirtualizationMode(Virtualizer.VIRTUALIZATION_MODE_TRANSAURAL);
                    } else if (this.parent.fx.routeSpinner.getSelectedItem() == "Auto") {
                        AndroidActivity.virtualizer.forceVirtualizationMode(Virtualizer.VIRTUALIZATION_MODE_AUTO);
                    }
                }
            } catch (IllegalArgumentException e) {
                AndroidActivity.showToast("Audio Engine Status", "VIRTUALIZER MODES Not Supported in Current Session");
                e.printStackTrace();
            } catch (UnsupportedOperationException e) {
                AndroidActivity.showToast("Audio Engine Status", "VIRTUALIZER MODES Not Supported in Current Session");
                e.printStackTrace();
            } catch (IllegalStateException e) {
                AndroidActivity.showToast("Audio Engine Status", "VIRTUALIZER MODES Not Supported in Current Session");
                e.printStackTrace();
            } catch (RuntimeException e) {
                AndroidActivity.showToast("Audio Engine Status", "VIRTUALIZER MODES Not Supported in Current Session");
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing, so the current mode stays in effect.
     */
    public final void onNothingSelected(AdapterView<?> v) {
    }
}

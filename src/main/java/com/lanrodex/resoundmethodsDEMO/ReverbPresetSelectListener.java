/*
 * Applies the reverb preset chosen in the FX screen spinner to the shared PresetReverb and shows
 * that choice in a label. Any failure from the reverb engine is reported with the same toast
 * instead of being thrown on.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.media.audiofx.PresetReverb;
import android.view.View;
import android.widget.AdapterView;

final class ReverbPresetSelectListener implements AdapterView.OnItemSelectedListener {

    /**
     * The instance parent
     */
    final FxViewInitializer parent;

    /**
     * Create a new selection listener for handling selection changes on the reverb spinner.
     *
     * @param parent The parent class instance
     */
    ReverbPresetSelectListener(FxViewInitializer parent) {
        // Kept so the callback can reach the FX controls through parent.fx.
        this.parent = parent;
    }

    /**
     * Passes a preset change to the reverb effect if applicable and indicates status.
     */
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        try {
            // When reverb is disabled the selection is ignored entirely, including the label
            // update.
            if (AndroidActivity.reverb.getEnabled()) {
                // The parameter named parent is the AdapterView, so the field has to be reached
                // through this.parent. Each branch matches the selected item against one preset
                // name. A name that matches no branch leaves the current preset unchanged.
                if (this.parent.fx.reverbSpinner.getSelectedItem() == "NONE") {
                    AndroidActivity.reverb.setPreset(PresetReverb.PRESET_NONE);
                } else if (this.parent.fx.reverbSpinner.getSelectedItem() == "Small Room") {
                    AndroidActivity.reverb.setPreset(PresetReverb.PRESET_SMALLROOM);
                } else if (this.parent.fx.reverbSpinner.getSelectedItem() == "Medium Room") {
                    AndroidActivity.reverb.setPreset(PresetReverb.PRESET_MEDIUMROOM);
                } else if (this.parent.fx.reverbSpinner.getSelectedItem() == "Large Room") {
                    AndroidActivity.reverb.setPreset(PresetReverb.PRESET_LARGEROOM);
                } else if (this.parent.fx.reverbSpinner.getSelectedItem() == "Medium Hall") {
                    AndroidActivity.reverb.setPreset(PresetReverb.PRESET_MEDIUMHALL);
                } else if (this.parent.fx.reverbSpinner.getSelectedItem() == "Large Hall") {
                    AndroidActivity.reverb.setPreset(PresetReverb.PRESET_LARGEHALL);
                } else if (this.parent.fx.reverbSpinner.getSelectedItem() == "Plate") {
                    AndroidActivity.reverb.setPreset(PresetReverb.PRESET_PLATE);
                }
                // The label is updated even when no branch matched.
                this.parent.fx.reverbLabel.setText((CharSequence) this.parent.fx.reverbSpinner.getSelectedItem());
            }
        } catch (IllegalArgumentException e) {
            AndroidActivity.showToast("Audio Engine Status", "REVERB Not Supported in Current Session");
            e.printStackTrace();
        } catch (UnsupportedOperationException e) {
            AndroidActivity.showToast("Audio Engine Status", "REVERB Not Supported in Current Session");
            e.printStackTrace();
        } catch (IllegalStateException e) {
            AndroidActivity.showToast("Audio Engine Status", "REVERB Not Supported in Current Session");
            e.printStackTrace();
        } catch (RuntimeException e) {
            AndroidActivity.showToast("Audio Engine Status", "REVERB Not Supported in Current Session");
            e.printStackTrace();
        }

    }

    /**
     * Does nothing, so the current preset stays in effect.
     */
    public final void onNothingSelected(AdapterView<?> v) {
    }
}

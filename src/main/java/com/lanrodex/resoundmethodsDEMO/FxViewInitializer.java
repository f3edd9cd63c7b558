/*
 * Sets up the effects screen on the FX activity. It looks up each control by id, fills the route
 * and reverb spinners from the FX name arrays, and registers the FX instance itself as the seek
 * bar, check box and click listener. When the shared AndroidActivity exists, it then restores the
 * saved state and attaches spinner listeners. Those listeners hold this task and reach the FX
 * controls through it.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

final class FxViewInitializer implements Runnable {

    /**
     * The instance effects
     */
    final FX fx;

    /**
     * Create a new task to initialize the fx view.
     *
     * @param fx The effects instance
     */
    FxViewInitializer(FX fx) {
        this.fx = fx;
    }

    /**
     * Create and initialize the fx controls.
     */
    public final void run() {
        fx.routeSpinner = (Spinner) fx.findViewById(R.id.spinner1);
        // The adapter wraps routeItems, so names appended to that list in the loop below show up
        // in the spinner. The names are appended again on every run.
        fx.routeAdapter = new ArrayAdapter<String>(fx, android.R.layout.simple_spinner_item, fx.routeItems);
        fx.routeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        for (int a = 0; a < FX.routeNames.length; a++)
            fx.routeItems.add(FX.routeNames[a]);
        fx.routeSpinner.setAdapter(fx.routeAdapter);

        // Built the same way as the route spinner, but from the reverb preset names.
        fx.reverbSpinner = (Spinner) fx.findViewById(R.id.spinner2);
        fx.reverbAdapter = new ArrayAdapter<String>(fx, android.R.layout.simple_spinner_item, fx.reverbItems);
        fx.reverbAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        for (int a = 0; a < FX.reverbPresetNames.length; a++)
            fx.reverbItems.add(FX.reverbPresetNames[a]);
        fx.reverbSpinner.setAdapter(fx.reverbAdapter);

        fx.strengthSeekBar = (SeekBar) fx.findViewById(R.id.seek1);
        // Seek bar changes, check box toggles and reset clicks all arrive at callbacks on fx.
        fx.strengthSeekBar.setOnSeekBarChangeListener(fx);
        fx.strengthLabel = (TextView) fx.findViewById(R.id.text2);

        fx.leftPanSeekBar = (SeekBar) fx.findViewById(R.id.seekL);
        fx.leftPanSeekBar.setOnSeekBarChangeListener(fx);
        fx.rightPanSeekBar = (SeekBar) fx.findViewById(R.id.seekR);
        fx.rightPanSeekBar.setOnSeekBarChangeListener(fx);
        fx.leftPanLabel = (TextView) fx.findViewById(R.id.textL);
        fx.rightPanLabel = (TextView) fx.findViewById(R.id.textR);

        fx.masterCheckBox = (CheckBox) fx.findViewById(R.id.enabled);
        fx.panCheckBox = (CheckBox) fx.findViewById(R.id.enabled2);
        fx.virtualizerCheckBox = (CheckBox) fx.findViewById(R.id.enabled3);
        fx.reverbCheckBox = (CheckBox) fx.findViewById(R.id.enabled4);

        fx.masterCheckBox.setOnCheckedChangeListener(fx);
        fx.panCheckBox.setOnCheckedChangeListener(fx);
        fx.virtualizerCheckBox.setOnCheckedChangeListener(fx);
        fx.reverbCheckBox.setOnCheckedChangeListener(fx);

        fx.reverbLabel = (TextView) fx.findViewById(R.id.text4);
        fx.resetView = (TextView) fx.findViewById(R.id.reset1);
        fx.resetView.setOnClickListener(fx);

        // Without the shared activity, the controls stay wired but no state is restored and the
        // spinners get no selection listener.
        if (AndroidActivity.activity != null) {

            // restoreState runs before the spinner selection listeners below are attached.
            fx.restoreState();

            // Without a virtualizer the route spinner gets no listener, and no message is shown,
            // unlike the reverb case.
            if (AndroidActivity.virtualizer != null) {
                fx.routeSpinner.setOnItemSelectedListener(new VirtualizerModeSelectListener(this));
            }

            if (AndroidActivity.reverb != null) {
                fx.reverbSpinner.setOnItemSelectedListener(new ReverbPresetSelectListener(this));
            } else
                AndroidActivity.showToast("Audio Engine Status", "REVERB Not Supported in Current Session");
        }
    }
}

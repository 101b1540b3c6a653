/*
 * Lets the user pick one of three behaviours for when other audio takes focus: lower the volume
 * automatically, stop, or do nothing. Each choice is a radio button paired with a row layout.
 * onCreateView inflates the layout, unchecks all three buttons and checks the one matching the
 * stored preference. Taps on any button or row go through one shared listener to
 * onRadioButtonClicked, which updates the checks and saves the matching FragmentSetting constant.
 */
package com.app.audiobook.startup.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.object.BaseFragment;
import com.app.audiobook.startup.databinding.FragmentAudioSettingBinding;
import com.app.audiobook.startup.utils.Comm_Prefs;

public class FragmentAudioSetting extends BaseFragment {
    FragmentAudioSettingBinding binding = null;

    /**
     * No radio group enforces a single choice here, so each branch unchecks all three buttons
     * before checking its own. It then writes the matching constant, which keeps the screen and
     * the stored value in step. Any other view id, including the not-used button and its row,
     * falls to the last branch.
     */
    public void onRadioButtonClicked(View view) {
        if (view.getId() == R.id.radiobutton_auto || view.getId() == R.id.ll_auto_volume) {
            clearRadioButton();
            binding.radiobuttonAuto.setChecked(true);
            Comm_Prefs.getInstance(getActivity()).setExternalAlert(FragmentSetting.AUDIO_FOCUS_AUTO_VOLUME_LOW);
        } else if (view.getId() == R.id.radiobutton_stop || view.getId() == R.id.ll_stop) {
            clearRadioButton();
            binding.radiobuttonStop.setChecked(true);
            Comm_Prefs.getInstance(getActivity()).setExternalAlert(FragmentSetting.AUDIO_FOCUS_STOP);
        } else {
            clearRadioButton();
            binding.radiobuttonNotUsed.setChecked(true);
            Comm_Prefs.getInstance(getActivity()).setExternalAlert(FragmentSetting.AUDIO_FOCUS_NOT_USED);
        }
    }

    /**
     * Holds the value last read from preferences by setValues; it is only used to choose which
     * button to check.
     */
    private int audioFocusSettingValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_audio_setting,container , false);
        // Start from all unchecked so that setValues leaves exactly one button ticked.
        clearRadioButton();

        setValues();

        // Each button and its surrounding row share the listener, so tapping anywhere on an option
        // selects it.
        binding.radiobuttonStop.setOnClickListener(radioButtonClickListener);
        binding.llStop.setOnClickListener(radioButtonClickListener);
        binding.radiobuttonAuto.setOnClickListener(radioButtonClickListener);
        binding.llAutoVolume.setOnClickListener(radioButtonClickListener);
        binding.radiobuttonNotUsed.setOnClickListener(radioButtonClickListener);
        binding.llNotUsed.setOnClickListener(radioButtonClickListener);

        return binding.getRoot();
    }

    /**
     * A field initializer, so the listener already exists when onCreateView attaches it.
     */
    private View.OnClickListener radioButtonClickListener = view -> {
        onRadioButtonClicked(view);
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void clearRadioButton() {
        binding.radiobuttonAuto.setChecked(false);
        binding.radiobuttonNotUsed.setChecked(false);
        binding.radiobuttonStop.setChecked(false);
    }
    private void setValues() {
        audioFocusSettingValue = Comm_Prefs.getInstance(getActivity()).getExternalAlert();

        // Any stored value other than 1 or 2, for example 5, falls through to default and shows as
        // not used.
        switch (audioFocusSettingValue) {
            case FragmentSetting.AUDIO_FOCUS_AUTO_VOLUME_LOW:
                binding.radiobuttonAuto.setFocusable(true);
                binding.radiobuttonAuto.setChecked(true);
                break;
            case FragmentSetting.AUDIO_FOCUS_STOP:
                binding.radiobuttonStop.setFocusable(true);
                binding.radiobuttonStop.setChecked(true);
                break;
            case FragmentSetting.AUDIO_FOCUS_NOT_USED:
            default:
                binding.radiobuttonNotUsed.setFocusable(true);
                binding.radiobuttonNotUsed.setChecked(true);
                break;
        }
    }
}

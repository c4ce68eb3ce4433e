/*
 * Shows one switch that turns notifications on or off, and keeps its label and the stored
 * preference in step. The fragment reaches the preferences through its host, so it must be
 * attached to a SettingsActivity; any other host makes the casts fail.
 */
package pl.branerix.aktyprawne.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.core.CoreFragment;

public class SettingsFragment extends CoreFragment{

    public static final String TAG = SettingsFragment.class.getSimpleName();

    private Switch mNotificationsSwitch;


    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings,container,false);

        mNotificationsSwitch = (Switch)view.findViewById(R.id.notifications);
        // This runs only after the switch is found, because setup uses mNotificationsSwitch at
        // once.
        setupNotificationSwitch();

        return view;
    }


    private void setupNotificationSwitch(){
        // Each toggle sets the label text and writes the new state to storage straight away.
        mNotificationsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mNotificationsSwitch.setText(R.string.notifications_enabled);
                    ((SettingsActivity)getActivity()).getStorage().setNotificationsEnable(true);
                } else {
                    mNotificationsSwitch.setText(R.string.notifications_disabled);
                    ((SettingsActivity)getActivity()).getStorage().setNotificationsEnable(false);
                }
            }
        });


        // The listener is registered first so that, when this setChecked changes the switch state,
        // the label follows the stored value. The write it triggers stores the same value again.
        if (((SettingsActivity)getActivity()).getStorage().isNotificationsEnabled()) {
            mNotificationsSwitch.setChecked(true);
        } else {
            mNotificationsSwitch.setChecked(false);
        }
    }
}

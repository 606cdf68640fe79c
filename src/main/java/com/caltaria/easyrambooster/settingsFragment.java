/*
 * Settings screen with one checkbox that mirrors the "isfloatactive" boolean in a private
 * preferences file. The box's initial state is read from that flag, and every change is written
 * back at once. Unchecking it also closes all open hyperRobot floating windows.
 */
package com.caltaria.easyrambooster;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import wei.mark.standout.StandOutWindow;

public class settingsFragment extends Fragment {



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        final View v = inflater.inflate(R.layout.settings_layout, container, false);
        CheckBox chkfloatingrobotactive = v.findViewById(R.id.chkfloatingrobotactive);
        // Defaults to true when the key is absent, so a fresh install shows the floating window as
        // enabled.
        Boolean is_float_Active = v.getContext().getSharedPreferences("com.caltaria.easyrambooster", Context.MODE_PRIVATE).getBoolean("isfloatactive", true);
        // Only sets the box when the flag is true; when false, the box keeps the state the layout
        // gives it.
        if(is_float_Active) {
            chkfloatingrobotactive.setChecked(true);
        }
        // The listener is attached after the initial setChecked, so restoring the saved state
        // triggers no write and no window closing.
        chkfloatingrobotactive.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences prefs = v.getContext().getSharedPreferences("com.caltaria.easyrambooster", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("isfloatactive", isChecked);
                // commit writes synchronously, so the new flag is stored before any window is
                // closed.
                editor.commit();
                // Only unchecking acts on windows; checking the box just saves the flag and opens
                // nothing here.
                if(!isChecked){
                    StandOutWindow.closeAll(v.getContext(), hyperRobot.class);
                }
            }
        });
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {


        super.onActivityCreated(savedInstanceState);
    }



}

/*
 * Renders one pager page whose label text comes from a SectionsViewModel. newInstance stores the
 * section number in the arguments bundle, onCreate reads it back into the view model, and
 * onCreateView observes the model's text to fill the section_label view. onCreate has to run first
 * because onCreateView uses the model field it sets.
 */
package com.SolsaNor.ThietKeNhaO.NOPOL.ui.section;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import androidx.fragment.app.Fragment;

import com.SolsaNor.ThietKeNhaO.R;

/**
 * A placeholder fragment containing a simple view.
 */
public class SectionFragment extends Fragment {

    private SectionsViewModel sectionsViewModel;

    public static SectionFragment newInstance(int index) {
        SectionFragment fragment = new SectionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("section_number", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so each page gets its own model.
        sectionsViewModel = ViewModelProviders.of(this).get(SectionsViewModel.class);
        // Falls back to 1 when the fragment was created without arguments.
        int index = 1;
        if (getArguments() != null)
            index = getArguments().getInt("section_number");

        sectionsViewModel.setSectionIndex(index);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main2, container, false);
        final TextView textView = root.findViewById(R.id.section_label);
        sectionsViewModel.getText().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                textView.setText(s);
            }
        });

        return root;
    }
}

package com.SolsaNor.ThietKeNhaO.NOPOL.ui.section;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.q;

public class SectionsViewModel extends ViewModel {

    private q<Integer> sectionIndex = new q<>();
    /**
     * The text is derived from sectionIndex and changes whenever the index is set. For example,
     * index 2 gives "Hello world from section: 2".
     */
    private LiveData<String> sectionText = Transformations.map(sectionIndex, new b.b.a.c.a_2<Integer, String>() {
        @Override
        public String a(Integer input) {
            return "Hello world from section: " + input;
        }
    });

    public LiveData<String> getText() {
        return sectionText;
    }

    public void setSectionIndex(int index) {
        sectionIndex.l(index);
    }
}

/*
 * Turns a stored section number into label text: setSectionIndex updates the source LiveData, and
 * the mapped LiveData returned by getText recomputes the string.
 */
package com.SolsaNor.ThietKeNhaO.NOPOL.ui.section;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class SectionsViewModel extends ViewModel {

    private MutableLiveData<Integer> sectionIndex = new MutableLiveData<>();
    /**
     * Recomputed for each new index while observed; index 2 yields "Hello world from section: 2".
     */
    private LiveData<String> sectionText = Transformations.map(sectionIndex, new Function<Integer, String>() {
        @Override
        public String apply(Integer input) {
            return "Hello world from section: " + input;
        }
    });

    public LiveData<String> getText() {
        return sectionText;
    }

    public void setSectionIndex(int index) {
        sectionIndex.setValue(index);
    }
}
